/*
 * Broadcast receiver that routes three action strings defined on the tab activity back to it: an
 * operation result, showing the new-message dot and hiding that dot.
 */
package com.baidu.vsfinance.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CustomTabReceiver extends BroadcastReceiver {
	final CustomTabActivity activity;

	CustomTabReceiver(CustomTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Actions are checked in this order, and any other action has no effect. For an operation
		// result the data is read from the "bundle" extra.
		if (intent.getAction().equals(CustomTabActivity.opReceivedAction)) {
			activity.handleIntentExtras(intent.getBundleExtra("bundle"));
		} else if (intent.getAction().equals(
				CustomTabActivity.newMessageAction)) {
			CustomTabActivity.showNewMessageDot(activity);
		} else if (intent.getAction().equals(
				CustomTabActivity.hideMessageAction)) {
			CustomTabActivity.setNewMessageDotVisible(activity, false);
		}
	}

}
