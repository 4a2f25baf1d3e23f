/*
 * Click handler that closes the phone number activity by finishing it.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PhoneNumberCloseClickListener implements View.OnClickListener {

    final PhoneNumberActivity activity;

    PhoneNumberCloseClickListener(PhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
