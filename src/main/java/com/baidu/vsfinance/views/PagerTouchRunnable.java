/*
 * Sets the pager's forwardingTouch flag, then replays its stored pendingEvent through
 * onTouchEvent.
 */
package com.baidu.vsfinance.views;

class PagerTouchRunnable implements Runnable {

    PagerTouchRunnable(MyViewPager viewPager) {
        pager = viewPager;
    }

    public void run() {
        pager.forwardingTouch = true;
        pager.onTouchEvent(pager.pendingEvent);
    }

    final MyViewPager pager;
}
