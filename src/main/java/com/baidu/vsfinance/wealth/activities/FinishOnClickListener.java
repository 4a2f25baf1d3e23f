/*
 * Button handler for BindCardListCallback's no-account dialog; finishes the buy activity reached
 * through that callback.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final BindCardListCallback bindCardCallback;

    FinishOnClickListener(BindCardListCallback callback) {
        this.bindCardCallback = callback;
    }

    public void onClick(View v) {
        this.bindCardCallback.activity.finish();
    }
}
