/*
 * Toggles between selecting and clearing every fund in the currently shown attention tab. The
 * choice depends on the select-all button's label, and the handler then redraws the tab and
 * updates the bottom bar.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.models.Fund;

import java.util.List;

class AttentionToggleSelectionClickListener implements View.OnClickListener {
    final MyAttentionActivity activity;

    AttentionToggleSelectionClickListener(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onClick(View v) {
        //全选状态切换
        List<Fund> data = this.activity.fundAdapters[this.activity.tabPager.getSelectedIndex()].getList();
        // The button's trimmed label decides the direction: a label equal to "" selects all, and
        // any other label clears every selection.
        if (this.activity.selectAllButton.getText().toString().trim().equals("")) {
            this.activity.setAllSelected(data, true);
        } else {
            this.activity.setAllSelected(data, false);
        }
        //刷新界面状态
        this.activity.fundAdapters[this.activity.tabPager.getSelectedIndex()].notifyDataSetChanged();
        this.activity.refreshBottomBar();
    }
}
