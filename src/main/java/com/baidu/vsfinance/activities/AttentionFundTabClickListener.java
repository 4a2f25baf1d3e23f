/*
 * Switches the attention screen to the fund filter (filter 1) when its tab is clicked, restyling
 * the two tab labels and reloading through the tab refresher. It mirrors
 * AttentionAllTabClickListener, with isFirstLoad guarding this tab.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.R;

class AttentionFundTabClickListener implements View.OnClickListener {
    final MyAttentionActivity activity;

    AttentionFundTabClickListener(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onClick(View v) {
        com.baidu.mobstat.e.a(this.activity, "guanzhuleixing", "");
        // Runs only while isFirstLoad is false. Setting it true and isResumed false blocks repeat
        // clicks here and re-enables the all tab's handler.
        if (!this.activity.isFirstLoad) {
            this.activity.editLabelView.setTextColor(this.activity.getResources().getColor(R.color.color_e24545));
            this.activity.editLabelView.setBackgroundResource(R.drawable.icon_stocktab_left_c2);
            this.activity.titleView.setTextColor(this.activity.getResources().getColor(R.color.color_ffffff));
            this.activity.titleView.setBackgroundResource(R.drawable.icon_stocktab_right_c1);
            if (this.activity.emptyView.getVisibility() == View.VISIBLE) {
                this.activity.showEmptyView(false);
            }
            this.activity.currentFilter = 1;
            // The filter is set before switchTab so the request creator and retry tasks read the
            // new value.
            this.activity.tabRefresher.switchTab(this.activity.currentFilter);
            this.activity.isFirstLoad = true;
            this.activity.isResumed = false;
        }
    }
}
