/*
 * Singleton wrapper around native black/white-list code backed by a SQLite file in the app's
 * databases directory. The constructor makes sure the file's parent directory exists and passes
 * the path to bwl_init; init also hands the app's data directory to bagSetAppDir before creating
 * the instance. inspectPath classifies a hooker path, getBlackItem turns a native map into a
 * ScanEntry using keys resolved through ConfigLookup, and setBlackItem stores a ScanEntry back.
 */
package com.baidu.seclab.sps.core;

import android.content.Context;

import com.baidu.seclab.sps.sdk.ConfigLookup;

import java.io.File;
import java.util.HashMap;

public class AntiHookBWList {
    /**
     * The first Context passed to getInstance is kept; later calls return this same instance
     * whatever Context they pass.
     */
    private static AntiHookBWList instance = null;
    private Context context;
    private native boolean bwl_init(String db);

    private native int bwl_inspect_path(String file);

    private native HashMap bwl_get_black_item(String name, String method_or_field);

    private native boolean bwl_set_black(String name, String method_or_field,
                                         String note, String provider, int level, int type,
                                         String hookers, String hookees);

    public static native int bagSetAppDir(String dir);

    private String dbPath = null;

    private AntiHookBWList(Context context) {
        this.context = context;
        if (context != null) {
            dbPath = context.getDatabasePath("db-v1.0.sqlite").getAbsolutePath();
        } else {
            dbPath = "/data/data/com.baidu.bag/databases/db-v1.0.sqlite";
        }
        File db = new File(dbPath);
        // Only the parent directory is created; the database file itself is not created here.
        if (!db.exists()) {
            File p = new File(db.getParent());
            if (!p.exists()) {
                p.mkdirs();
            }
        }
        bwl_init(db.getAbsolutePath());
    }

    public static void init(Context context) {
        bagSetAppDir(context.getFilesDir().getParent());
        getInstance(context);
    }

    public static AntiHookBWList getInstance(Context context) {
        if (instance == null) {
            instance = new AntiHookBWList(context);
        }
        return instance;
    }

    /**
     * A null path yields 2, the code ScanTask queues as unknown for the cloud; every other value
     * comes from native code.
     */
    public final int inspectPath(String path) {
        if (path == null)
            return 2;
        return bwl_inspect_path(path);
    }

    public final ScanEntry getBlackItem(String name, String method_or_field) {
        HashMap<String, String> resp = bwl_get_black_item(name, null);
        ScanEntry entry = new ScanEntry();
        // Map keys are resolved at run time from ConfigLookup string ids, and a key missing from
        // the map leaves that ScanEntry field at its default. resp must not be null.
        String keyName = ConfigLookup.getString(context, "8");
        String keyHooker = ConfigLookup.getString(context, "11");
        String keyHookee = ConfigLookup.getString(context, "12");
        String keyLevel = ConfigLookup.getString(context, "10");
        String keyType = ConfigLookup.getString(context, "9");
        if (resp.containsKey(keyName)) {
            entry.name = resp.get(keyName);
        }
        if (resp.containsKey(keyHooker)) {
            entry.hooker = resp.get(keyHooker);
        }
        if (resp.containsKey(keyHookee)) {
            entry.hookee = resp.get(keyHookee);
        }
        // A non-numeric level or type is printed and skipped. Both are parsed in one try block, so
        // a bad level also leaves type unset.
        try {
            if (resp.containsKey(keyLevel)) {
                entry.level = Integer.parseInt(resp.get(keyLevel));
            }
            if (resp.containsKey(keyType)) {
                entry.type = Integer.parseInt(resp.get(keyType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The entry carries the looked-up name as a single HookMember with no member name;
        // ScanTask.matchRules merges it into any earlier result of the same entry name.
        entry.addMember(new HookMember(name, null));
        return entry;
    }

    public final void setBlackItem(String hooker, String hookeeClass, ScanEntry entry) {
        // The note argument is always empty; the entry's name, level, type, hooker and hookee are
        // stored under the hooker and hookeeClass pair.
        bwl_set_black(hooker, hookeeClass, entry.name, "", entry.level, entry.type, entry.hooker, entry.hookee);
    }
}
