/*
 * Pager adapter whose pages are the views already built in FundDetailActivity's pageViews list. It
 * adds and removes those views on demand and releases chart bitmaps when a page is removed. It
 * keeps the page last made primary so createPageView can return that page's chart.
 */
package com.baidu.vsfinance.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.PageViewAdapter;
import com.baidu.vsfinance.views.StockChartView;
import com.baidu.vsfinance.views.TrendChartView2;

import java.util.ArrayList;

public class FundDetailPagerAdapter extends PageViewAdapter {

    final FundDetailActivity activity;
    private int count;
    private View currentView;

    @Override
    public View createPageView() {
        // Returns the first child of the current page's fund_detail_chart layout, or null before any
        // primary page exists.
        return currentView != null ? ((LinearLayout) currentView.findViewById(R.id.fund_detail_chart)).getChildAt(0) : currentView;
    }

    public FundDetailPagerAdapter(FundDetailActivity activity, final ArrayList ls) {
        super();
        this.activity = activity;
        // The page count is fixed here, and a null list gives zero pages. Later changes to the
        // list do not alter the count.
        count = (ls == null) ? 0 : ls.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The page is looked up by position in pageViews rather than taken from object, so that
        // index must still hold the same view.
        final View view = activity.pageViews.get(position);
        final LinearLayout chartLayout = (LinearLayout) view.findViewById(R.id.fund_detail_chart);
        // Only the chart layout's first child is checked. A TrendChartView2 is recycled, a
        // StockChartView is released, and any other child is left alone.
        if (chartLayout != null && chartLayout.getChildCount() > 0) {
            if (chartLayout.getChildAt(0) instanceof TrendChartView2) {
                final TrendChartView2 chartView = (TrendChartView2) chartLayout.getChildAt(0);
                if (chartView != null) chartView.recycleBitmap();
            } else if (chartLayout.getChildAt(0) instanceof StockChartView) {
                final StockChartView chartView2 = (StockChartView) chartLayout.getChildAt(0);
                if (chartView2 != null) chartView2.releaseBitmap();
            }
        }
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Any exception from addView is swallowed, and the view at that position is returned
        // regardless.
        try {
            ((ViewPager) container).addView(activity.pageViews.get(position));
        } catch (Exception ex) {
        }
        return activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(View view, int position, Object object) {
        // The pager calls this for the page being shown, and createPageView reads what it stores.
        currentView = (View) object;
    }
}
