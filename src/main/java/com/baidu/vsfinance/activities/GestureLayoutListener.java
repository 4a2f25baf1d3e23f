/*
 * One-shot global-layout hook for CheckHandGestureActivity. On the first layout pass it
 * unregisters itself and, if pendingLock is still false, calls adjustGestureHeight and sets
 * pendingLock. The height is therefore adjusted only once, after the views have been laid out.
 */
package com.baidu.vsfinance.activities;

import android.view.ViewTreeObserver;

import com.common.Log.LogUtil;

class GestureLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    final CheckHandGestureActivity activity;

    GestureLayoutListener(CheckHandGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        LogUtil.verbose("onGlobalLayout",
                "CheckHandGestureActivity onGlobalLayout");
        if (!activity.pendingLock) {
            activity.adjustGestureHeight();
            activity.pendingLock = true;
        }
    }
}
