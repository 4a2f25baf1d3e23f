/*
 * Click listener that holds an AssetDetailActivity; its onClick reads neither the view nor the
 * stored activity and takes no action.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AssetDetailNoOpClickListener
    implements View.OnClickListener
{

    final AssetDetailActivity activity;

    @Override
    public void onClick(View view)
    {
    }

    AssetDetailNoOpClickListener(AssetDetailActivity assetDetailActivity)
    {
        activity = assetDetailActivity;
    }
}
