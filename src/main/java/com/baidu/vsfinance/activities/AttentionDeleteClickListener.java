/*
 * Deletes the checked funds in the current tab and returns the attention screen to a consistent
 * state. It removes the selection, flags the attention data as changed in preferences, leaves edit
 * mode when nothing remains, resets the selection count and bottom bar, and reloads the active
 * filter.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.common.prefs.PreferenceHelper;

import java.util.List;

class AttentionDeleteClickListener implements View.OnClickListener {
    final MyAttentionActivity activity;

    AttentionDeleteClickListener(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLoadingProgress("正在删除请稍候...", false, null, null);
        // The list belongs to the adapter of the tab the pager currently shows, so removeSelected
        // edits what that tab displays.
        List<Fund> data = this.activity.fundAdapters[this.activity.tabPager.getSelectedIndex()].getList();
        this.activity.removeSelected(data);

        //保存关注数据的变更
        PreferenceHelper.getInstance().putBoolean("isUpdate", true);

        this.activity.dismissLoadingProgress();

        // An empty or null list after removal leaves edit mode: the bottom bar is hidden, the
        // toggle icon reset and the empty view shown.
        if (data == null || data.size() <= 0) {
            this.activity.bottomBar.setVisibility(View.GONE);
            this.activity.editToggleButton.setImageResource(R.drawable.icon_removal_fromstock);
            this.activity.showEmptyView(true);
            this.activity.isEditing = false;
        } else {
            this.activity.showEmptyView(false);
        }
        // The count is cleared before refreshBottomBar so the bar reflects that no item is
        // selected.
        this.activity.selectedCount = 0;
        this.activity.refreshBottomBar();

        // Reloads the tab for the active filter so the view matches the data after deletion.
        this.activity.tabRefresher.switchTab(this.activity.currentFilter);

        //保存关注数据的变更
        PreferenceHelper.getInstance(this.activity.getApplicationContext()).putBoolean("isUpdate", true);
    }
}
