/*
 * Receives the outcomes of term product list loads. onResult merges a TermProductResponse page
 * into the activity's products list and updates pageBean's total size. onStatusResult chooses the
 * overlay, toasts and the adapter's empty state from success, status and whether any products are
 * held.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.vsfinance.wealth.response.TermProductResponse;
import com.common.util.DeviceInfoHelper;

class TermProductLoadListener implements RefreshResultListener {
    final TermProductActivity activity;

    TermProductLoadListener(TermProductActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onStatusResult(RefreshListViewEx refreshListViewEx, boolean refresh, boolean isSuccess, int status, String msg) {
        // Loading progress is dismissed first for every status, success or not.
        this.activity.dismissLoadingProgress();
        if (!isSuccess) {
            if (status == 401) {
                Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            } else if (this.activity.products == null || this.activity.products.size() == 0) {
                if (status == 6000) {
                    this.activity.setOverlayVisible(true);
                } else if (DeviceInfoHelper.getInstance().isNetworkAvailable(this.activity.getApplicationContext())) {
                    this.activity.setOverlayVisible(false);
                    Toast.makeText(this.activity.getApplicationContext(), "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
                } else {
                    this.activity.setOverlayVisible(true);
                }
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
            }
            // Any failure sets the total size to 0.
            this.activity.pageBean.setTotalSize(0);
        } else {
            // On success, the empty state follows the product count. An empty list sets the total
            // to 0 and flags the adapter to show its empty view.
            if (this.activity.products == null || this.activity.products.size() == 0) {
                this.activity.pageBean.setTotalSize(0);
                this.activity.adapter.setHasData(false);
                this.activity.adapter.setShowEmpty(true);
            } else {
                this.activity.adapter.setHasData(true);
                this.activity.adapter.setShowEmpty(false);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(RefreshListViewEx refreshListViewEx, boolean refresh, Object result) {
        if (result != null && (result instanceof TermProductResponse)) {
            TermProductResponse listBean = (TermProductResponse) result;
            // When refresh is false, the list is cleared before adding, so the page replaces
            // earlier rows; when refresh is true, the page is appended.
            if (!refresh) {
                this.activity.products.clear();
            }
            // A null list in the response adds nothing, but the total below is still updated.
            if (listBean.getList() != null) {
                this.activity.products.addAll(listBean.getList());
            }
            // The total tracks the merged list; for example, 10 rows held plus 5 appended gives
            // 15.
            this.activity.pageBean.setTotalSize(this.activity.products.size());
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
