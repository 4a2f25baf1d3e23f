/*
 * Load listener for the recommended products screen. onStart triggers loadRecommend; onResult
 * finishes the pull-to-refresh, then binds a valid RecommendProductResponse or shows the overlay
 * with a toast.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.views.HttpCallback;
import com.baidu.vsfinance.wealth.response.RecommendProductResponse;
import com.common.async_http.HttpResult;

class RecommendProductLoadListener implements HttpCallback {
    final RecommendProductActivity activity;

    RecommendProductLoadListener(RecommendProductActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onStart() {
        this.activity.loadRecommend();
    }

    @Override
    public void onResult(HttpResult httpResult) {
        // As on the other screens, state 3 leaves the refresh view untouched.
        if (this.activity.scrollView.getState() != 3) {
            this.activity.scrollView.onRefreshComplete();
        }
        // Success needs a successful result with non-null data of type RecommendProductResponse;
        // only then is the overlay hidden.
        if (httpResult.isSuccess() && httpResult.getData() != null && (httpResult.getData() instanceof RecommendProductResponse)) {
            this.activity.recommendResponse = (RecommendProductResponse) httpResult.getData();
            this.activity.bindRecommend();
            this.activity.setOverlayVisible(false);
        } else if (httpResult.getStatus() == 401) {
            this.activity.setOverlayVisible(true);
            Toast.makeText(this.activity, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.setOverlayVisible(true);
            Toast.makeText(this.activity, "理財精选获取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
