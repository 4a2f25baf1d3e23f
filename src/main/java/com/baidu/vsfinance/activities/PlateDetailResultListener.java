/*
 * Receives load results for one plate's fund list. onResult replaces the contents of
 * activity.funds with the response's fund list, sets the page total, refreshes the adapter and
 * sets the screen title from the response's display name. onStatusResult dismisses the loading
 * progress and shows an overlay, a toast or a page total reset, depending on whether funds are
 * already shown.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.vsfinance.models.PlateFundListData;
import com.baidu.vsfinance.response.PlateFundListResponse;
import com.common.util.DeviceInfoHelper;

import java.util.ArrayList;

class PlateDetailResultListener implements RefreshResultListener {

    final HotplateDetailActivity activity;

    PlateDetailResultListener(HotplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusResult(RefreshListViewEx listView, boolean fromCache, boolean success,
                               int errNo, String errMsg) {
        activity.dismissLoadingProgress();
        if (!success) {
            // With no funds shown yet, error 6000 or a missing network shows the overlay.
            // Otherwise the overlay is hidden and a load failure toast appears.
            if (activity.funds == null || activity.funds.size() == 0) {
                if (errNo == 6000) {
                    this.activity.setOverlayVisible(true);
                } else {
                    // 判断是否有网络
                    if (!DeviceInfoHelper.getInstance().isNetworkAvailable(this.activity.getApplicationContext())) {
                        this.activity.setOverlayVisible(true);
                    } else {
                        this.activity.setOverlayVisible(false);
                        Toast.makeText(this.activity.getApplicationContext(),
                                "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Funds already shown stay on screen. Error 401 toasts the server's message, any
                // other error a generic failure, and the page total drops to 0.
                if (errNo == 401) {
                    Toast.makeText(this.activity.getApplicationContext(), errMsg, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(this.activity.getApplicationContext(),
                            "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
                }
                this.activity.pageBean.setTotalSize(0);
            }
        } else {
            // On success, loadingMore is true only when at least one fund is listed; an empty list
            // also zeroes the page total.
            if (activity.funds == null || activity.funds.size() == 0) {
                this.activity.pageBean.setTotalSize(0);
                this.activity.adapter.setLoadingMore(false);
            } else {
                this.activity.adapter.setLoadingMore(true);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(RefreshListViewEx listView, boolean fromCache, Object data) {
        if (null != data && data instanceof PlateFundListResponse) {
            PlateFundListResponse response = (PlateFundListResponse) data;
            // An existing list is cleared in place; otherwise a new empty one is created before
            // the new funds are added.
            if (this.activity.funds != null) {
                this.activity.funds.clear();
            } else {
                this.activity.funds = new ArrayList<PlateFundListData>();
            }
            this.activity.funds.addAll(response.getFund_list());

            this.activity.pageBean.setTotalSize(this.activity.funds.size());
            this.activity.adapter.notifyDataSetChanged();

            this.activity.titleView.setText(response.getDisplay_name());
        }
    }
}
