/*
 * Dismisses popupDialog only when it exists and is showing, then nulls the field so later checks
 * see no dialog; otherwise it does nothing.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissDialogClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onClick(View view)
    {
        if(activity.popupDialog != null && activity.popupDialog.isShowing())
        {
            activity.popupDialog.dismiss();
            activity.popupDialog = null;
        }
    }

    DismissDialogClickListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
