/*
 * Click handler that passes a tap straight to SelectCardActivity's exit method.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class SelectCardConfirmListener implements View.OnClickListener {
	final SelectCardActivity activity;
	SelectCardConfirmListener(SelectCardActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		activity.exit();
	}
}
