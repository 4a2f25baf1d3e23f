package com.baidu.vsfinance.activities;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller that makes every scroll last 300 ms, whatever duration the caller asks for.
 */
class NewHomePageScroller extends Scroller
{
    final NewHomePageActivity activity;
    private int duration;

    public NewHomePageScroller(NewHomePageActivity activity, Context paramContext, Interpolator paramInterpolator)
    {
        super(paramContext, paramInterpolator);
        this.activity = activity;
        duration = 300;
    }

    public void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
    {
        // The caller's fifth argument is ignored.
        super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, duration);
    }

    public void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, duration);
    }
}
