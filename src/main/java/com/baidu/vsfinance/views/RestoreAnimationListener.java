/*
 * Listens to a header restore animation on MyRefreshScrollView, holding state at 5 while it runs.
 */
package com.baidu.vsfinance.views;

import android.view.animation.Animation;

class RestoreAnimationListener implements Animation.AnimationListener {
    final boolean finishRefresh;
    final MyRefreshScrollView view;

    RestoreAnimationListener(MyRefreshScrollView view, boolean finishRefresh) {
        this.view = view;
        this.finishRefresh = finishRefresh;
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
        view.paddingOffset = 0;
        // The view goes back to state 3 only when finishRefresh was passed; otherwise the state
        // set at start stays. Clearing the header animation afterwards drops any leftover
        // transform.
        if (finishRefresh) {
            view.state = 3;
        }
        view.paddingOffset = 0;
        view.header.clearAnimation();
    }
}
