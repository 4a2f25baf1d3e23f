/*
 * Pages the activity's pageViews list of chart pages in a ViewPager. The pages are the prebuilt
 * views themselves, so isViewFromObject compares identity. When a page becomes primary and curve
 * loading is on, its tag holder decides whether to start the curve request or redraw the first
 * label from cached data. When a page is removed, its chart bitmap is recycled.
 */
package com.baidu.vsfinance.wealth.activities;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.LineChartView;
import com.baidu.vsfinance.views.TrendChartView;

import java.util.ArrayList;

class WealthProductCurvePagerAdapter extends PagerAdapter {
    final WealthProductDetailActivity activity;
    private int itemCount;

    public WealthProductCurvePagerAdapter(WealthProductDetailActivity activity2, ArrayList arrayList) {
        this.activity = activity2;
        // The count is fixed from the list passed in, so later changes to that list do not change
        // it; a null list gives zero pages.
        this.itemCount = arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getCount() {
        return this.itemCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter's default, so pages keep their positions when
        // notifyDataSetChanged is called.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Before a page is removed, the chart in its ll_chart_view_container is released. Only the
        // first child is checked, and only for a trend or line chart.
        View view = this.activity.pageViews.get(position);
        LinearLayout chartContainer = (LinearLayout) view.findViewById(R.id.ll_chart_view_container);
        if (chartContainer != null && chartContainer.getChildCount() > 0) {
            if (chartContainer.getChildAt(0) instanceof TrendChartView) {
                TrendChartView chart = (TrendChartView) chartContainer.getChildAt(0);
                if (chart != null) {
                    chart.recycleBitmap();
                }
            } else if (chartContainer.getChildAt(0) instanceof LineChartView) {
                LineChartView lineChartView = (LineChartView) chartContainer.getChildAt(0);
                if (lineChartView != null) {
                    lineChartView.recycleBitmap();
                }
            }
        }
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any exception from addView is swallowed, and the same page is still returned as the key
        // object.
        try {
            ((ViewPager) container).addView(this.activity.pageViews.get(position));
        } catch (Exception e) {
        }
        return this.activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        // Nothing loads until curveLoading is true, which the detail request callback sets when
        // the detail result arrives.
        if (this.activity.curveLoading) {
            WealthProductCurveHolder holder = (WealthProductCurveHolder) this.activity.pageViews.get(position).getTag();
            if (holder != null) {
                // The first time a page is primary, loadCurve starts and loaded is set at once, so
                // reselecting the page while the request runs does not start another; a failed
                // request resets loaded.
                if (!holder.loaded) {
                    this.activity.loadCurve(this.activity.pageViews.get(position), position);
                    holder.loaded = true;
                } else if (holder.curveResponse != null) {
                    this.activity.showFirstLabel(holder.curveResponse.getDatas().getDates(), position);
                }
            }
        }
    }
}
