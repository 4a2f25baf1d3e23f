package com.baidu.vsfinance.androidstore.emma;

import android.os.Environment;

import com.vladium.emma.rt.RT;

import java.io.File;

/**
 * Writes the coverage that EMMA has gathered in this process to coverage.ec on the external
 * storage.
 */
class EmmaHelper {

	static void dumpCoverage() {
		RT.dumpCoverageData(new File(Environment.getExternalStorageDirectory(), "coverage.ec"), false, false);
	}
}
