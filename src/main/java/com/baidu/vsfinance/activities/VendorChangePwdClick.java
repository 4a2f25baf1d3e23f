/*
 * Same steps as ChangeVendorPwdClick: opens VendorChangePwdActivity for the current card with its
 * vendor id and the vendor name plus "账户", then closes the popup.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class VendorChangePwdClick implements View.OnClickListener {
    final RedemActivity activity;

    VendorChangePwdClick(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VendorChangePwdActivity.class);
        if(this.activity.card != null) {
            intent.putExtra("vendor_id", this.activity.card.getVendor_id());
            intent.putExtra("vendor_name", this.activity.card.getVendor_name() + "账户");
            this.activity.startActivity(intent);
        }

        // The popup closes even when no card is set and nothing was opened.
        this.activity.dismissPopupDialog();
    }
}
