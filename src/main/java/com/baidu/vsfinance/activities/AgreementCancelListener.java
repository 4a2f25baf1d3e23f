/*
 * When the dialog it is attached to is cancelled, this aborts any agreement request the
 * AgreementActivity still has running and then closes that activity.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class AgreementCancelListener implements DialogInterface.OnCancelListener {

    private final AgreementActivity activity;

    AgreementCancelListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        if (activity.agreementRequest != null) {
            activity.agreementRequest.breakHttpTask();
            // Nulling the field after breaking the task marks that no agreement request is in
            // flight.
            activity.agreementRequest = null;
        }

        activity.finish();
    }

}
