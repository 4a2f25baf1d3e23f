/*
 * Exit button of a dialog shown by NewIncomeRecordListCallback: it dismisses the dialog, finishes
 * all activities and opens the app market. The field named activity holds the callback, whose own
 * activity field is the screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class ExitDialogListener implements View.OnClickListener {
	final NewIncomeRecordListCallback activity;

	ExitDialogListener(final NewIncomeRecordListCallback activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(final View v) {
    	this.activity.activity.dismissPopDialog();
    	this.activity.activity.finishAllActivities();
		FundUtils.openAppMarket(this.activity.activity);
    }    
}
