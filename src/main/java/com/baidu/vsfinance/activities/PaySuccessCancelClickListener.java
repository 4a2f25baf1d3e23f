/*
 * Click handler that only dismisses the pop dialog of the payment-success activity, leaving the
 * activity itself open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PaySuccessCancelClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessCancelClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.dismissPopDialog();
    }
}
