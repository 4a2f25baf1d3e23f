/*
 * Click handler that closes AssetDetailActivity's pop dialog through dismissPopDialog and does
 * nothing else.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PopDismissListener2 implements View.OnClickListener {

    final AssetDetailActivity activity;

    PopDismissListener2(AssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopDialog();

    }

}
