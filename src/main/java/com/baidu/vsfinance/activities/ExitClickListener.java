/*
 * Click handler that first closes the market popup dialog and then calls finishAllActivities on
 * the market activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final MarketActivity activity;

    ExitClickListener(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopupDialog();
        activity.finishAllActivities();

    }

}
