/*
 * When the dialog closes, stops any dialog request still running and clears its reference, then
 * calls finishWithBankResult.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class NewBindCardDismissListener implements DialogInterface.OnDismissListener
{
    final NewBindCardActivity activity;

    NewBindCardDismissListener(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        // The null check covers a request whose reply has already arrived, since
        // NewBindCardDialogCallback clears this field.
        if (this.activity.dialogRequest != null) {
            this.activity.dialogRequest.breakHttpTask();
            this.activity.dialogRequest = null;
        }
        this.activity.finishWithBankResult();
    }
}
