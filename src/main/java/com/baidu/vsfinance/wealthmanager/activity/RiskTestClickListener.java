/*
 * Click listener handed to the risk test loading progress; its onClick is empty, so clicks are
 * ignored.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import android.view.View;

class RiskTestClickListener implements View.OnClickListener {

	final RiskTestActivity activity;
	
	RiskTestClickListener(RiskTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
