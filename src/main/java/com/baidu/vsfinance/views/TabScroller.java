/*
 * Scroller variant created with a caller-given interpolator; its only change in behaviour is the
 * duration used by startScroll.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Both startScroll overloads ignore any caller-supplied duration, so every page scroll takes
 * scrollDuration, which starts at TabScrollViewPagerView.scrollDuration.
 */
public class TabScroller extends Scroller {
    final TabScrollViewPagerView view;
    /**
     * Copied from the static field once, when each instance is constructed, so later changes to
     * TabScrollViewPagerView.scrollDuration leave existing scrollers unchanged.
     */
    private int scrollDuration = TabScrollViewPagerView.scrollDuration;

    public TabScroller(TabScrollViewPagerView tabScrollViewPagerView, Context context, Interpolator interpolator) {
        super(context, interpolator);
        view = tabScrollViewPagerView;
    }

    @Override
    public void startScroll(int startX, int startY, int targetX, int targetY, int duration) {
        // targetX and targetY are passed in Scroller's dx/dy slots, so they act as distances, not
        // end positions.
        super.startScroll(startX, startY, targetX, targetY, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int targetX, int targetY) {
        super.startScroll(startX, startY, targetX, targetY, scrollDuration);
    }
}
