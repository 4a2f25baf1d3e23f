/*
 * Reports a redo operation to the activity's sendOperation as a Bundle with op set to redo, then
 * closes the result screen.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class RiskResultRedoListener implements View.OnClickListener {
	final RiskResultActivity activity;
	RiskResultRedoListener(RiskResultActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		Bundle result=new Bundle();
		result.putString("op", "redo");
		activity.sendOperation(result);
		activity.finish();
	}
}
