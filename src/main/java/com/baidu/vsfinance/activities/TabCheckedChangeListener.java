/*
 * Moves the tab indicator, pager and tab strip when the checked tab changes, treating checkedId as
 * a child index of tabGroup. The indicator slides for 100 ms from curveIndex, the stored left
 * edge, to the new tab's left edge and stays there. curveIndex then takes the new left edge, so
 * the next slide starts from here.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FundDetailActivity activity;

    TabCheckedChangeListener(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        View tab = this.activity.tabGroup.getChildAt(checkedId);
        if (tab != null) {
            FundDetailActivity.callHighlightTab(this.activity, this.activity.tabGroup, checkedId);
            TranslateAnimation translateAnimation = new TranslateAnimation(this.activity.curveIndex, ((RadioButton) this.activity.tabGroup.getChildAt(checkedId)).getLeft(), 0.0F, 0.0F);
            translateAnimation.setInterpolator(new LinearInterpolator());
            translateAnimation.setDuration(100L);
            translateAnimation.setFillAfter(true);
            this.activity.tabIndicator.startAnimation(translateAnimation);
            this.activity.curvePager.setCurrentItem(checkedId);
            this.activity.curveIndex = ((RadioButton) this.activity.tabGroup.getChildAt(checkedId)).getLeft();
            int i = checkedId > 0 ? ((RadioButton) this.activity.tabGroup.getChildAt(checkedId)).getLeft() : 0;
            // The scroll target is the tab's left minus the first tab's left. For example, tab 2
            // at left 300 with the first tab at 20 scrolls to 280; index 0 uses 0 in place of its
            // own left.
            this.activity.tabScroll.smoothScrollTo(i - ((RadioButton) this.activity.tabGroup.getChildAt(0)).getLeft(), 0);
        }
    }
}
