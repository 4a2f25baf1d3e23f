/*
 * Handles TabRefreshController results for the attention tabs. onProcessData merges each page of
 * funds into the tab's adapter list and sorts it. onDidRefresh then resets edit mode, reloads the
 * tab and toggles the empty view from the adapter's list size. A false refreshing flag means the
 * list is replaced, and a true flag means new items are appended.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.framework.ui.TabRefreshController;
import com.baidu.vsfinance.R;
import com.common.async_http.AsyncHttpTask;
import com.common.util.StringUtils;

import java.util.List;

class AttentionRefreshListener implements TabRefreshController.RefreshListener {
    final MyAttentionActivity activity;

    AttentionRefreshListener(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onDidRefresh(int dataType,int tabIndex, boolean refreshing, boolean reachEnd, String message) {
        // A non-refreshing load replaces the list, so any selection and edit mode refer to items
        // that may be gone; they are reset and the bottom bar hidden.
        if (!refreshing) {
            this.activity.selectedCount = 0;
            this.activity.isEditing = false;

            this.activity.bottomBar.setVisibility(View.GONE);

            this.activity.editToggleButton.setImageResource(R.drawable.icon_removal_fromstock);
            this.activity.refreshBottomBar();
        }
        if (reachEnd) {
            if (!StringUtils.isEmpty(message) && message.equals("")) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!refreshing) {
                // Reloads the tab only for a replacing load that has not reached the end.
                this.activity.reloadTab(tabIndex);
            }
            if (!StringUtils.isEmpty(message) && message.equals("")) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        }
        // The empty view follows the adapter's list after processing, so a tab whose load returned
        // nothing shows it.
        if (this.activity.fundAdapters[tabIndex].getList().size() == 0) {
            this.activity.showEmptyView(true);
        } else {
            this.activity.showEmptyView(false);
        }
    }

    @Override
    public void onProcessData(int dataType,int tabIndex, boolean isRefreshing, List newList, List rawList) {
        // In the fake-test mode only the raw list is cleared on a replacing load, and the
        // adapter's list is left as it was.
        if (AsyncHttpTask.fakeTest) {
            if (!isRefreshing) {
                rawList.clear();
            }
        } else {
            // With no search keyword, new funds are appended to the adapter's existing list, which
            // is first cleared on a replacing load.
            if (this.activity.currentKeyword.equals("")) {
                if (!isRefreshing) {
                    this.activity.fundAdapters[tabIndex].getList().clear();
                }
                this.activity.fundAdapters[tabIndex].getList().addAll(newList);
                try {
                    //按某字段排序
                    this.activity.sortByColumn(this.activity.fundAdapters[tabIndex].getList(), tabIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With a keyword, a replacing load hands newList itself to the adapter instead of
                // copying it into the current list.
                if (!isRefreshing) {
                    this.activity.fundAdapters[tabIndex].setList(newList);
                } else {
                    this.activity.fundAdapters[tabIndex].getList().addAll(newList);
                }
                try {
                    //按某字段排序
                    this.activity.sortByColumn(this.activity.fundAdapters[tabIndex].getList(), tabIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Notifies the adapter after sorting so rows are drawn in the sorted order.
                this.activity.fundAdapters[tabIndex].notifyDataSetChanged();
            }
        }
    }
}
