/*
 * Opens VendorChangePwdActivity for the current vendor of WealthBuyActivity. It passes vendorId
 * and a display name built from store plus the account suffix, then dismisses the activity's popup
 * dialog.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.activities.VendorChangePwdActivity;

class ChangeVendorPwdClickListener implements View.OnClickListener {
    final WealthBuyActivity activity;

    ChangeVendorPwdClickListener(WealthBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, VendorChangePwdActivity.class);
        intent.putExtra("vendor_id", activity.vendorId);
        intent.putExtra("vendor_name", activity.store + "账户");
        activity.startActivity(intent);
        activity.dismissPopupDialog();
    }
}
