/*
 * On any received broadcast, logs it, has EmmaHelper dump coverage, then kills its own process, so
 * the dump must finish before the kill.
 */
package com.baidu.vsfinance.androidstore.emma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EmmaBroadcast extends BroadcastReceiver{

	public static String TAG = "EmmaInstrumentHelp";

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d(TAG, "emma: Received Broadcast");

		EmmaHelper.dumpCoverage();	

		android.os.Process.killProcess(android.os.Process.myPid());

	}
}
