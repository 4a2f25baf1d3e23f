/*
 * Reports a dismiss operation to the activity's sendOperation as a Bundle with op set to dismiss,
 * then closes the result screen.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class RiskResultDismissListener implements View.OnClickListener {
	final RiskResultActivity activity;
	RiskResultDismissListener(RiskResultActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		Bundle result=new Bundle();
		result.putString("op", "dismiss");
		activity.sendOperation(result);
		activity.finish();
	}
}
