package com.baidu.seclab.sps.sdk.crypto;

import android.content.Context;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC over the SDK's data: the key is the MD5 of secKey and the IV the MD5 of iv. Data that
 * cannot be processed gives an empty array.
 */
public final class CryptoUtil {

    public static byte[] encrypt(byte[] iv, byte[] data, byte[] secKey, Context context) {
        return run(Cipher.ENCRYPT_MODE, iv, data, secKey);
    }

    public static byte[] decrypt(byte[] iv, byte[] data, byte[] secKey, Context context) {
        return run(Cipher.DECRYPT_MODE, iv, data, secKey);
    }

    private static byte[] run(int mode, byte[] iv, byte[] data, byte[] secKey) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(md5.digest(secKey), "AES"), new IvParameterSpec(md5.digest(iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
