/*
 * Keeps the pager and the tab strip in step with the radio tabs. When a tab is checked, the pager
 * moves to the same index. The scroll view then scrolls by that tab's left edge, measured from the
 * first tab's left edge.
 */
package com.baidu.vsfinance.views.news;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TabView tabView;

    TabCheckedChangeListener(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int pos) {
        if (tabView.tabGroup.getChildAt(pos) != null) {
            tabView.viewPager.setCurrentItem(pos);
            // For example, a tab whose left is 300, with the first tab's left at 20, makes the
            // strip scroll to x 280.
            int radioX = pos > 0 ? ((RadioButton) tabView.tabGroup.getChildAt(pos)).getLeft() : 0;
            tabView.tabScrollView.smoothScrollTo(radioX - ((RadioButton) tabView.tabGroup.getChildAt(0)).getLeft(), 0);
        }
    }
}
