/*
 * On click, closes the buy popup and opens a dialog asking for the payment password. The dialog
 * shows the amount with the suffix 元 and the masked phone. The raw phone is taken from the
 * captured PayResponse.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.requests.PayRequest.PayResponse;

class PayPasswordClickListener implements View.OnClickListener {
   final WealthBuyActivity activity;
   final PayResponse response;

   PayPasswordClickListener(WealthBuyActivity activity, PayResponse response) {
      this.activity = activity;
      this.response = response;
   }

   @Override
   public void onClick(View v) {
      this.activity.dismissPopupDialog();
      String phone = this.response.getPhone();
      String phoneMask = this.activity.maskPhone(phone);
      // The amount is the field's current text plus 元, so "100" is shown as "100元".
      this.activity.showPasswordDialog3("请输入支付密码", this.activity.amountEditText.getText().toString() + "元", phoneMask, phone);
   }
}
