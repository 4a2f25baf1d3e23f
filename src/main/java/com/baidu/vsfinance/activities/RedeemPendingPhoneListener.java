package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service phone shown on the record of a redemption waiting for confirmation.
 */
class RedeemPendingPhoneListener implements View.OnClickListener {

	final RecordDetailActivity activity;

	RedeemPendingPhoneListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.deal.getPhone())));
	}
}
