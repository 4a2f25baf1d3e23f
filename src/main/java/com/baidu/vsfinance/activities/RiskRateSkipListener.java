/*
 * Skip handler for the risk questionnaire. It marks the current question as unanswered with -1 in
 * selections before stepping back.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

// 清除当前题的选择并回到上一题
class RiskRateSkipListener implements View.OnClickListener {
	final RiskRateActivity activity;
	RiskRateSkipListener(RiskRateActivity a){activity=a;}

	@Override
	public void onClick(View v) {
		activity.selections.set(activity.currentIndex, -1);
		activity.currentIndex--;
		activity.refreshQuestion();
	}
}
