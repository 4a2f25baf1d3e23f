/*
 * Feeds the activity's ViewPager one ListView per page. The list views come from
 * activity.listViews by position and are reused, while each list's adapter comes from the
 * PageAdapterBean at the same index. Pages are added to and removed from the container directly,
 * and each view acts as its own page key.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.vsfinance.wealthmanager.bean.PageAdapterBean;

import java.util.ArrayList;

class WealthManagerPagerAdapter extends PagerAdapter{
    ArrayList<PageAdapterBean> pageBeans;
    final WealthManagerActivity activity;
    public WealthManagerPagerAdapter(WealthManagerActivity activity, ArrayList pageBeans){
        this.activity = activity;
        this.pageBeans = pageBeans;
    }

    @Override
    public int getCount() {
        // The page count follows pageBeans, so activity.listViews must hold at least as many lists
        // or get(position) throws.
        return pageBeans.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ListView lv = activity.listViews.get(position);
        lv.setDividerHeight(0);
        ((ViewPager) container).addView(lv);
        // A position with no bean leaves the list with whatever adapter it already had.
        if (position < pageBeans.size()){
            lv.setAdapter(pageBeans.get(position).getAdapter());
        }
        return lv;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the ListView stays in activity.listViews to be added again
        // later.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the ListView itself as the
        // page key.
        return arg0 == arg1;
    }

    /**
     * Detaches the old lists from their adapters before a new pager adapter replaces this one.
     */
    void release() {
        for (ListView lv : activity.listViews) {
            lv.setAdapter(null);
        }
    }
}
