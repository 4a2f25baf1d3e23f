/*
 * Pager adapter with one page per FundJjjl entry. Each page is a new ListView without divider
 * height, added to the pager and filled by the activity's bindPagerItem for that position.
 * destroyItem takes it out of the container again.
 */
package com.baidu.vsfinance.activities;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.vsfinance.models.FundJjjl;

class FundJjjlPagerAdapter extends PagerAdapter {

   final FundJjjlActivity activity;
       FundJjjl[] funds;

public FundJjjlPagerAdapter(final FundJjjlActivity activity, FundJjjl[] funds) {
    super();
    this.activity = activity;
    this.funds = funds;
}

@Override
public int getCount() {
    return funds.length;
}

@Override
public Object instantiateItem(View container, final int position) {
    final ListView listView = new ListView(activity.getApplicationContext());
    listView.setDividerHeight(0);
    ((ViewPager)container).addView(listView);
    // The list is already inside the pager when bindPagerItem fills it.
    activity.bindPagerItem(listView, position);
    return listView;
}

@Override
public void destroyItem(ViewGroup container, int position, Object view) {
    container.removeView((View) view);
}

@Override
public boolean isViewFromObject(View arg0, Object arg1) {
    return arg0 == arg1;
}
}
