/*
 * Database upgrade hook for RootActivity with an empty body, so a version change runs no migration
 * steps here.
 */
package com.baidu.vsfinance.activities;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb.DbUpdateListener;

class RootDbUpgradeListener implements DbUpdateListener {
	final RootActivity activity;
	RootDbUpgradeListener(RootActivity a){activity=a;}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
