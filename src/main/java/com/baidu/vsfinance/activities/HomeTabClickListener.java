/*
 * Click handler for one home tab, built with that tab's index. A click on the tab already shown
 * does nothing. Tab 3 opens only when an account is logged in and otherwise starts the login
 * screen, while every other tab is selected directly.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;

class HomeTabClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final int index;

    HomeTabClickListener(HomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        // The view's tag must be an Integer. It is compared with currentTab, while the stored
        // index decides which tab opens.
        int indexNow = ((Integer) v.getTag()).intValue();

        if (activity.currentTab == indexNow) {
            return;
        }

        if (index == 3) {
            if (SapiAccountManager.getInstance().isLogin()) {
                activity.selectTab(index);
            } else {
                ImageView imgGo = (ImageView) activity.getTabHost()
                        .getTabWidget()
                        .getChildAt(index)
                        .findViewById(R.id.mine_dot);
                // If the dot image on tab 3 is showing, it is hidden 100 ms later.
                if (imgGo.getVisibility() == View.VISIBLE) {
                    AppRuntime.mainHandler.postDelayed(new HideImageRunnable(this, imgGo), 100);
                }
                Intent intent = new Intent(activity, BaiduLoginActivity.class);
                // The clicked index and the previous tab are passed as extras to the login
                // activity.
                intent.putExtra("index", indexNow);
                intent.putExtra("pre", activity.currentTab);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
            }
        } else {
            activity.selectTab(index);
        }
    }
}
