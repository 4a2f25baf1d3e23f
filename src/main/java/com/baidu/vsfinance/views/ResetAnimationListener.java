/*
 * Resets the pull-to-refresh header of a MyRefreshScrollView, holding state at 5 while the
 * animation runs.
 */
package com.baidu.vsfinance.views;

import android.view.View;
import android.view.animation.Animation;

class ResetAnimationListener implements Animation.AnimationListener {
    final MyRefreshScrollView view;

    ResetAnimationListener(MyRefreshScrollView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.state = 5;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After the animation the header returns to state 3 with its idle look: progress bar gone,
        // arrow animation cleared and its image reset, the initial tip text, and the last-updated
        // text shown.
        view.state = 3;
        view.paddingOffset = 0;
        view.progressBar.setVisibility(View.GONE);
        view.arrowImage.clearAnimation();
        view.arrowImage.setImageResource(view.arrowResId);
        view.tipText.setText("下拉刷新");
        view.lastUpdatedText.setVisibility(View.VISIBLE);
    }
}
