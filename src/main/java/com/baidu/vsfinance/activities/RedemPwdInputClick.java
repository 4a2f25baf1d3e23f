/*
 * Moves from a popup to password entry. It closes the popup, masks the phone from the stored
 * RedemResponse, and opens the redemption password dialog with the vendor name, the entered amount
 * and both forms of the phone.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.requests.RedemResponse;

class RedemPwdInputClick implements View.OnClickListener {
    final RedemActivity activity;
    final RedemResponse response;

    RedemPwdInputClick(RedemActivity activity, RedemResponse response) {
        super();
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopupDialog();
        String phone = this.response.getPhone();
        String maskedPhone = this.activity.maskPhone(phone);
        // substring(0, 2) needs a vendor name of at least two characters. The amount line is the
        // amountInput text plus "份", for example "100份".
        this.activity.showRedemDialog("请输入 " + this.activity.card.getVendor_name().substring(0, 2) + " 账户支付密码", this.activity.amountInput.getText().toString() + "份", maskedPhone, phone);
    }
}
