/*
 * Click handler that starts VendorChangePwdActivity for the buy-more activity's vendor. It passes
 * vendorId and a display name built from store plus a fixed suffix, then dismisses the popup
 * dialog.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.activities.VendorChangePwdActivity;

class WealthBuyMoreVendorClickListener implements View.OnClickListener {
    final WealthBuyMoreActivity activity;

    WealthBuyMoreVendorClickListener(WealthBuyMoreActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VendorChangePwdActivity.class);
        intent.putExtra("vendor_id", this.activity.vendorId);
        // For example, a store of "X" gives the name "X账户".
        intent.putExtra("vendor_name", this.activity.store + "账户");
        this.activity.startActivity(intent);
        this.activity.dismissPopupDialog();
    }
}
