/*
 * Click handler that closes MyNewAssetActivity's pop dialog through dismissPopDialog and does
 * nothing more.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final MyNewAssetActivity activity;

    DismissClickListener(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopDialog();

    }

}
