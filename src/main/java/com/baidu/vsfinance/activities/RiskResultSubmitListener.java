/*
 * Forwards a tap straight to submitScore on the risk result screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RiskResultSubmitListener implements View.OnClickListener {
	final RiskResultActivity activity;
	RiskResultSubmitListener(RiskResultActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.submitScore();
	}
}
