/*
 * Handles the response to an order query from WealthBuyActivity. A successful OrderResponse goes
 * to handleOrderResult. Statuses 401, 501 and 502 end with a toast or a popup. Any other result
 * schedules RetryOrderRequestRunnable, which queries the same orderNo again after 3000 ms.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.OrderRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class BuyOrderCallback extends ResponseCallback {
    final WealthBuyActivity activity;
    final long startTime;
    final String orderNo;

    BuyOrderCallback(WealthBuyActivity activity, String seq, long startTime, String orderNo) {
        super(seq);
        this.activity = activity;
        this.startTime = startTime;
        this.orderNo = orderNo;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // The elapsed time is added and orderRequest is cleared before the staleness check, so
        // even ignored responses count toward waitedMillis.
        activity.waitedMillis += System.currentTimeMillis() - startTime;
        activity.orderRequest = null;

        // Only the response whose seq matches the activity's latest orderRequestId is handled; for
        // example, seq "3" with orderRequestId 4 is dropped.
        if (!getSeq().equals(activity.orderRequestId + "")) {
            return;
        }

        if (result != null && result.getData() != null && result.isSuccess()
                && result.getData() instanceof OrderRequest.OrderResponse) {
            activity.orderResponse = (OrderRequest.OrderResponse) result.getData();
            activity.handleOrderResult(activity.orderResponse);
        } else if (result.getStatus() == 401) {
            activity.dismissLoadingProgress();
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 501) {
            activity.dismissLoadingProgress();
            activity.orderResponse = (OrderRequest.OrderResponse) result.getData();
            if (activity.orderResponse != null) {
                activity.showPopDialog(activity.orderResponse.getTitle(),
                        activity.orderResponse.getMessage(), false, new OrderDismissClickListener(this));
            }
        } else if (result.getStatus() == 502) {
            activity.dismissLoadingProgress();
            activity.orderResponse = (OrderRequest.OrderResponse) result.getData();
            if (activity.orderResponse != null) {
                activity.showPopDialog(activity.orderResponse.getTitle(),
                        activity.orderResponse.getMessage(), false, new OrderExitClickListener(this));
            } else {
                // When a 502 carries no body, every activity is finished and the app market opens
                // without a popup.
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
        } else {
            // The retry adds another 3000 to waitedMillis when it runs.
            AppRuntime.mainHandler.postDelayed(new RetryOrderRequestRunnable(this), 3000);
        }
    }
}
