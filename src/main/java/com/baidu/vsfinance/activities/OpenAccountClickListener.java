/*
 * Popup button handler that closes NewActivity's popup and then opens OpenAccountActivity.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class OpenAccountClickListener implements android.view.View.OnClickListener {

    final NewActivity activity;

    OpenAccountClickListener(NewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 弹窗的点击事件
        activity.dismissPopupDialog();
        Intent intent = new Intent(activity, OpenAccountActivity.class);
        // The vendor id extra is always the fixed string "5".
        intent.putExtra("vendor_id", "5");
        activity.startActivity(intent);
    }

}
