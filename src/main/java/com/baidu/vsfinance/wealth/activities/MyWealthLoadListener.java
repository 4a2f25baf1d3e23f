/*
 * Drives the my-wealth screen's load cycle. onStart asks the activity to load assets. onResult
 * ends the pull-to-refresh, then either stores and applies the MyWealthResponse or picks an
 * overlay and a toast based on the kind of failure.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.views.HttpCallback;
import com.baidu.vsfinance.wealth.response.MyWealthResponse;
import com.common.async_http.HttpResult;
import com.common.util.DeviceInfoHelper;

class MyWealthLoadListener implements HttpCallback {
    final MyWealthActivity activity;

    MyWealthLoadListener(MyWealthActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onStart() {
        this.activity.loadAssets();
    }

    @Override
    public void onResult(HttpResult httpResult) {
        // Skipped when the scroll view reports state 3; in every other state the refresh indicator
        // is finished before the result is examined.
        if (this.activity.scrollView.getState() != 3) {
            this.activity.scrollView.onRefreshComplete();
        }
        if (!httpResult.isSuccess() || httpResult.getData() == null || !(httpResult.getData() instanceof MyWealthResponse)) {
            // Failure branches are checked in order: status 401 hides the overlay and toasts the
            // server message; no network or status 6000 shows the overlay; anything else hides the
            // overlay and toasts a fixed message.
            if (httpResult.getStatus() == 401) {
                this.activity.setOverlayVisible(false);
                Toast.makeText(this.activity, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (!DeviceInfoHelper.getInstance().isNetworkAvailable(this.activity.getApplicationContext())) {
                this.activity.setOverlayVisible(true);
            } else if (httpResult.getStatus() == 6000) {
                this.activity.setOverlayVisible(true);
            } else {
                this.activity.setOverlayVisible(false);
                Toast.makeText(this.activity, "我的理财获取失败", Toast.LENGTH_SHORT).show();
            }
            // Every failure path resets isOpen and dismisses the loading progress before
            // returning, so the success steps below are skipped.
            this.activity.isOpen = false;
            this.activity.dismissLoadingProgress();
            return;
        }
        // On success the response is stored on the activity before applyWealthData is called, and
        // the overlay is hidden afterwards.
        this.activity.myWealthResponse = (MyWealthResponse) httpResult.getData();
        this.activity.applyWealthData();
        this.activity.setOverlayVisible(false);
        this.activity.dismissLoadingProgress();
    }
}
