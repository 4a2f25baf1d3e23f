/*
 * Receives the hot plate list's load results. onResult rebuilds activity.items from the response:
 * first a title bean made from its display name and update date, then every plate it lists. It
 * then sets the page total and refreshes the adapter. onStatusResult dismisses the loading
 * progress and shows an overlay, a toast or a page total reset, depending on whether a list is
 * already shown.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.vsfinance.models.HotplateCellTitleBean;
import com.baidu.vsfinance.response.HotplateResponse;
import com.common.util.DeviceInfoHelper;

import java.util.ArrayList;

class HotplateResultListener implements RefreshResultListener {

    final HotplateActivity activity;

    HotplateResultListener(HotplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusResult(RefreshListViewEx listView, boolean fromCache, boolean success,
                               int errNo, String errMsg) {
        activity.dismissLoadingProgress();

        if (!success) {
            // With nothing shown yet, a failure shows the overlay for error 6000 or when there is
            // no network. Otherwise it hides the overlay and toasts a load failure.
            if (activity.items == null || activity.items.size() == 0) {
                if (errNo == 6000) {
                    activity.setOverlayVisible(true);
                } else {
                    // 判断是否有网络
                    if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                        activity.setOverlayVisible(true);
                    } else {
                        activity.setOverlayVisible(false);
                        Toast.makeText(activity.getApplicationContext(),
                                "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Rows already shown stay on screen. Error 401 toasts the server's message, any
                // other error a generic failure, and the page total drops to 0.
                if (errNo == 401) {
                    Toast.makeText(activity.getApplicationContext(), errMsg, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
                }
                activity.pageBean.setTotalSize(0);
            }
        } else {
            if (activity.items == null || activity.items.size() == 0) {
                activity.pageBean.setTotalSize(0);
                activity.adapter.setLoadingMore(false);
            } else {
                activity.adapter.setLoadingMore(true);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(RefreshListViewEx listView, boolean fromCache, Object data) {
        if (null != data && data instanceof HotplateResponse) {
            HotplateResponse response = (HotplateResponse) data;
            // An existing list is cleared in place rather than replaced.
            if (activity.items != null) {
                activity.items.clear();
            } else {
                activity.items = new ArrayList<Object>();
            }

            HotplateCellTitleBean bean = new HotplateCellTitleBean();
            bean.setHbTitle(response.getDisplay_name());
            bean.setUpdateDate(response.getUpdate_date());

            activity.items.add(bean);


            activity.items.addAll(response.getPlate_list());

            // The total includes the title row, so a title plus 5 plates gives 6.
            activity.pageBean.setTotalSize(activity.items.size());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
