/*
 * Handles the risk questionnaire reply for BuyMoreActivity and clears the pending request field.
 * On success it stores the response and replaces the activity's question list with the reply's
 * contents.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RiskQuestionsCallback extends ResponseCallback {

    private final BuyMoreActivity activity;

    RiskQuestionsCallback(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.questionRequest = null;
        if (result.isSuccess() && (result.getData() != null) && (result.getData() instanceof GetRiskRateQuestionsRequest.QuestionResponse)) {
            activity.questionResponse = (GetRiskRateQuestionsRequest.QuestionResponse) result.getData();
            // Clearing first means that a reply with a null list leaves no questions at all. On
            // failure, the old list is kept and a toast is shown instead.
            activity.questions.clear();
            if (activity.questionResponse.getList() != null) {
                activity.questions.addAll(activity.questionResponse.getList());
            }
        } else {
            Toast.makeText(activity, "获取问题列表失败", Toast.LENGTH_SHORT).show();
        }

    }

}
