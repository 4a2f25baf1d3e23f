/*
 * A pager adapter whose pages come from a ViewItemProvider set through setDataSource and whose
 * page count is the length of the owner's titles array. Each created page is added to the
 * container and returned as its own key, so isViewFromObject compares by identity; destroyed pages
 * are removed, then handed back to the provider.
 */
package com.baidu.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class TabPagerAdapter extends PagerAdapter {

	final TabScrollViewPagerView owner;
	private Context context;
  
	public TabPagerAdapter(TabScrollViewPagerView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
 
	private ViewItemProvider dataSource;
 

	public void setDataSource(ViewItemProvider dataSource) {
		this.dataSource = dataSource;
	}   
  
	/**
	 * instantiateItem, destroyItem and getCount all throw IllegalArgumentException until
	 * setDataSource has supplied a provider.
	 */
	private void checkDataSource() {
		if (dataSource == null)
			throw new IllegalArgumentException(
					"ListViewPagerAdapter:The dataSource can not be null.");
	}
 

	@Override
	public Object instantiateItem(View container, int position) {
		checkDataSource();
		Object view = dataSource.getViewItem(container, position);
		((ViewPager) container).addView((View) view);
		return view;
	}
 

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		checkDataSource();
		this.dataSource.freeViewItem(container, position, object);
	}


	@Override
	public int getCount() {
		checkDataSource();
		return owner.titles.length;
	}
  

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
 
	private View currentView;
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)  
	{   
		currentView = (View)object;
	}

}
