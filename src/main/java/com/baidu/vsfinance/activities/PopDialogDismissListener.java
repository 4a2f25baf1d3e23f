/*
 * Click listener that only dismisses the fund buy activity's pop dialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PopDialogDismissListener implements View.OnClickListener {
	final FundBuyActivity activity;
	PopDialogDismissListener(FundBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissPopDialog();
	}
}
