/*
 * Handles the reply to an order status query. It adds the time since startTime to requestElapsed
 * and clears orderRequest, then acts only while the reply's seq still matches
 * activity.orderRequestSeq. A valid OrderResponse goes to handleOrderResponse, and statuses 401,
 * 501 and 502 hide the progress and show a toast or dialog. Any other outcome queries the same
 * order again three seconds later.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.OrderRequest.OrderResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.baidu.vsfinance.util.FundUtils;

/**
 * 订单状态查询回调
 *
 */
class OrderQueryCallback extends ResponseCallback {

    /**
     * Wall-clock milliseconds when the query was sent. Example: sent at 10000 and answered at
     * 10800, the query adds 800 to requestElapsed.
     */
    final long startTime;

    final WealthBuyMoreActivity activity;

    final String orderNo;

    OrderQueryCallback(WealthBuyMoreActivity activity, String seq, long startTime, String orderNo) {
        super(seq);
        this.activity = activity;
        this.startTime = startTime;
        this.orderNo = orderNo;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.requestElapsed += (System.currentTimeMillis() - startTime);
        activity.orderRequest = null;
        String seq = getSeq();
        // Only the reply to the newest query is handled; one whose seq no longer matches
        // orderRequestSeq is ignored, but its time is still counted.
        if (seq.equals(activity.orderRequestSeq + "")) {
            // A null result skips every status branch and falls through to the retry.
            if (result != null && result.getData() != null && result.isSuccess()
                    && result.getData() instanceof OrderResponse) {
                activity.orderResponse = (OrderResponse) result.getData();
                activity.handleOrderResponse(activity.orderResponse);
            } else if (result != null && result.getStatus() == 401) {
                activity.dismissLoadingProgress();
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (result != null && result.getStatus() == 501) {
                activity.dismissLoadingProgress();
                activity.orderResponse = (OrderResponse) result.getData();
                if (activity.orderResponse != null) {
                    activity.showPopDialog(activity.orderResponse.getTitle(), activity.orderResponse.getMessage(),
                            false, new OrderQueryPopupClickListener(this));
                }
            } else if (result != null && result.getStatus() == 502) {
                activity.dismissLoadingProgress();
                activity.orderResponse = (OrderResponse) result.getData();
                if (activity.orderResponse != null) {
                    activity.showPopDialog(activity.orderResponse.getTitle(), activity.orderResponse.getMessage(),
                            false, new OrderQueryFinishClickListener(this));
                } else {
                    activity.finishAllActivities();
                    FundUtils.openAppMarket(activity);
                }
            } else {
                // Covers failed replies with any other status. The retry adds 3000 ms to
                // requestElapsed before the new query.
                AppRuntime.mainHandler.postDelayed(new OrderQueryRetryRunnable(this), 3000);
            }
        }
    }
}
