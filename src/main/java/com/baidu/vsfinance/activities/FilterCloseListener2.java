/*
 * Click listener that finishes its FundFilterActivity and then calls the activity's
 * activityAnimDown.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FilterCloseListener2 implements View.OnClickListener {

   final FundFilterActivity activity;
    FilterCloseListener2(final FundFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
        activity.activityAnimDown();
    }
}
