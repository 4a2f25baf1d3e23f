/*
 * Button action for the message dialog BindCardListRequestCallback shows when Allow_open is not
 * "1"; it finishes the purchase screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FinishClickListener3
    implements View.OnClickListener
{

    final BindCardListRequestCallback parent;

    @Override
    public void onClick(View view)
    {
        parent.activity.finish();
    }

    FinishClickListener3(BindCardListRequestCallback callback)
    {
        parent = callback;
    }
}
