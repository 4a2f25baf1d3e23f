/*
 * Maps section selections to scrolling: -3 scrolls scrollView to its bottom and -2 to its top;
 * every other index is ignored.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.views.news.OnSectionClickListener;

class ScrollPositionListener
    implements OnSectionClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onSectionSelected(int i)
    {
        switch(i)
        {
        case -3:
            // 130 is View.FOCUS_DOWN and 33 is View.FOCUS_UP, the direction constants fullScroll
            // takes.
            activity.scrollView.fullScroll(130);
            break;
        case -2:
            activity.scrollView.fullScroll(33);
            break;
        default:
            break;
        }
    }

    ScrollPositionListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
