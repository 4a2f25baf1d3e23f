package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.vsfinance.models.Bank;

/**
 * Opens the dialer (ACTION_DIAL, no direct call) with the bank's service number, dashes removed.
 */
class HotlineClickListener implements View.OnClickListener {
    final Activity activity;
    final Bank bank;

    HotlineClickListener(Activity activity, Bank bank) {
        this.activity = activity;
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bank.getPhone().replace("-", ""))));
    }
}
