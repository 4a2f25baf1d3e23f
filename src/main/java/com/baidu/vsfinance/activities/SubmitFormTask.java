package com.baidu.vsfinance.activities;

import com.common.util.StringUtils;

class SubmitFormTask
    implements Runnable
{

    final SubmitFormClickListener parent;

    @Override
    public void run()
    {
        // A non-empty verify token submits the purchase directly, otherwise makeOrder
        // is used; both take the password first, then the code.
        if(!StringUtils.isEmpty(parent.activity.orderNo))
            parent.activity.pay(parent.passwordInput.getText().toString(), parent.nameInput.getText().toString());
        else
            parent.activity.makeOrder(parent.passwordInput.getText().toString(), parent.nameInput.getText().toString());
    }

    SubmitFormTask(SubmitFormClickListener listener)
    {
        parent = listener;
    }
}
