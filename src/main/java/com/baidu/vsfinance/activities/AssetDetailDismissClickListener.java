/*
 * Closes the asset detail popup by calling dismissPopDialog on the owning AssetDetailActivity
 * whenever the attached view is clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AssetDetailDismissClickListener implements View.OnClickListener {
    final AssetDetailActivity activity;

    AssetDetailDismissClickListener(AssetDetailActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissPopDialog();
    }
}
