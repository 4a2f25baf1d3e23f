/*
 * Handles taps on the wealth homepage tabs. The clicked view's Integer tag names the target tab.
 * When the tab changes, it is selected directly, except that the listener built with index 3 first
 * sends a logged-out user to the login activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.activities.BaiduLoginActivity;

class WealthHomepageTabClickListener implements View.OnClickListener {
    final WealthHomepageActivity activity;
    final int tabIndex;

    WealthHomepageTabClickListener(WealthHomepageActivity activity2, int index) {
        this.activity = activity2;
        this.tabIndex = index;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must hold an Integer, or the cast fails.
        int newTab = ((Integer) view.getTag()).intValue();
        if (newTab != this.activity.currentTab) {
            // This check uses the listener's own tabIndex, not the tapped tag, so only the
            // listener created with index 3 requires a login.
            if (this.tabIndex != 3) {
                this.activity.selectTab(newTab);
            } else if (SapiAccountManager.getInstance().isLogin()) {
                this.activity.selectTab(this.tabIndex);
            } else {
                // Login is started with the target and current tabs as extras and with
                // REORDER_TO_FRONT, which brings an existing login activity in the task forward
                // instead of creating another.
                Intent intent = new Intent(this.activity, BaiduLoginActivity.class);
                intent.putExtra("index", newTab);
                intent.putExtra("pre", this.activity.currentTab);
                intent.putExtra("isFromLicai", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.activity.startActivity(intent);
            }
        }
    }
}
