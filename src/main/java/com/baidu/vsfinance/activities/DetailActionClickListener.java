/*
 * Click listener that calls openHistory on its FundDetailActivity, whichever view was clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DetailActionClickListener implements View.OnClickListener {

   final FundDetailActivity activity;

DetailActionClickListener(final FundDetailActivity activity) {
    super();
    this.activity = activity;
}

@Override
public void onClick(final View v) {
    activity.openHistory();
}
}
