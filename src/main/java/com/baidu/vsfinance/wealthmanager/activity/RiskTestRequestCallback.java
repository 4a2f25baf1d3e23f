/*
 * Completion callback for the question request that RiskTestActivity starts. A successful
 * QuestionResponse replaces the activity's question list and opens the rating screen. Any other
 * result shows a failure toast and closes the activity.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest.QuestionResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RiskTestRequestCallback extends ResponseCallback {

	final RiskTestActivity activity;
	
	RiskTestRequestCallback(RiskTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// Clearing the reference first marks the request as finished, whatever the outcome.
		activity.questionsRequest = null;
		activity.dismissLoadingProgress();
		if (result.isSuccess() && result.getData() != null
				&& result.getData() instanceof QuestionResponse) {
			activity.questionResponse = (QuestionResponse) result
					.getData();
			activity.questions.clear();
			activity.questions.addAll(activity.questionResponse.getList());
			activity.openRiskRateActivity();
		} else {
			activity.dismissLoadingProgress();
			Toast.makeText(activity, "获取问题列表失败", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
