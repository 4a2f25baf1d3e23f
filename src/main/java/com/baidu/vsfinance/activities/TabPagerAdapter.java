/*
 * Pager adapter over a fixed list of prepared page views, where each page object is the view
 * itself. Instantiating a page also shows its data. The first time, the activity is asked to load
 * it; later, the cached response and selected sub-tab are restored from the page's TabPage tag. A
 * page whose tag is not a TabPage stops further work in the try block, because the exception is
 * caught silently.
 */
package com.baidu.vsfinance.activities;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class TabPagerAdapter extends PagerAdapter {
	final CommonActivity activity;

	private List<View> pages;

	public TabPagerAdapter(CommonActivity activity, List<View> pages) {
		super();
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	 @Override
	public void setPrimaryItem(View arg0, int arg1, Object arg2) {
	 }

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is the view itself, so comparing by identity is enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			// The whole body is wrapped in a try, so any exception is swallowed and the page view
			// is still returned, even if it was never added to the pager.
			TabPage page = (TabPage) pages.get(position).getTag();
			if (page != null) {
				if (!page.loaded) {
					page.loaded = true;
					activity.loadTabData(pages.get(position), position);
				} else {
					// A page marked loaded but with no cached response is loaded again.
					if (page.response != null) {
						activity.commandListResponse = page.response;
						activity.fillTabs(position);
						activity.bindTab(position);
						// With no sub-tabs or only one, -1 is passed instead of the remembered
						// sub-tab.
						if (activity.commandListResponse.getTabs() == null
								|| activity.commandListResponse.getTabs().size() <= 1)
							activity.selectTab(position, -1, true);
						else
							activity.selectTab(position, page.selectedTab, true);
					} else {
						page.loaded = true;
						activity.loadTabData(pages.get(position), position);
					}
				}
			}
			((ViewPager) container).addView(pages.get(position), 0);
		} catch (Exception e) {
		}
		return pages.get(position);
	}
}
