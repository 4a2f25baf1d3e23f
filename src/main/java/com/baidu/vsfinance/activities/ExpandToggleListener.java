/*
 * Toggles the activity's ranking container between a collapsed and a full height. Each click reads
 * the container's Boolean tag and passes its value to callUpdateRankingRows. It then starts an
 * ExpandAnimation on expandLayout, which resizes the container frame by frame and flips the tag.
 */
package com.baidu.vsfinance.activities;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

class ExpandToggleListener implements View.OnClickListener {

   /**
    * ExpandAnimation multiplies collapsedHeight and fullHeight by lineHeight to get layout
    * heights. duration is handed to Animation.setDuration, so it is in milliseconds.
    */
   final FundDetailActivity activity;  final Drawable collapseIcon;  final int collapsedHeight;  final int lineHeight;  final int fullHeight;  final Drawable expandIcon;  final int duration;

   ExpandToggleListener(final FundDetailActivity activity, final Drawable collapseIcon, final int collapsedHeight, final int lineHeight, final int fullHeight, final Drawable expandIcon, final int duration) {
       super();
       this.activity = activity;
       this.collapseIcon = collapseIcon;
       this.collapsedHeight = collapsedHeight;
       this.lineHeight = lineHeight;
       this.fullHeight = fullHeight;
       this.expandIcon = expandIcon;
       this.duration = duration;
   }

    @Override
    public void onClick(View v) {
        final Boolean isExpand = (Boolean) activity.rankingContainer.getTag();
        // A null tag skips the row update. A non-null tag's value goes straight through as the
        // flag.
        if (isExpand != null) if (isExpand.booleanValue()) FundDetailActivity.callUpdateRankingRows(activity, true); else FundDetailActivity.callUpdateRankingRows(activity, false);
        // The tag read before the click becomes the animation's direction, and the animation then
        // overwrites the tag.
        final Animation animation = new ExpandAnimation(this, 0.0f, 0.0f, 0.0f, 0.0f, isExpand);
        animation.setDuration(duration);
        activity.expandLayout.setAnimation(animation);
        activity.expandLayout.startAnimation(animation);
    }
}
