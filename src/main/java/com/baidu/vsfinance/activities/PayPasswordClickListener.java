/*
 * Click handler that closes the popup and opens the payment password dialog for a pay response.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.requests.PayRequest;

class PayPasswordClickListener implements View.OnClickListener {

    private final BuyMoreActivity activity;
    private final PayRequest.PayResponse response;

    PayPasswordClickListener(BuyMoreActivity activity, PayRequest.PayResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopupDialog();
        String phone = response.getPhone();
        // The hint is built from the response's phone, and that phone is also passed on to the
        // dialog. For example, an amount input of 100 becomes the text "100元".
        String cardHint = activity.maskCardNo(phone);
        activity.showPasswordDialog("请输入支付密码", activity.amountInput.getText().toString() + "元", cardHint, phone);
    }

}
