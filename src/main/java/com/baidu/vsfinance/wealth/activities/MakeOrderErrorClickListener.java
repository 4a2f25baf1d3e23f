/*
 * Button handler for MakeOrderCallback's network dialog: closes the pop dialog, then a showing pay
 * dialog, and finishes the buy activity, reaching it through the callback.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class MakeOrderErrorClickListener implements View.OnClickListener {
    final MakeOrderCallback makeOrderCallback;

    MakeOrderErrorClickListener(MakeOrderCallback makeOrderCallback) {
        this.makeOrderCallback = makeOrderCallback;
    }

    public void onClick(View v) {
        makeOrderCallback.activity.dismissPopDialog();
        if (makeOrderCallback.activity.payDialog != null && makeOrderCallback.activity.payDialog.isShowing()) {
            makeOrderCallback.activity.payDialog.dismiss();
            // Nulled only when it was showing.
            makeOrderCallback.activity.payDialog = null;
        }
        makeOrderCallback.activity.finish();
    }
}
