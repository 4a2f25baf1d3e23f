/*
 * Click handler that only finishes the agreement activity it was built with, closing that screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AgreementCloseClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    AgreementCloseClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
