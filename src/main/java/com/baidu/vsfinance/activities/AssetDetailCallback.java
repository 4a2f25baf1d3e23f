/*
 * Handles the reply to an asset-detail request for AssetDetailActivity. A reply is used only when
 * the sequence given at construction equals the activity's current requestCounter, so replies to
 * older requests are dropped. A successful reply of the expected type is stored in detailResponse
 * and the status bar is built from it. Otherwise the loading progress is hidden, and the status
 * code chooses between a dialog or app-market exit, a toast, or the overlay.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetAssestDetailRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class AssetDetailCallback extends ResponseCallback {
    final AssetDetailActivity activity;

    AssetDetailCallback(AssetDetailActivity assetDetailActivity, String seq) {
        super(seq);
        this.activity = assetDetailActivity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // The check compares strings: a counter of 5 matches only a seq of "5". A stale reply
        // leaves detailRequest as it is, so the newer request stays tracked.
        if (getSeq().equals("" + this.activity.requestCounter)) {
            this.activity.detailRequest = null;
            if ((result.isSuccess()) && (result.getData() != null) && ((result.getData() instanceof GetAssestDetailRequest.AssestDetailResponse))) {
                this.activity.detailResponse = ((GetAssestDetailRequest.AssestDetailResponse) result.getData());
                this.activity.initStatusBar();
            } else {
                this.activity.dismissLoadingProgress();
                // For 502 the failed reply's data is still read as a detail response, and its
                // title and message fill a dialog; with no data, all activities close and the app
                // market opens.
                if (result.getStatus() == 502) {
                    activity.detailResponse = ((GetAssestDetailRequest.AssestDetailResponse) result.getData());
                    if (activity.detailResponse != null) {
                        activity.showPopDialog(activity.detailResponse.getTitle(), this.activity.detailResponse.getMessage(), false, new ExitConfirmListener(this));
                    } else {
                        activity.finishAllActivities();
                        FundUtils.openAppMarket(activity);
                    }
                } else if (result.getStatus() == 401) {
                    Toast.makeText(this.activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (result.getStatus() == 6000) {
                    activity.setOverlayVisible(true);
                } else if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                    activity.setOverlayVisible(true);
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), "资产详情获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
