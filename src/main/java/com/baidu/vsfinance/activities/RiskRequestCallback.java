/*
 * Handles the risk-result response for MyAccountActivity. It clears questionRequest and the
 * loading progress, then either stores a RiskResultResponse and calls onRiskDataLoaded, or shows a
 * retry toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.baidu.vsfinance.response.RiskResultResponse;

class RiskRequestCallback extends ResponseCallback {
    final MyAccountActivity activity;

    RiskRequestCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.questionRequest = null;
        activity.dismissLoadingProgress();
        // 正常请求
        if (result != null && result.isSuccess() && result.getData() != null
                && result.getData() instanceof RiskResultResponse) {
            activity.riskResponse = (RiskResultResponse) result.getData();
            activity.onRiskDataLoaded();
        } else {
            // Every other outcome, including a null result, a failed status or data of another
            // type, ends in this same toast.
            Toast.makeText(activity.getApplicationContext(), "问题获取失败，请重试",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
