/*
 * Tracks a header animation on MyRefreshScrollView. State is 5 while it runs; on end the view
 * moves to state 2, clears paddingOffset and notifies its refresh listener.
 */
package com.baidu.vsfinance.views;

import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {
    final MyRefreshScrollView view;

    RefreshAnimationListener(MyRefreshScrollView view) {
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
        view.state = 2;
        view.paddingOffset = 0;
        view.notifyRefreshListener();
    }
}
