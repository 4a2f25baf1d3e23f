/*
 * Dismiss listener that forwards any dismissal of the dialog it is attached to into
 * FundBuyActivity.dismissPopupDialog.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class PopupDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final FundBuyActivity activity;

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        activity.dismissPopupDialog();
    }

    PopupDismissListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
