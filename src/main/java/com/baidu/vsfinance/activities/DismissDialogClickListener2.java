/*
 * Cancel-button handler of the cancel-account popup; it only closes the popup through the parent
 * listener's SetupPaspActivity, so account opening goes on.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissDialogClickListener2 implements android.view.View.OnClickListener {
    final CancelOpenAccountClickListener parent;

    DismissDialogClickListener2(CancelOpenAccountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopupDialog();
    }
}
