/*
 * Reacts to a period tab change. It highlights the tab, slides the indicator from its last x
 * position to the tab's left edge, shows the matching chart page, and scrolls the tab strip.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class WealthProductDetailTabListener implements RadioGroup.OnCheckedChangeListener {
    final WealthProductDetailActivity activity;

    WealthProductDetailTabListener(WealthProductDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedIndex) {
        if (this.activity.periodGroup.getChildAt(checkedIndex) != null) {
            this.activity.highlightPeriod(this.activity.periodGroup, checkedIndex);
            // Animates from currentPage, the left edge saved on the previous change, to this tab's
            // left edge over 100 ms; fillAfter keeps the indicator at the end position.
            TranslateAnimation animation = new TranslateAnimation(this.activity.currentPage, ((RadioButton) this.activity.periodGroup.getChildAt(checkedIndex)).getLeft(), 0.0f, 0.0f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(100);
            animation.setFillAfter(true);
            this.activity.indicator.startAnimation(animation);
            this.activity.chartPager.setCurrentItem(checkedIndex);
            // Saving the new left edge makes it the start of the next animation.
            this.activity.currentPage = ((RadioButton) this.activity.periodGroup.getChildAt(checkedIndex)).getLeft();
            // The scroll target is this tab's left edge minus the first tab's left edge, or just
            // the negative of the first tab's left edge for index 0. For example, left edges of 20
            // and 140 for tabs 0 and 2 give 120 for tab 2 and -20 for tab 0.
            this.activity.syncScrollView.smoothScrollTo((checkedIndex > 0 ? ((RadioButton) this.activity.periodGroup.getChildAt(checkedIndex)).getLeft() : 0) - ((RadioButton) this.activity.periodGroup.getChildAt(0)).getLeft(), 0);
        }
    }
}
