/*
 * Click handler that only finishes NewRiskResultActivity, with no other change of state.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RiskResultCloseListener implements View.OnClickListener {
	final NewRiskResultActivity activity;
	
	RiskResultCloseListener(final NewRiskResultActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(final View v) {
    	this.activity.finish();
    }
}
