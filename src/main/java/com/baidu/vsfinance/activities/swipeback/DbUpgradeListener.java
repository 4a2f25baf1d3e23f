/*
 * Upgrade callback passed to FinalDb.create when the database is recreated. Its onUpgrade has an
 * empty body, so a version change leaves existing tables as they are.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb.DbUpdateListener;

class DbUpgradeListener implements DbUpdateListener {
    final SwipeBackRootActivity activity;

    DbUpgradeListener(SwipeBackRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
