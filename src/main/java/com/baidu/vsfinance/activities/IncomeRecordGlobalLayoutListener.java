/*
 * A one-shot layout listener for the income record screen. After the first layout it unregisters
 * itself. If hasLoaded is still false, it asks the list to lay out again, redraws the footer and
 * then sets the flag.
 */
package com.baidu.vsfinance.activities;

import android.view.ViewTreeObserver;

import com.common.Log.LogUtil;

class IncomeRecordGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final IncomeRecordActivity activity;

    IncomeRecordGlobalLayoutListener(IncomeRecordActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onGlobalLayout() {
		activity.getWindow().getDecorView().getViewTreeObserver()
		.removeGlobalOnLayoutListener(this);
		LogUtil.verbose("onGlobalLayout", "onGlobalLayout SetHandGestureActivity");
		if(!activity.hasLoaded){
			activity.listView.requestLayout();
			activity.footerView.invalidate();
			activity.hasLoaded = true;
		}
	}
}
