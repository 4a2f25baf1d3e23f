/*
 * Dismiss listener that sends every dismissal of its dialog, however triggered, to
 * FundBuyActivity.dismissPopupDialog so the activity's popup handling runs.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class PopupDismissAltListener
    implements android.content.DialogInterface.OnDismissListener
{

    final FundBuyActivity activity;

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        activity.dismissPopupDialog();
    }

    PopupDismissAltListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
