package com.baidu.vsfinance.activities;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FundDetailActivity activity;

    TabCheckedChangeListener(FundDetailActivity paramFundDetailActivity) {
        this.activity = paramFundDetailActivity;
    }

    /**
     * The checked id is used as a child index of tabGroup. The indicator slides from the previous
     * tab's left edge to the new one over 100 ms, then the pager moves.
     */
    public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        View localView = this.activity.tabGroup.getChildAt(paramInt);
        if (localView != null) {
            FundDetailActivity.callHighlightTab(this.activity, this.activity.tabGroup, paramInt);
            TranslateAnimation localTranslateAnimation = new TranslateAnimation(this.activity.curveIndex, ((RadioButton) this.activity.tabGroup.getChildAt(paramInt)).getLeft(), 0.0F, 0.0F);
            localTranslateAnimation.setInterpolator(new LinearInterpolator());
            localTranslateAnimation.setDuration(100L);
            localTranslateAnimation.setFillAfter(true);
            this.activity.tabIndicator.startAnimation(localTranslateAnimation);
            this.activity.curvePager.setCurrentItem(paramInt);
            // The start point for the next indicator animation.
            this.activity.curveIndex = ((RadioButton) this.activity.tabGroup.getChildAt(paramInt)).getLeft();
            // The scroll is relative to the first tab's left edge. E.g. with the first tab at 20
            // and this tab at 220, it scrolls to 200.
            int i = paramInt > 0 ? ((RadioButton) this.activity.tabGroup.getChildAt(paramInt)).getLeft() : 0;
            this.activity.tabScroll.smoothScrollTo(i - ((RadioButton) this.activity.tabGroup.getChildAt(0)).getLeft(), 0);
        }
    }
}
