/*
 * Hides the header of a MyRefreshScrollView by setting its top padding on every frame, in step
 * with the normal translation, from −20 down to −(headerHeight + 20).
 */
package com.baidu.vsfinance.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class HeaderPullAnimation extends TranslateAnimation {
    final MyRefreshScrollView view;

    HeaderPullAnimation(MyRefreshScrollView view, float xf, float xt, float yf, float yt) {
        super(xf, xt, yf, yt);
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float time = interpolatedTime;
        if (interpolatedTime > 1f) {
            time = 1f;
        }
        // Negative padding slides the header above the top. With headerHeight 80 and time 0.5 this
        // gives −60, ending at −100.
        int padding = (int) ((-1) * time * view.headerHeight - 20);
        view.header.setPadding(0, padding, 0, 0);
    }
}
