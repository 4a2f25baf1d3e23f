/*
 * Reacts to a tab check in StockDetailActivity: it highlights the tab and slides the indicator
 * over 100 ms from the last selected left edge to the new one. It then moves the pager to the same
 * index and scrolls the tab strip.
 */
package com.baidu.vsfinance.activities;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class StockTabCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final StockDetailActivity activity;

    StockTabCheckListener(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is used as a child index of tabGroup; when no child sits at that index,
        // nothing happens.
        if (activity.tabGroup.getChildAt(checkedId) != null) {
            activity.highlightTab(activity.tabGroup, checkedId);
            float target = activity.selectedPage;
            int curr = ((RadioButton) activity.tabGroup.getChildAt(checkedId)).getLeft();
            final TranslateAnimation anim = new TranslateAnimation(target, curr, 0.0F, 0.0F);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(100L);
            anim.setFillAfter(true);
            activity.tabIndicator.startAnimation(anim);
            activity.pager.setCurrentItem(checkedId);
            activity.selectedPage = ((RadioButton) activity.tabGroup.getChildAt(checkedId)).getLeft();
            int offset = 0;
            if (checkedId > 0) {
                offset = ((RadioButton) activity.tabGroup.getChildAt(checkedId)).getLeft();
            }
            // The offset is the tab's left edge minus the first tab's: tabs at 10 and 130 scroll
            // to 120, while tab 0 gives 0 minus 10, so -10.
            offset -= ((RadioButton) activity.tabGroup.getChildAt(0)).getLeft();
            activity.tabScroller.smoothScrollTo(offset, 0);
        }
    }
}
