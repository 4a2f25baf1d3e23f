/*
 * Handles the reply to an order-status query during a fund purchase. Each completion adds the time
 * since the query started to orderElapsed and clears orderRequest. It then acts only if its
 * sequence equals the activity's current orderQueryId. A successful order response is stored and
 * passed to handleOrderResponse. Statuses 401, 501 and 502 stop the waiting with a toast or a
 * dialog. Any other failure, or no reply at all, schedules OrderRetryRunnable2 to query again
 * after three seconds with the same extra.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.OrderRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class FundBuyOrderCallback extends ResponseCallback {
    final FundBuyActivity activity;
    final String extra;
    final long startTime;

    FundBuyOrderCallback(FundBuyActivity fundBuyActivity, String seq, long startTime, String extra) {
        super(seq);
        this.activity = fundBuyActivity;
        this.startTime = startTime;
        this.extra = extra;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Elapsed time adds up across retries. For example, queries taking 800 and 1200 ms plus
        // one 3000 ms retry wait give 5000.
        this.activity.orderElapsed += System.currentTimeMillis() - this.startTime;
        this.activity.orderRequest = null;
        // Only the reply to the latest request, matching orderQueryId, is acted on.
        if (getSeq().equals("" + activity.orderQueryId))
            if ((result != null) && (result.getData() != null) && (result.isSuccess()) && ((result.getData() instanceof OrderRequest.OrderResponse))) {
                activity.orderResponse = ((OrderRequest.OrderResponse) result.getData());
                activity.handleOrderResponse(activity.orderResponse);
            } else if (result == null) {
                // no reply: query the order again after three seconds
                AppRuntime.mainHandler.postDelayed(new OrderRetryRunnable2(this), 3000L);
            } else if (result.getStatus() == 401) {
                this.activity.dismissLoadingProgress();
                Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (result.getStatus() == 501) {
                activity.dismissLoadingProgress();
                // The 501 dialog only closes itself, so the purchase screen stays open. With no
                // data, no dialog appears and only the progress is hidden.
                activity.orderResponse = (OrderRequest.OrderResponse) result.getData();
                if (activity.orderResponse != null)
                    activity.showPopDialog(this.activity.orderResponse.getTitle(), this.activity.orderResponse.getMessage(), false, new OrderDialogDismissListener(this));
            } else if (result.getStatus() == 502) {
                activity.dismissLoadingProgress();
                activity.orderResponse = (OrderRequest.OrderResponse) result.getData();
                if (activity.orderResponse != null) {
                    activity.showPopDialog(activity.orderResponse.getTitle(), this.activity.orderResponse.getMessage(), false, new OrderDialogFinishListener(this));
                } else {
                    activity.finishAllActivities();
                    FundUtils.openAppMarket(activity);
                }
            } else {
                // query the order again after three seconds
                AppRuntime.mainHandler.postDelayed(new OrderRetryRunnable2(this), 3000L);
            }
    }
}
