/*
 * Back-button handler for the risk questionnaire. Unlike the skip handler, it leaves the stored
 * answers in selections unchanged.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

// 返回上一题，已是第一题时关闭页面
class RiskRateBackListener implements View.OnClickListener {
	final RiskRateActivity activity;
	RiskRateBackListener(RiskRateActivity a){activity=a;}

	@Override
	public void onClick(View v) {
		if (activity.currentIndex>0) {
			activity.currentIndex--;
			activity.refreshQuestion();
		}
		else {
			activity.finish();
		}
	}
}
