/*
 * Button action for the status-501 dialog from VerifyCodeRequestCallback; it closes that dialog
 * through the callback's activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissErrorDialogClickListener
    implements View.OnClickListener
{

    final VerifyCodeRequestCallback parent;

    @Override
    public void onClick(View view)
    {
        parent.activity.dismissPopDialog();
    }

    DismissErrorDialogClickListener(VerifyCodeRequestCallback callback)
    {
        parent = callback;
    }
}
