/*
 * Click handler that only dismisses the pop-up dialog of the KhResultActivity passed in at
 * construction.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class KhResultDismissListener implements View.OnClickListener {
	final KhResultActivity activity;

	KhResultDismissListener(KhResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopupDialog();
	}
}
