package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

import com.common.util.StringUtils;

class ClearInvalidValueDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final FundBuyActivity activity;

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        // Closing the dialog discards the verify token, so the next submit takes the
        // makeOrder path.
        if(!StringUtils.isEmpty(activity.orderNo))
            activity.orderNo = "";
    }

    ClearInvalidValueDismissListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
