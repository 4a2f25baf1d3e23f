/*
 * Maps section selections to full scrolls of BuyMoreActivity's scroll view. Only the two negative
 * positions handled below take any action; every other position is ignored.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.news.OnSectionClickListener;

class BuyMoreScrollDirectionListener implements OnSectionClickListener {

    private final BuyMoreActivity activity;

    BuyMoreScrollDirectionListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSelected(int pos) {
        int directionId;
        switch (pos) {
            // Position -3 jumps to the bottom, because fullScroll with FOCUS_DOWN scrolls to the
            // end.
            case -3:
                directionId = View.FOCUS_DOWN;
                activity.scrollView.fullScroll(directionId);
                break;
            // Position -2 jumps to the top, because FOCUS_UP scrolls to the start.
            case -2:
                directionId = View.FOCUS_UP;
                activity.scrollView.fullScroll(directionId);
                break;
            default:
                break;
        }
    }

}
