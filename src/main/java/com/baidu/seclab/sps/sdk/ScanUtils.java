/*
 * Static helpers around native protection checks: the debug check run in the app's files
 * directory, the hook check, and verification of the packaged classes.dex. The flag constants
 * combine into FLAG_ALL, which SpsControllerImpl.scan uses to build its prepare argument.
 */
package com.baidu.seclab.sps.sdk;

import android.content.Context;

import com.baidu.seclab.sps.bag.AntiDebug;
import com.baidu.seclab.sps.bag.AntiHook;
import com.baidu.seclab.sps.bag.AntiTamper;
import com.baidu.seclab.sps.bag.ScanMonitor;

import java.io.File;
import java.util.List;

public final class ScanUtils {
    public static int FLAG_THREAT = 4;
    public static int FLAG_SYSTEM = 2;
    public static int FLAG_ROOT = 1;
    public static int FLAG_ALL;

    static {
        // 4 | 1 | 2 gives 7.
        FLAG_ALL = FLAG_THREAT | FLAG_ROOT | FLAG_SYSTEM;
    }

    /**
     * Passes the application context and the files directory path. A null context returns an empty
     * string without running the check.
     */
    public static String runAntiDebug(Context mContext, boolean isMultiTask) {
        if (mContext != null) {
            Context context = mContext.getApplicationContext();
            String workingDataSource = mContext.getFilesDir().getAbsolutePath();
            return AntiDebug._AntiDebug(context, "bagdaemon", workingDataSource,
                                        isMultiTask);
        } else {
            return "";
        }
    }

    public static List runAntiHook(ScanMonitor scanMonitor, Context mContext) {
        return AntiHook._AntiHookWithCloud(scanMonitor, mContext);
    }

    /**
     * Extracts classes.dex from the installed package file into the cache directory, runs the
     * tamper check on it and deletes it again. valid stays true only when extraction produced the
     * file and the check returned 1; any exception counts as invalid.
     */
    public static boolean verifyDex(Context context) {
        String sourceApkFilePath;
        boolean valid = true;
        try {
            sourceApkFilePath = context.getPackageResourcePath();
            String cacheSourceFile = context.getCacheDir().getAbsolutePath();
            StringBuilder dexFilePath = new StringBuilder(cacheSourceFile);
            dexFilePath.append(File.separator).append("classes.dex");
            // Deleting first means a stale copy from an earlier run cannot pass the existence
            // check.
            ConfigLookup.deleteFile(dexFilePath.toString());
            ConfigLookup.extractFile(sourceApkFilePath, "classes.dex", cacheSourceFile);
            if (ConfigLookup.fileExists(dexFilePath.toString())) {
                if (1 != AntiTamper._AntiTamper(context, dexFilePath.toString())) {
                    valid = false;
                }
            } else {
                valid = false;
            }
            // A failed cleanup is only printed and leaves the verdict unchanged.
            try {
                ConfigLookup.deleteFile(dexFilePath.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            valid = false;
            e.printStackTrace();
        }
        return valid;
    }

}
