/*
 * Close button of NewActivity's popup. It only dismisses the popup, unlike
 * OpenAccountClickListener, which also opens the account screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PopupCloseClickListener implements android.view.View.OnClickListener {

    final NewActivity activity;

    PopupCloseClickListener(NewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 弹窗的点击事件
        activity.dismissPopupDialog();

    }

}
