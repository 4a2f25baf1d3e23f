/*
 * Closes the popup, then opens the payment password dialog for a PayResponse. It passes a title,
 * the amountInput text with a unit suffix, the phone masked by maskPhone, and the raw phone.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.requests.PayRequest;

class PayPasswordClickListener2
    implements View.OnClickListener
{

    final FundBuyActivity activity;
    final PayRequest.PayResponse response;

    @Override
    public void onClick(View view)
    {
        activity.dismissPopupDialog();
        String s = response.getPhone();
        String s1 = activity.maskPhone(s);
        activity.showPasswordDialog("\u8BF7\u8F93\u5165\u652F\u4ED8\u5BC6\u7801", (new StringBuilder()).append(activity.amountInput.getText().toString()).append("\u5143").toString(), s1, s);
    }

    PayPasswordClickListener2(FundBuyActivity fundBuyActivity, PayRequest.PayResponse payResponse)
    {
        activity = fundBuyActivity;
        response = payResponse;
    }
}
