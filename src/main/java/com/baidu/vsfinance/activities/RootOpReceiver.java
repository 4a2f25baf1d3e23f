/*
 * Routes broadcasts to RootActivity. For OP_RECEIVED, a bundle with close_open true calls
 * onNotifiedCloseOpen, one with a non-empty card_num calls onNotifiedCardInfo, and any other
 * bundle calls onNotifiedOpAction. OP_NEW_MSG calls hasNewMsg. Because close_open is checked
 * first, a bundle that has both keys counts as close-open.
 */
package com.baidu.vsfinance.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.util.StringUtils;

class RootOpReceiver extends BroadcastReceiver {
	final RootActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(RootActivity.OP_RECEIVED)) {
			Bundle bd = intent.getBundleExtra("bundle");
			if (bd != null && bd.getBoolean("close_open")) {
				activity.onNotifiedCloseOpen();
			} else if (bd != null) {
				String cardNum = bd.getString("card_num");
				if (!StringUtils.isEmpty(cardNum)) {
					activity.onNotifiedCardInfo(bd);
				} else {
					activity.onNotifiedOpAction(bd);
				}
			}
		} else if (intent.getAction().equals(RootActivity.OP_NEW_MSG)) {
			activity.hasNewMsg();
		}

	}

	RootOpReceiver(RootActivity a) {
		activity = a;
	}
}
