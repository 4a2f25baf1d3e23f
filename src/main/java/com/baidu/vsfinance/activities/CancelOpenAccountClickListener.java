/*
 * Click listener on SetupPaspActivity that opens a confirmation popup asking whether to cancel
 * account opening. The popup's cancel button, confirm button and dismiss event go to three
 * listener classes, which reach the activity through this object's activity field.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class CancelOpenAccountClickListener implements android.view.View.OnClickListener {
    final SetupPaspActivity activity;

    CancelOpenAccountClickListener(SetupPaspActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupDialog("取消", "确定", "您是否要取消开户", new DismissDialogClickListener2(CancelOpenAccountClickListener.this), new ExitAccountClickListener(CancelOpenAccountClickListener.this), Boolean.valueOf(false), false, true, new DialogDismissListener4(CancelOpenAccountClickListener.this));
    }
}
