package com.baidu.vsfinance.activities;

import com.common.util.StringUtils;

class SubmitFormTask
    implements Runnable
{

    final SubmitFormClickListener parent;

    @Override
    public void run()
    {
        // A non-empty verify token submits the purchase directly, otherwise submitWithVerifyToken
        // is used; both take the password first, then the code.
        if(!StringUtils.isEmpty(parent.activity.verifyToken))
            parent.activity.submitPurchase(parent.passwordInput.getText().toString(), parent.nameInput.getText().toString());
        else
            FundBuyActivity.submitWithVerifyToken(parent.activity, parent.passwordInput.getText().toString(), parent.nameInput.getText().toString());
    }

    SubmitFormTask(SubmitFormClickListener listener)
    {
        parent = listener;
    }
}
