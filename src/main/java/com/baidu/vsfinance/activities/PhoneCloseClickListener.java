/*
 * Click handler that closes the phone activity by finishing it, with no other state change.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PhoneCloseClickListener implements View.OnClickListener {

    final PhoneActivity activity;

    PhoneCloseClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }

}
