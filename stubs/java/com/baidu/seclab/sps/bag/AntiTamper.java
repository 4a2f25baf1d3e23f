// Stand-in for the security SDK's native tamper check of an extracted classes.dex: 1 when the file
// does not match the Adler-32 checksum its own header holds (or is no dex), 0 when it does.
package com.baidu.seclab.sps.bag;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.Adler32;

public class AntiTamper {

    public static int _AntiTamper(Context context, String dexPath) {
        try {
            byte[] dex = Files.readAllBytes(new File(dexPath).toPath());
            if (dex.length < 0x70 || dex[0] != 'd' || dex[1] != 'e' || dex[2] != 'x') {
                return 1;
            }
            Adler32 adler = new Adler32();
            adler.update(dex, 12, dex.length - 12);
            long stored = (dex[8] & 0xffL) | (dex[9] & 0xffL) << 8 | (dex[10] & 0xffL) << 16 | (dex[11] & 0xffL) << 24;
            return adler.getValue() == stored ? 0 : 1;
        } catch (Exception e) {
            return 1;
        }
    }
}
