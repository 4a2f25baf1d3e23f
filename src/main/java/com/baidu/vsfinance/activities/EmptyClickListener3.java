/*
 * Click listener with an empty body; attaching it makes a view clickable without any action.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class EmptyClickListener3 implements View.OnClickListener {

	final BankListActivity activity;

	EmptyClickListener3(BankListActivity bankListActivity) {
		activity = bankListActivity;
	}

	public void onClick(View v) {
	}

}
