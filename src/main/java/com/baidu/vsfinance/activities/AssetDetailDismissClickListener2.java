/*
 * Click handler that closes the pop dialog of the AssetDetailActivity it holds, and has no other
 * effect.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AssetDetailDismissClickListener2 implements View.OnClickListener
{
    final AssetDetailActivity activity;

    AssetDetailDismissClickListener2(AssetDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dismissPopDialog();
    }
}
