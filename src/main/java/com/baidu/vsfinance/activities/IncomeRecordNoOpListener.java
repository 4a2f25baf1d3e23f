/*
 * Click listener for the income record screen whose onClick body is empty, so invoking it has no
 * effect.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class IncomeRecordNoOpListener implements View.OnClickListener {

    final IncomeRecordActivity activity;

    IncomeRecordNoOpListener(IncomeRecordActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
	}
}
