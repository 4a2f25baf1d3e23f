/*
 * Handles the risk-rating question reply for FundBuyActivity. It first clears the pending request
 * and the loading indicator. On a typed success it replaces the cached questions and opens the
 * rating screen; on failure it shows a toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RiskQuestionsRequestCallback
    extends ResponseCallback
{

    final FundBuyActivity activity;

    @Override
    public void onRequestComplete(HttpResult httpresult)
    {
        activity.riskQuestionsRequest = null;
        activity.dismissLoadingProgress();
        if(httpresult.isSuccess() && httpresult.getData() != null && (httpresult.getData() instanceof GetRiskRateQuestionsRequest.QuestionResponse))
        {
            activity.questionResponse = (GetRiskRateQuestionsRequest.QuestionResponse)httpresult.getData();
            // The list is cleared before refilling so questions from an earlier reply never mix
            // in. A null list in the reply leaves it empty, and openRiskRate still runs.
            activity.questions.clear();
            if(activity.questionResponse.getList() != null)
            {
                activity.questions.addAll(activity.questionResponse.getList());
            }
            activity.openRiskRate();
        } else
        {
            activity.dismissLoadingProgress();
            Toast.makeText(activity, "\u83B7\u53D6\u95EE\u9898\u5217\u8868\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
    }

    RiskQuestionsRequestCallback(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
