/*
 * Click handler that builds an Intent for NewActivity, adds the NewActivity class itself as the
 * "class" extra, and hands it to FundUtils.startIntentWithLogin.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class NewHomePageOpenNewActivityClickListener implements View.OnClickListener
{
    final NewHomePageActivity activity;

    NewHomePageOpenNewActivityClickListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NewActivity.class);
        intent.putExtra("class", NewActivity.class);
        FundUtils.startIntentWithLogin(this.activity, intent);
    }
}
