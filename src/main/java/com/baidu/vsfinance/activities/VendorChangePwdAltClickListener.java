/*
 * Opens VendorChangePwdActivity for the store in storeId, passing storeName plus a fixed suffix as
 * vendor_name. The popup is closed only after startActivity has been called.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class VendorChangePwdAltClickListener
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

    VendorChangePwdAltClickListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
