/*
 * Click handler that always starts VendorChangePwdActivity and then closes BuyMoreActivity's
 * popup.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class VendorPwdStartClickListener implements View.OnClickListener {

    private final BuyMoreActivity activity;

    VendorPwdStartClickListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, VendorChangePwdActivity.class);
        // The vendor id and the vendor name with 账户 appended are added only when a card exists;
        // without a card, the activity still starts but gets no vendor extras.
        if (activity.card != null) {
            intent.putExtra("vendor_id", activity.card.getVendor_id());
            intent.putExtra("vendor_name", activity.card.getVendor_name() + "账户");
        }
        activity.startActivity(intent);
        activity.dismissPopupDialog();

    }

}
