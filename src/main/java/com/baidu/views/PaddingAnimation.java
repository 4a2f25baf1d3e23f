/*
 * Slides a list view's header out of sight by animating its top padding from a start value to
 * minus the header height less 20, alongside the normal translate animation.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class PaddingAnimation extends TranslateAnimation {
    final MyRefreshListView listView;
    final int startPadding;

    PaddingAnimation(MyRefreshListView myRefreshListView, float f, float f2, float f3, float f4, int i) {
        super(f, f2, f3, f4);
        this.listView = myRefreshListView;
        this.startPadding = i;
    }

    @Override // android.view.animation.Animation
    protected void applyTransformation(float f, Transformation transformation) {
        super.applyTransformation(f, transformation);
        // Clamps progress so an overshooting interpolator cannot push the padding past the hidden
        // end position.
        if (f > 1.0f) {
            f = 1.0f;
        }
        // Moves the header's top padding from its start value toward the fully hidden position
        int interpolated = (int) (this.startPadding + ((((this.listView.headerHeight * (-1)) - 20) - this.startPadding) * f));
        int topPadding;
        // Example: headerHeight 100 and start 0 give an end of -120; progress 0.5 sets padding
        // -60, and progress 1 sets exactly -120.
        if (f == 1.0f) {
            topPadding = (this.listView.headerHeight * (-1)) - 20;
        } else {
            topPadding = interpolated;
        }
        this.listView.headerLayout.setPadding(0, topPadding, 0, 0);
    }
}
