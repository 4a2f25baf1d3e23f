/*
 * Launches VendorChangePwdActivity with storeId as vendor_id and storeName with a suffix as
 * vendor_name, then dismisses the activity's popup dialog.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class VendorChangePwdClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, VendorChangePwdActivity.class);
        intent.putExtra("vendor_id", activity.storeId);
        intent.putExtra("vendor_name", (new StringBuilder()).append(activity.storeName).append("\u8D26\u6237").toString());
        activity.startActivity(intent);
        activity.dismissPopupDialog();
    }

    VendorChangePwdClickListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
