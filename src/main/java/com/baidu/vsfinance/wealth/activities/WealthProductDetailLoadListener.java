/*
 * Load listener for the product detail screen. onStart calls requestDetail. onResult either stores
 * the WealthProductDetailResponse and its detail before bindDetail, or picks an overlay or a toast
 * based on the kind of failure.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.views.HttpCallback;
import com.baidu.vsfinance.wealth.response.WealthProductDetailResponse;
import com.common.async_http.HttpResult;
import com.common.util.DeviceInfoHelper;

class WealthProductDetailLoadListener implements HttpCallback {
    final WealthProductDetailActivity activity;

    WealthProductDetailLoadListener(WealthProductDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onStart() {
        this.activity.requestDetail();
    }

    @Override
    public void onResult(HttpResult httpResult) {
        // All handling is nested inside this check, so in state 3 the whole result is skipped,
        // including dismissing the progress.
        if (this.activity.refreshScrollView.getState() != 3) {
            this.activity.refreshScrollView.onRefreshComplete();
            if (!httpResult.isSuccess() || httpResult.getData() == null || !(httpResult.getData() instanceof WealthProductDetailResponse)) {
                // Failure cases are checked in order: status 401 toasts the server message and
                // leaves the overlay as it is; no network or status 6000 shows the overlay; any
                // other failure hides it and toasts a fixed message.
                if (httpResult.getStatus() == 401) {
                    Toast.makeText(this.activity, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (!DeviceInfoHelper.getInstance().isNetworkAvailable(this.activity.getApplicationContext())) {
                    this.activity.setOverlayVisible(true);
                } else if (httpResult.getStatus() == 6000) {
                    this.activity.setOverlayVisible(true);
                } else {
                    this.activity.setOverlayVisible(false);
                    Toast.makeText(this.activity, "基金详情获取失败", Toast.LENGTH_SHORT).show();
                }
                this.activity.dismissLoadingProgress();
                return;
            }
            // Both the response and its detail are stored before bindDetail runs, and the overlay
            // is hidden only after binding.
            this.activity.detailResponse = (WealthProductDetailResponse) httpResult.getData();
            this.activity.detail = this.activity.detailResponse.getDetail();
            this.activity.bindDetail();
            this.activity.setOverlayVisible(false);
            this.activity.dismissLoadingProgress();
        }
    }
}
