/*
 * Takes page results for the history list and copies their items and total size into the
 * activity's historyList and pageBean. Status callbacks are ignored.
 */
package com.baidu.vsfinance.activities;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.vsfinance.response.HistoryResponse;

class HistoryLoadListener implements RefreshResultListener {

   final HistoryJzActivity activity;

   HistoryLoadListener(final HistoryJzActivity activity) {
       super();
       this.activity = activity;
   }

    @Override
    public void onResult(RefreshListViewEx listView, boolean refresh, Object result) {
        // When refresh is false the list is cleared first, so the result replaces it; when true,
        // items are appended. A null or non-HistoryResponse result leaves the list as it is after
        // that step.
        if (!refresh) {
            activity.historyList.clear();
        }
        if (result != null && result instanceof HistoryResponse) {
            HistoryResponse data = (HistoryResponse) result;
            if (data.getList() != null) activity.historyList.addAll(data.getList());
            activity.pageBean.setTotalSize(data.getTotal_size());
        }
    }

    @Override
    public void onStatusResult(RefreshListViewEx listView, boolean refresh, boolean haveNext, int page, String result) {
    }
}
