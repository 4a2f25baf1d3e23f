/*
 * Confirms a pay prompt in WealthBuyMoreActivity. It dismisses the popup, then opens the password
 * dialog with the amount typed in amountInput plus the currency unit. The dialog shows the masked
 * phone number, while the full number is passed on.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.requests.PayRequest;

class PayConfirmClickListener implements View.OnClickListener {
    final WealthBuyMoreActivity activity;
    final PayRequest.PayResponse response;

    PayConfirmClickListener(WealthBuyMoreActivity activity, PayRequest.PayResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        activity.dismissPopupDialog();
        String phone = response.getPhone();
        String maskedPhone = activity.maskPhone(phone);
        activity.showPasswordDialog4("请输入支付密码", activity.amountInput.getText().toString() + "元", maskedPhone, phone);
    }
}
