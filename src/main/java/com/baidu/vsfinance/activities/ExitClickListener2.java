/*
 * Exit button handler: closes the popup dialog first, then calls finishAllActivities on
 * MyNewAssetActivity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class ExitClickListener2 implements View.OnClickListener {

    final MyNewAssetActivity activity;

    ExitClickListener2(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopupDialog();
        activity.finishAllActivities();
    }

}
