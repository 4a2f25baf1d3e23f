/*
 * Click listener that finishes its FundRateListActivity, whichever view was clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RateListCloseListener implements View.OnClickListener {

   final FundRateListActivity activity;
    RateListCloseListener(final FundRateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
