/*
 * Handles the fund-detail reply for FundDetailActivity. A successful reply of the expected type is
 * stored, loadingFlag is raised, and the other info and the detail response are applied to the
 * screen. On failure, the status code selects a dialog or app-market exit, a toast, a buy tip
 * built from two string resources, or the overlay. Every failure path ends by hiding the loading
 * progress.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetFundDetailRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class FundDetailCallback extends ResponseCallback {
    final FundDetailActivity activity;

    FundDetailCallback(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        this.activity.detailRequest = null;
        if ((result.isSuccess()) && (result.getData() != null) && ((result.getData() instanceof GetFundDetailRequest.FundDetailResponse))) {
            this.activity.detailResponse = ((GetFundDetailRequest.FundDetailResponse) result.getData());
            // loadingFlag is set before the fill calls. FundDetailPageChangeListener and
            // InitTabRunnable request curves only once it is true.
            this.activity.loadingFlag = true;
            this.activity.fillOtherInfo();
            this.activity.applyDetailResponse();
        } else {
            if (result.getStatus() == 502) {
                activity.detailResponse = ((GetFundDetailRequest.FundDetailResponse) result.getData());
                if (activity.detailResponse != null) {
                    activity.showPopDialog(this.activity.detailResponse.getTitle(), this.activity.detailResponse.getMessage(), false, new FundDetailErrorClickListener(this));
                } else {
                    this.activity.finishAllActivities();
                    FundUtils.openAppMarket(activity);
                }
            } else if (result.getStatus() == 401) {
                Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (result.getStatus() == 5004) {
                String str1 = this.activity.getResources().getString(2131165283);
                String str2 = this.activity.getResources().getString(2131165285);
                FundDetailActivity.callShowBuyTip(this.activity, str1, str2);
            } else if (result.getStatus() == 6000) {
                activity.setOverlayVisible(true);
            } else if (!DeviceInfoHelper.getInstance().isNetworkAvailable(this.activity.getApplicationContext())) {
                activity.setOverlayVisible(true);
            } else {
                Toast.makeText(this.activity, 2131165284, Toast.LENGTH_SHORT).show();
            }
            this.activity.dismissLoadingProgress();
        }
    }
}
