/*
 * Opens HBDoActivity from any Context, passing a Bundle under "Intent_bean" and a name under
 * "Intent_name", which are the keys the receiving activity must read.
 */
package com.evlavo.thirdtrade.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.thirdtrade.ui.HBDoActivity;

public class IntentUtil {
	public static void startIntent(Context from, String name, Bundle data) {
		Intent intent = new Intent(from, HBDoActivity.class);
		intent.putExtra("Intent_bean", data);
		intent.putExtra("Intent_name", name);
		from.startActivity(intent);
	}

}
