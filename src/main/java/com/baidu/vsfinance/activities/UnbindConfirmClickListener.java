/*
 * Confirm button of that dialog: it closes the popup, then calls checkUnbind for the bank captured
 * when the dialog was built.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.models.Bank;

class UnbindConfirmClickListener implements View.OnClickListener {

	final BankListAdapter3 adapter;
	final Bank bank;

	UnbindConfirmClickListener(BankListAdapter3 bankListAdapter3, Bank bankObj) {
		adapter = bankListAdapter3;
		bank = bankObj;
	}

	public void onClick(View v) {
		adapter.activity.dismissPopupDialog();
		adapter.activity.checkUnbind(bank);
	}

}
