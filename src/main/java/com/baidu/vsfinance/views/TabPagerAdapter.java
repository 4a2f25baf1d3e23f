/*
 * Pager adapter whose page count is the owner view's tabTitles length and whose pages come from a
 * PageSource set through setDataSource. Each page object is itself the View shown, so it is added
 * on creation, compared by identity and removed from the container before PageSource.destroyPage
 * runs. setDataSource must be called before the pager asks for the count or an item, or those
 * calls throw IllegalArgumentException.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class TabPagerAdapter extends PagerAdapter {

    final TabScrollViewPagerView view;

    private Context context;
    private PageSource dataSource;

    private View currentView;

    public TabPagerAdapter(TabScrollViewPagerView tabScrollViewPagerView, Context context2) {
        view = tabScrollViewPagerView;
        context = context2;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (View) object;
    }

    public void setDataSource(PageSource pageSource) {
        dataSource = pageSource;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        checkDataSource();
        Object page = dataSource.createPage(container, position);
        ((ViewPager) container).addView((View) page);
        return page;
    }

    private void checkDataSource() {
        if (dataSource == null) {
            throw new IllegalArgumentException("ListViewPagerAdapter:The dataSource can not be null.");
        }
    }


    @Override
    public int getCount() {
        checkDataSource();
        return view.tabTitles.length;
    }

    @Override
    public boolean isViewFromObject(View pageView, Object object) {

        return pageView == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        checkDataSource();
        dataSource.destroyPage(container, position, object);
    }


}
