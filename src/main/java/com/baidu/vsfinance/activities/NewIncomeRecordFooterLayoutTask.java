/*
 * Places the bottom bar of the income record screen after layout by comparing the combined height
 * of content, list, header and title bar with the screen height.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.common.util.StringUtils;

class NewIncomeRecordFooterLayoutTask implements Runnable
{
    final NewIncomeRecordActivity activity;

    NewIncomeRecordFooterLayoutTask(NewIncomeRecordActivity activity)
    {
        this.activity = activity;
    }

    public void run() {
        // When the content fills the screen, the bar is hidden but keeps its space. Otherwise the
        // list footer is removed and the bar shows, pinned to the bottom with 15dp top and bottom
        // margins.
        if((activity.contentLayout4.getHeight() + activity.listView.getHeight() + activity.headerLayout.getHeight() + activity.getTitleBarHeight()) >=
                StringUtils.getScreenHeight(activity.getApplicationContext()))
        {
            activity.bottomBar.setVisibility(View.INVISIBLE);
        } 
        else {
            activity.listView.removeFooterView(activity.footerView);
            activity.bottomBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
            		RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, StringUtils.dipToPx(activity.getApplicationContext(), 15), 0, StringUtils.dipToPx(activity.getApplicationContext(), 15));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, activity.listView.getId());
            activity.bottomBar.setLayoutParams(params);
        }
        // The empty layout is shown in both cases.
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
