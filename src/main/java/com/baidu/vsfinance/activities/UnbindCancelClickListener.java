/*
 * Cancel button of the adapter's unbind confirm dialog: it closes the popup and leaves the card
 * bound.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class UnbindCancelClickListener implements View.OnClickListener {

	final BankListAdapter3 adapter;

	UnbindCancelClickListener(BankListAdapter3 bankListAdapter3) {
		adapter = bankListAdapter3;
	}

	public void onClick(View v) {
		adapter.activity.dismissPopupDialog();
	}

}
