/*
 * Click handler that finishes the CommonActivity it was built with.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final CommonActivity activity;

	FinishClickListener2(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
