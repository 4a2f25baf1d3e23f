/*
 * Handles the stock detail response for StockDetailActivity. On success it stores the
 * StockDetailResponse, fills the screen, hides the progress and starts loading the first chart
 * page. On failure it shows one notice chosen by cause and then hides the progress.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.response.StockDetailResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class StockDetailCallback extends ResponseCallback {
    final StockDetailActivity activity;

    StockDetailCallback(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.stockCurveRequest = null;
        if (result.isSuccess() && result.getData() != null && (result.getData() instanceof StockDetailResponse)) {
            activity.stockDetail = (StockDetailResponse) result.getData();
            activity.fillStockDetail();
            activity.dismissLoadingProgress();
            // Page 0's curve is requested only after the detail has arrived and been filled in.
            activity.loadPage(activity.pageHolders.get(0), 0);
        } else {
            // Status 401 toasts the server message, 6000 or no network shows the overlay, and
            // anything else toasts the request_failure string.
            if (result.getStatus() == 401) {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (result.getStatus() == 6000) {
                activity.setOverlayVisible(true);
            } else if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                activity.setOverlayVisible(true);
            } else {
                Toast.makeText(activity, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
            activity.dismissLoadingProgress();
        }
    }
}
