package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * Cancel only dismisses agreementDialog, which must be non-null.
 */
class FundBuyCancelDialogListener implements View.OnClickListener {
	final FundBuyActivity activity;
	FundBuyCancelDialogListener(FundBuyActivity activity) {
		this.activity  = activity;
	}

	@Override
	public void onClick(View view) {
		activity.agreementDialog.dismiss();
	}
	
}
