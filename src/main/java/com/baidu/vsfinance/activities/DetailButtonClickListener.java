/*
 * Click listener that calls openManagerInfo on its FundDetailActivity, ignoring which view was
 * clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DetailButtonClickListener implements View.OnClickListener {

   final FundDetailActivity activity;

DetailButtonClickListener(final FundDetailActivity activity) {
    super();
    this.activity = activity;
}

@Override
public void onClick(final View v) {
    activity.openManagerInfo();
}
}
