/*
 * One-shot layout listener for the income record screen that re-lays out the list and redraws the
 * footer the first time it fires.
 */
package com.baidu.vsfinance.activities;

import android.view.ViewTreeObserver;

import com.common.Log.LogUtil;

class NewIncomeRecordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final NewIncomeRecordActivity activity;

    NewIncomeRecordLayoutListener(NewIncomeRecordActivity activity)
    {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        // Removed first so later layout passes do not call it again; the loaded flag also guards
        // against a repeat.
        activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

        LogUtil.verbose("onGlobalLayout", "onGlobalLayout SetHandGestureActivity");
        if (!activity.loaded) {
            activity.listView.requestLayout();
            activity.footerView.invalidate();
            activity.loaded = true;
        }
    }
}
