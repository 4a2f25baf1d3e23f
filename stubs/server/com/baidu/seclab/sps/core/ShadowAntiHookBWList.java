// Stand-in for the security SDK's native black-list store behind AntiHookBWList's native methods
// (libbag, which a JVM host cannot load). Robolectric, the app's host, routes those methods here
// (robolectric.properties names this shadow); the list lives in the SQLite file the class names.
package com.baidu.seclab.sps.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.seclab.sps.sdk.ConfigLookup;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AntiHookBWList.class)
public class ShadowAntiHookBWList {
    private SQLiteDatabase db;

    @Implementation
    protected static int bagSetAppDir(String dir) {
        return 0;
    }

    @Implementation
    protected boolean bwl_init(String path) {
        db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS black (name TEXT PRIMARY KEY, member TEXT, note TEXT,"
                + " provider TEXT, level INTEGER, type INTEGER, hookers TEXT, hookees TEXT)");
        return true;
    }

    /**
     * 1 for a black-listed path, 2 for one the list does not know.
     */
    @Implementation
    protected int bwl_inspect_path(String file) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM black WHERE name = ?", new String[] {file})) {
            return c.moveToFirst() ? 1 : 2;
        }
    }

    @Implementation
    protected HashMap bwl_get_black_item(String name, String member) {
        HashMap<String, String> item = new HashMap<String, String>();
        try (Cursor c = db.rawQuery("SELECT note, hookers, hookees, level, type FROM black WHERE name = ?",
                new String[] {name})) {
            if (c.moveToFirst()) {
                item.put(ConfigLookup.getString(null, "8"), c.getString(0));
                item.put(ConfigLookup.getString(null, "11"), c.getString(1));
                item.put(ConfigLookup.getString(null, "12"), c.getString(2));
                item.put(ConfigLookup.getString(null, "10"), c.getString(3));
                item.put(ConfigLookup.getString(null, "9"), c.getString(4));
            }
        }
        return item;
    }

    @Implementation
    protected boolean bwl_set_black(String name, String member, String note, String provider, int level,
            int type, String hookers, String hookees) {
        db.execSQL("INSERT OR REPLACE INTO black VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {name, member, note, provider, level, type, hookers, hookees});
        return true;
    }
}
