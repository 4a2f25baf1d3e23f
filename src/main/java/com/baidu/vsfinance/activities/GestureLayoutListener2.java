/*
 * One-shot layout listener for SetHandGestureActivity that adjusts the gesture area height after
 * the window is laid out, guarded by the activity's hasSetFirstGesture flag.
 */
package com.baidu.vsfinance.activities;

import com.common.Log.LogUtil;

class GestureLayoutListener2 implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final SetHandGestureActivity activity;

    GestureLayoutListener2(SetHandGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so that later layout passes do not run it again.
        activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        LogUtil.debug("onGlobalLayout", "onGlobalLayout SetHandGestureActivity");
        if (!activity.hasSetFirstGesture) {
            activity.adjustGestureHeight();
            activity.hasSetFirstGesture = true;
        }
    }
}
