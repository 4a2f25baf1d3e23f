// Stand-in for the security SDK's native debugger check: reads the tracer of this process from
// /proc/self/status and names it, or reports a connected Java debugger; "" when neither is found.
package com.baidu.seclab.sps.bag;

import android.content.Context;
import android.os.Debug;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AntiDebug {

    public static String _AntiDebug(Context context, String daemonName, String workDir, boolean multiTask) {
        try {
            for (String line : Files.readAllLines(new File("/proc/self/status").toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("TracerPid:")) {
                    String pid = line.substring(10).trim();
                    if (!"0".equals(pid)) {
                        return new String(Files.readAllBytes(new File("/proc/" + pid + "/comm").toPath()),
                                StandardCharsets.UTF_8).trim();
                    }
                }
            }
        } catch (Exception e) {
            // no /proc here
        }
        return Debug.isDebuggerConnected() ? "jdwp" : "";
    }
}
