/*
 * Touch listener that dismisses the given SharePopupWindow when a touch is released, and returns
 * true so it consumes every event it receives.
 */
package com.baidu.vsfinance.views;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {

    DismissTouchListener(final SharePopupWindow popupWindow) {
        popup = popupWindow;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            popup.dismiss();
        }
        return true;
    }

    final SharePopupWindow popup;
}
