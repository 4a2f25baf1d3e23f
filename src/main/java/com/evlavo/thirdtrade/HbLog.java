/*
 * Writes debug messages to Android's log only when GlobalParams.DEBUGFLAG is set; both methods
 * behave the same way.
 */
package com.evlavo.thirdtrade;

import android.util.Log;

import com.evlavo.thirdtrade.common.GlobalParams;

public class HbLog {
	public static void p(String tag , String message) {
		if(GlobalParams.DEBUGFLAG)
			Log.d(tag, message);
	}

	public static void logDebug(String tag, String message) {
		if (GlobalParams.DEBUGFLAG)
			Log.d(tag, message);
	}
}
