/*
 * Routes op broadcasts to RootFragmentActivity according to the bundle extra. A non-empty card_num
 * goes to finishIfRequested; otherwise a true close_open calls setupViews, and any other bundle
 * goes to finishIfRequestedOnResult. Intents with another action or without a bundle are ignored.
 * Here card_num is checked before close_open.
 */
package com.baidu.vsfinance.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.util.StringUtils;

class RootFragmentOpReceiver extends BroadcastReceiver {
	final RootFragmentActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(RootFragmentActivity.opReceivedAction)) {
			Bundle bd = intent.getBundleExtra("bundle");
			if (bd != null && !StringUtils.isEmpty(bd.getString("card_num"))) {
				activity.finishIfRequested(bd);
			} else if (bd != null) {
				if (bd.getBoolean("close_open")) {
					activity.setupViews();
				} else {
					activity.finishIfRequestedOnResult(bd);
				}
			}
		}
	}

	RootFragmentOpReceiver(RootFragmentActivity a) {
		activity = a;
	}
}
