/*
 * Click handler on the payment-success screen that passes the activity, a fixed key and a fixed
 * label to e.a before finishing the activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PaySuccessFailureClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessFailureClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        com.baidu.mobstat.e.a(activity, "goumaishibai", "支付-购买失败");

        activity.finish();
    }
}
