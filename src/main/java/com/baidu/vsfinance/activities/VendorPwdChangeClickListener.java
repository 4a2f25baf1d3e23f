/*
 * Click handler that opens VendorChangePwdActivity when BuyMoreActivity has a card, passing the
 * card's vendor id and its vendor name with 账户 appended. With no card, nothing starts, and the
 * popup is closed in either case.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class VendorPwdChangeClickListener implements View.OnClickListener {

    private final BuyMoreActivity activity;

    VendorPwdChangeClickListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VendorChangePwdActivity.class);
        if (activity.card != null) {
            intent.putExtra("vendor_id", activity.card.getVendor_id());
            intent.putExtra("vendor_name", activity.card.getVendor_name() + "账户");
            activity.startActivity(intent);
        }
        activity.dismissPopupDialog();
    }

}
