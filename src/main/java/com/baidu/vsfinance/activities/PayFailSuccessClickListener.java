/*
 * Click handler on the payment-failure screen: it passes the activity, a fixed key and a fixed
 * label to e.a, then finishes the activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PayFailSuccessClickListener implements View.OnClickListener {

    final PayFailActivity activity;

    PayFailSuccessClickListener(PayFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        com.baidu.mobstat.e.a(activity, "goumaichenggong", "支付-购买成功");
        activity.finish();
    }

}
