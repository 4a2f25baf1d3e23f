/*
 * Runs on the main handler after the layout listener fires and stores the activity's tab content
 * height in the static HomeActivity.initialTab.
 */
package com.baidu.vsfinance.activities;

class HomeGlobalLayoutRunnable implements Runnable {

    final HomeGlobalLayoutListener listener;

    HomeGlobalLayoutRunnable(HomeGlobalLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HomeActivity.initialTab = listener.activity.tabContent.getHeight();
    }
}
