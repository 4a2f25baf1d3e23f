/*
 * When clicked, opens VendorChangePwdActivity for the activity's current vendor, passing the
 * vendor id and a display name, then closes the buy popup.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.activities.VendorChangePwdActivity;

class ChangePwdClickListener implements View.OnClickListener {
   final WealthBuyActivity activity;

   ChangePwdClickListener(WealthBuyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.activity, VendorChangePwdActivity.class);
      intent.putExtra("vendor_id", this.activity.vendorId);
      // The name is the store field followed by the suffix for "account", e.g. a store "X" gives
      // "X账户".
      intent.putExtra("vendor_name", this.activity.store + "账户");
      this.activity.startActivity(intent);
      this.activity.dismissPopupDialog();
   }
}
