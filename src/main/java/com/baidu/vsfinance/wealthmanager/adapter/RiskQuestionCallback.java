/*
 * Completion callback for the adapter's risk question request. A successful QuestionResponse
 * replaces the adapter's questions and calls its openRiskRateActivity. Any failure only shows a
 * toast.
 */
package com.baidu.vsfinance.wealthmanager.adapter;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest.QuestionResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RiskQuestionCallback extends ResponseCallback {

	final WealthAdapter adapter;
	
	RiskQuestionCallback(WealthAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// Nulling the reference first marks the request finished on either path.
		adapter.riskRateRequest = null;
		if(result.isSuccess() && result.getData() != null
				&& result.getData() instanceof QuestionResponse) {
			adapter.riskRateResponse = (QuestionResponse) result.getData();
			adapter.questions.clear();
			adapter.questions.addAll(adapter.riskRateResponse.getList());
			adapter.openRiskRateActivity();
		} else {
			Toast.makeText(adapter.context, "获取问题列表失败", Toast.LENGTH_SHORT).show();
		}

	}
}
