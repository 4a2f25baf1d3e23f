package com.baidu.seclab.sps.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.cloudscan.util.Md5Utils;
import com.baidu.seclab.sps.sdk.crypto.CryptoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The SDK's configuration values by index, and the file, package and device helpers the scan
 * uses. The SDK keeps its strings hidden in a table that is not part of this build, so the value of
 * an index is the index itself: the same on every call and distinct for each index, which is all
 * its callers rely on (keys, actions, request paths).
 */
public final class ConfigLookup {

    public static String getValue(Context context, String index) {
        return index;
    }

    public static String getString(Context context, String index) {
        return getValue(context, index);
    }

    /**
     * Key material ("3" and "4") comes back as bytes, every other value as text.
     */
    @SuppressWarnings("unchecked")
    public static <T> T lookup(Context context, String index) {
        String value = getValue(context, index);
        return (T) ("3".equals(index) || "4".equals(index) ? value.getBytes(StandardCharsets.UTF_8) : value);
    }

    public static boolean canScan(Context context) {
        return context != null && context.getFilesDir() != null;
    }

    /**
     * Makes the working directory the scan engines write to.
     */
    public static void prepare(Context context, String workDir, boolean multiTask, int flags) {
        new File(workDir).mkdirs();
    }

    public static byte[] encrypt(String data, Context context) {
        return CryptoUtil.encrypt((byte[]) lookup(context, "3"), data.getBytes(StandardCharsets.UTF_8),
                (byte[]) lookup(context, "4"), context);
    }

    public static byte[] encode(String data, Context context) {
        return encrypt(data, context);
    }

    /**
     * Reverses encrypt; the server's replies use the same cipher.
     */
    public static byte[] decrypt(byte[] data, Context context, boolean reply) {
        return CryptoUtil.decrypt((byte[]) lookup(context, "3"), data, (byte[]) lookup(context, "4"), context);
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Copies one entry of a zip file into destDir under the entry's name; a missing entry copies
     * nothing.
     */
    public static void extractFile(String zipPath, String entryName, String destDir) throws IOException {
        try (ZipFile zip = new ZipFile(zipPath)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry != null) {
                try (InputStream in = zip.getInputStream(entry)) {
                    Files.copy(in, new File(destDir, entryName).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * MD5 of the file's content, as 32 lowercase hex characters.
     */
    public static String hashFile(String path) throws IOException {
        if (path == null) {
            throw new FileNotFoundException();
        }
        try (InputStream in = new FileInputStream(path)) {
            return Md5Utils.md5OfStream(in);
        }
    }

    /**
     * The installed package whose APK or native library is at path, or "" when none is.
     */
    public static String resolveName(String path) {
        Context context = AppContextHolder.appContext;
        if (context != null && !TextUtils.isEmpty(path)) {
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                if (path.equals(info.sourceDir)
                        || (info.nativeLibraryDir != null && path.startsWith(info.nativeLibraryDir + "/"))) {
                    return info.packageName;
                }
            }
        }
        return "";
    }

    /**
     * Records the package as a known hooker in the SDK's preferences.
     */
    public static void registerName(Context context, String packageName) {
        ConfigPrefs prefs = ConfigPrefs.getInstance(context);
        prefs.editor.putBoolean(packageName, true);
        prefs.editor.commit();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * hashFile of the package's APK, or "" when it cannot be read.
     */
    public static String getPackageDigest(Context context, String packageName) {
        try {
            return hashFile(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSubscriberId(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
