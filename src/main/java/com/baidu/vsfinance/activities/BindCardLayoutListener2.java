/*
 * One-shot global-layout hook for NewBindCardActivity. After the first layout pass it requests a
 * fresh layout of the root and a redraw of the inflated view.
 */
package com.baidu.vsfinance.activities;

import android.view.ViewTreeObserver;

import com.common.Log.LogUtil;

class BindCardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final NewBindCardActivity activity;
    
    BindCardLayoutListener2(NewBindCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        
        // Removed on the first callback, so the relayout runs once. isSubmitted also blocks a
        // second run.
        activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        
        LogUtil.verbose("onGlobalLayout", "onGlobalLayout SetHandGestureActivity");
        // isSubmitted is set only here, after both calls, so the flag stays false if either call
        // throws.
        if (!activity.isSubmitted) {

            // requestLayout schedules a new measure and layout pass of the root, while invalidate
            // only redraws the inflated view.
            activity.rootLayout.requestLayout();

            activity.inflatedView.invalidate();
            
            activity.isSubmitted = true;

        }

    }

}
