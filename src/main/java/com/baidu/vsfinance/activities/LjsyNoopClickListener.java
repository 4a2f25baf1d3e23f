/*
 * Click listener whose onClick has an empty body; attaching it to a view makes taps on that view
 * do nothing.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class LjsyNoopClickListener implements View.OnClickListener {

	final LjsyRecordActivity activity;

	LjsyNoopClickListener(LjsyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
