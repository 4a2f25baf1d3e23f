/*
 * Click handler that finishes the MailActivity it holds, closing that screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class MailCloseClickListener implements View.OnClickListener {
	final MailActivity activity;

	MailCloseClickListener(MailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
