/*
 * Handles the reply to BuyMoreActivity's pay request. A successful PayResponse goes to
 * handleBuyResponse. Statuses 502, 401, 501 and 6000 each dismiss the loading progress and show a
 * dialog or a toast. Any other outcome posts BuyMoreRetryRunnable on the main handler to poll the
 * order after 3000 ms, and the progress stays showing. In every branch, buyRequest is cleared at
 * the end.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.PayRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class BuyMoreCallback extends ResponseCallback {

    final BuyMoreActivity activity;

    BuyMoreCallback(BuyMoreActivity activity, String seq) {
        super(seq);
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // This writes a static field, so the value 30000 applies to every HttpClientWrapper user
        // that reads the default after this point.
        HttpClientWrapper.DEFAULT_TIMEOUT = 30000;

        if (result.isSuccess() && (result.getData() != null) && (result.getData() instanceof PayRequest.PayResponse)) {
            PayRequest.PayResponse data = (PayRequest.PayResponse) result.getData();
            activity.handleBuyResponse(data);
        } else if (result.getStatus() == 502) {
            activity.dismissLoadingProgress();
            // Replies with status 501 and 502 can carry a title and message in the same
            // PayResponse type.
            PayRequest.PayResponse data = (PayRequest.PayResponse) result.getData();
            if (data != null) {
                activity.showPopDialog(data.getTitle(), data.getMessage(), false, new BuyMoreExitAppListener(this));
            } else {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
        } else if (result.getStatus() == 401) {
            activity.dismissLoadingProgress();
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 501) {
            activity.dismissLoadingProgress();
            PayRequest.PayResponse data = (PayRequest.PayResponse) result.getData();
            if (data != null) {
                // If a 501 reply has no body, the progress is dismissed and nothing else is shown.
                activity.showPopDialog(data.getTitle(), data.getMessage(), false, new BuyMoreDismissListener2(this));
            }
        } else if (result.getStatus() == 6000) {
            activity.dismissLoadingProgress();
            activity.showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false, new BuyMoreFinishDialogListener(this));
        } else {
            // The retry polls the order; it does not send the payment again.
            AppRuntime.mainHandler.postDelayed(new BuyMoreRetryRunnable(this), 3000L);
        }

        activity.buyRequest = null;
    }

}
