package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

import com.common.util.StringUtils;

/**
 * Empties the stored order number whenever the dialog it is attached to is dismissed.
 */
class BuyMoreDismissListener3 implements DialogInterface.OnDismissListener {
	final BuyMoreActivity activity;

	BuyMoreDismissListener3(BuyMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!StringUtils.isEmpty(activity.orderNo)) {
			activity.orderNo = "";
		}
	}
}
