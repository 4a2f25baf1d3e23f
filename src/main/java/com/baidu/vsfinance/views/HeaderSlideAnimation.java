/*
 * Slides the header of a MyRefreshScrollView from a given top padding, startOffset, to the hidden
 * padding −(headerHeight + 20), updating it each frame alongside the translation.
 */
package com.baidu.vsfinance.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class HeaderSlideAnimation extends TranslateAnimation {
    final int startOffset;
    final MyRefreshScrollView view;

    HeaderSlideAnimation(MyRefreshScrollView view, float xf, float xt, float yf, float yt, int startOffset) {
        super(xf, xt, yf, yt);
        this.view = view;
        this.startOffset = startOffset;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float time = interpolatedTime;
        if (interpolatedTime > 1f) {
            time = 1f;
        }
        // Linear interpolation between startOffset and the hidden position. With startOffset 40,
        // headerHeight 80 and time 0.5 it gives 40 + (−140 × 0.5) = −30, and clamping time keeps
        // the end value exact.
        int padding = (int) (startOffset + (-1 * view.headerHeight - 20 - startOffset) * time);
        view.header.setPadding(0, padding, 0, 0);
    }
}
