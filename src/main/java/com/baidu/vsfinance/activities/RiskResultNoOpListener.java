/*
 * Click handler with an empty body; attaching it makes a view clickable without triggering any
 * action.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RiskResultNoOpListener implements View.OnClickListener {
	final RiskResultActivity activity;
	RiskResultNoOpListener(RiskResultActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		// do nothing
	}
}
