/*
 * Pages the stock detail screen's prebuilt views, taken from activity.pageHolders by position,
 * with the page count fixed from the stocks list size at construction. setPrimaryItem remembers
 * the current page so that createPageView can return its chart. destroyItem frees chart bitmaps as
 * pages are removed.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.MyViewPager;
import com.baidu.vsfinance.views.PageViewAdapter;
import com.baidu.vsfinance.views.StockChartView;
import com.baidu.vsfinance.views.TrendChartView2;

import java.util.List;

class StockPagerAdapter extends PageViewAdapter {
	private View primaryView;
	private int count;
	final StockDetailActivity activity;

	public StockPagerAdapter(StockDetailActivity activity, List stocks) {
		super();
		this.activity = activity;
		// A null list gives zero pages, and later changes to the list do not change the count.
		count = stocks == null ? 0 : stocks.size();
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	// Releases the chart bitmap of the page before removing it
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page is looked up in pageHolders by position rather than taken from object. Only the
		// first child of chartContainer is checked.
		LinearLayout linearLayout = (LinearLayout) this.activity.pageHolders.get(position).findViewById(R.id.chartContainer);
		if(linearLayout != null && linearLayout.getChildCount() > 0) {
			if(linearLayout.getChildAt(0) instanceof TrendChartView2) {
				TrendChartView2 trendChartView = (TrendChartView2) linearLayout.getChildAt(0);
				if(trendChartView != null)
					trendChartView.recycleBitmap();
			}
			else if(linearLayout.getChildAt(0) instanceof StockChartView) {
				StockChartView stockChartView = (StockChartView) linearLayout.getChildAt(0);
				if(stockChartView != null)
					stockChartView.releaseBitmap();
			}
		}
		((MyViewPager) container).removeView((View) object);
	}

	@Override
	public void startUpdate(View view) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Any exception from addView is ignored. The same holder view is returned either way, so
		// isViewFromObject matches it by identity.
		try {
			((MyViewPager) container).addView(this.activity.pageHolders.get(position));
		}
		catch(Exception e) {
		}

		return this.activity.pageHolders.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		this.primaryView = (View) object;
	}

	// Returns the chart view of the current page
	@Override
	public View createPageView() {
		if(this.primaryView != null) {
			LinearLayout mainHolder = (LinearLayout) this.primaryView.findViewById(R.id.chartContainer);
			return mainHolder.getChildAt(0);
		}

		// This is null when no page has been made primary yet.
		return this.primaryView;
	}
}
