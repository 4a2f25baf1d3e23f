/*
 * Handles each reply while BuyMoreActivity polls an order. Every reply first adds its elapsed time
 * to the activity's pollTime and clears orderRequest. After that, only the reply whose sequence
 * matches the activity's current orderCount is processed. A successful OrderResponse goes to
 * handleOrderResponse, while statuses 401, 501 and 502 dismiss the progress and show a toast or
 * dialog. Anything else posts OrderRetryRunnable to poll the same order again after 3000 ms.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.OrderRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

/**
 * 扣款请求的回调
 */
class OrderResponseCallback extends ResponseCallback {

    final BuyMoreActivity activity;
    /**
     * The send time, on the System.currentTimeMillis scale, from which the elapsed time added to
     * pollTime is measured.
     */
    private final long startTime;
    /**
     * Kept so that a retry polls the order this callback was created for, not whatever order the
     * activity holds later.
     */
    final String orderNo;

    OrderResponseCallback(BuyMoreActivity activity, String seq, long startTime, String orderNo) {
        super(seq);
        this.activity = activity;
        this.startTime = startTime;
        this.orderNo = orderNo;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Example: with startTime 10000 and a reply at 11200, this adds 1200 ms; a retry then adds
        // 3000 more in OrderRetryRunnable.
        activity.pollTime += System.currentTimeMillis() - startTime;

        activity.orderRequest = null;

        // 只处理当前序号的请求
        if (!getSeq().equals("" + activity.orderCount)) {
            // A stale reply, for example seq "2" while orderCount is 3, stops here; its time has
            // already been counted and orderRequest already cleared.
            return;
        }

        if (result != null && result.getData() != null && result.isSuccess() && result.getData() instanceof OrderRequest.OrderResponse) {

            activity.orderResponse = (OrderRequest.OrderResponse) result.getData();
            activity.handleOrderResponse(activity.orderResponse);
        } else if (result != null && result.getStatus() == 401) {
            activity.dismissLoadingProgress();

            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result != null && result.getStatus() == 501) {
            activity.dismissLoadingProgress();
            activity.orderResponse = (OrderRequest.OrderResponse) result.getData();
            if (activity.orderResponse != null) {
                activity.showPopDialog(activity.orderResponse.getTitle(), activity.orderResponse.getMessage(), false, new OrderDismissPopDialogListener(this));
            }
        } else if (result != null && result.getStatus() == 502) {
            activity.dismissLoadingProgress();
            activity.orderResponse = (OrderRequest.OrderResponse) result.getData();
            if (activity.orderResponse != null) {
                activity.showPopDialog(activity.orderResponse.getTitle(), activity.orderResponse.getMessage(), false, new OrderExitAppListener(this));
            } else {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
        } else {
            //扣款没成功3s后重新扣款
            AppRuntime.mainHandler.postDelayed(new OrderRetryRunnable(this), 3000L);
        }
    }

}
