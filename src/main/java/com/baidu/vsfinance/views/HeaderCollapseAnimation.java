/*
 * Animates the pull-to-refresh header back to zero top padding. On each frame, alongside the
 * normal translation, it sets the header's top padding on the shared MyRefreshScrollView, moving
 * from startOffset down to 0.
 */
package com.baidu.vsfinance.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class HeaderCollapseAnimation extends TranslateAnimation {
    final int startOffset;
    final MyRefreshScrollView view;

    HeaderCollapseAnimation(MyRefreshScrollView view, float xf, float xt, float yf, float yt, int startOffset) {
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
        // Padding shrinks linearly as startOffset × (1 − time). With startOffset 120 and time 0.25
        // it is 90, and the clamp holds it at 0 past the end.
        int padding = (int) (startOffset - startOffset * time);
        view.header.setPadding(0, padding, 0, 0);
    }
}
