/*
 * Reacts to market list refresh results. onDidRefresh shows feedback when a load fails.
 * onProcessData puts a loaded page into the adapter at index firstPage, re-sorts it and redraws.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.framework.ui.TabRefreshController.RefreshListener;
import com.common.util.DeviceInfoHelper;

import java.util.List;

class MarketRefreshListener implements RefreshListener {
	
	final MarketActivity activity;
	
	MarketRefreshListener(final MarketActivity activity) {
		this.activity = activity;
	}
	

    @Override
    public void onDidRefresh(int i, int firstPage, boolean isLoadMore,
                             boolean isSuc, String errCode) {
        // Only failures are handled; a successful refresh needs no feedback here.
        if (!isSuc) {
            // The error layout is hidden first, so it reappears only if one of the checks below
            // shows it again.
            if (activity.netErrorLayout.getVisibility() == View.VISIBLE) {
                activity.netErrorLayout.setVisibility(View.GONE);
            }
            // Code 401 shows a toast asking the user to log in again and never shows the error
            // layout.
            if (errCode.equals("401")) {
                Toast.makeText(
                        activity.getApplicationContext(),
                        "百度账号验证错误，请您重新登录", Toast.LENGTH_SHORT).show();

            } else {
                // The error layout is shown only when the tab has no rows: code 6000 always shows
                // it, other codes show it only when there is no network, and with a network a
                // retry toast appears instead. A tab that already has rows gets the toast, so its
                // data stays visible.
                if (activity.fundListAdapters[firstPage].getList().size() == 0) {
                    if (errCode.equals(String.valueOf(6000))) {
                        if (activity.netErrorLayout.getVisibility() == View.GONE) {
                            activity.netErrorLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        boolean isAvailable = DeviceInfoHelper.getInstance().isNetworkAvailable(
                                activity.getApplicationContext());
                        if (!isAvailable) {
                            if (activity.netErrorLayout.getVisibility() == View.GONE) {
                                activity.netErrorLayout
                                        .setVisibility(View.VISIBLE);
                            }
                        }else{
                        	 Toast.makeText(activity.getApplicationContext(),
                                     "加载失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "加载失败，请重试",
                            Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onProcessData(int i, int firstPage, boolean isLoadMore,
                              List list, List data) {
        activity.clearAttention(list);
        // A fresh load replaces the list and a load-more appends to it; either way the whole
        // merged list is re-sorted afterwards.
        if (!isLoadMore) {
            activity.fundListAdapters[firstPage].setList(list);
        } else {
            activity.fundListAdapters[firstPage].getList().addAll(list);
        }
        // A failing sort is logged and swallowed, so the adapter is still notified with the
        // unsorted data.
        try {
            activity.sort(activity.fundListAdapters[firstPage].getList(),
                    firstPage);
        } catch (Exception e) {

            e.printStackTrace();
        }
        activity.fundListAdapters[firstPage].notifyDataSetChanged();

    }


}
