/*
 * A one-shot layout listener. After the first global layout pass it unregisters itself. Unless
 * activity.tabSwitchPending is already set, it then posts a HomeGlobalLayoutRunnable to run 10 ms
 * later and record the tab content height.
 */
package com.baidu.vsfinance.activities;

import android.view.ViewTreeObserver;

import com.baidu.vsfinance.AppRuntime;
import com.common.Log.LogUtil;

/**
 * 布局完成后记录tab内容的高度
 */
class HomeGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HomeActivity activity;

    HomeGlobalLayoutListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        LogUtil.verbose("onGlobalLayout", "onGlobalLayout");

        // The flag stops the height capture from being scheduled more than once.
        if (!activity.tabSwitchPending) {
            AppRuntime.mainHandler.postDelayed(new HomeGlobalLayoutRunnable(this), 10);
            activity.tabSwitchPending = true;
        }
    }
}
