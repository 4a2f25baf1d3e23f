/*
 * Click handler that takes no action on any click.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
	final CommonActivity activity;

	NoOpClickListener2(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
