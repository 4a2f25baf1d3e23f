/*
 * Scroller that makes every scroll last a fixed 300 ms, ignoring any duration the caller passes;
 * both startScroll overloads forward that fixed value.
 */
package com.baidu.vsfinance.activities;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class NewHomePageScroller extends Scroller
{
    final NewHomePageActivity activity;
    /**
     * Set once in the constructor; nothing here changes it afterwards.
     */
    private int duration;

    public NewHomePageScroller(NewHomePageActivity activity, Context context, Interpolator interpolator)
    {
        super(context, interpolator);
        this.activity = activity;
        duration = 300;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration)
    {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void startScroll(int startX, int startY, int dx, int dy)
    {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
