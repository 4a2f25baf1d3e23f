/*
 * Animates the ranking container's height for an ExpandToggleListener, using that listener's sizes
 * and icons. The shown caller passes all-zero offsets, so only the height changes. Every frame
 * also writes the new state into the container's tag and sets the more button's icon and label.
 */
package com.baidu.vsfinance.activities;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

class ExpandAnimation extends TranslateAnimation {

   final ExpandToggleListener toggle; final Boolean expanded;

   ExpandAnimation(final ExpandToggleListener toggle, final float p1, final float p2, final float p3, final float p4, final Boolean expanded) {
       super(p1, p2, p3, p4);
       this.toggle = toggle;
       this.expanded = expanded;
   }

    // Grows or shrinks the container height step by step while the animation runs.
    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float interpolatedTime2 = 0.0f;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toggle.activity.rankingContainer.getLayoutParams();
        // Clamps time to at most 1, so the height never overshoots its end value.
        if (interpolatedTime > 1.0f) interpolatedTime2 = 1.0f; else interpolatedTime2 = interpolatedTime;
        // expanded is the tag read before the click. True grows the container and leaves the tag
        // false, and false shrinks it and leaves the tag true, so each click flips the state.
        if (this.expanded) {
            toggle.activity.rankingContainer.setTag(false);
            toggle.activity.moreButton.setCompoundDrawables(null, null, toggle.collapseIcon, null);
            // Example with collapsedHeight 3, fullHeight 8 and lineHeight 40: at time 0.5 the
            // height is 120 + 5*40*0.5 = 220, and at time 1 it is 320.
            params.height = toggle.collapsedHeight * toggle.lineHeight + (int) ((toggle.fullHeight - toggle.collapsedHeight) * toggle.lineHeight * interpolatedTime2);
            toggle.activity.moreButton.setText("\u6536\u8d77");
            return;
        }
        toggle.activity.rankingContainer.setTag(true);
        // Mirrors the grow case: with the same numbers, time 0 gives 320 and time 1 gives 8*40 -
        // 5*40 = 120.
        params.height = (int) (toggle.fullHeight * toggle.lineHeight - (toggle.fullHeight - toggle.collapsedHeight) * toggle.lineHeight * interpolatedTime2);
        toggle.activity.moreButton.setCompoundDrawables(null, null, toggle.expandIcon, null);
        toggle.activity.moreButton.setText("\u66f4\u591a");
    }
}
