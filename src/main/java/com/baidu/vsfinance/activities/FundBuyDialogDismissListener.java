package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * Only dismisses agreementDialog, which must be non-null when clicked.
 */
class FundBuyDialogDismissListener implements View.OnClickListener  {
	final FundBuyActivity activity;
	FundBuyDialogDismissListener(FundBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.agreementDialog.dismiss();
	}
	
}
