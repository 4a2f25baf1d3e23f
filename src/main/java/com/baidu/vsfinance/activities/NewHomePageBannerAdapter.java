package com.baidu.vsfinance.activities;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.baidu.vsfinance.views.banner.CardFragment;

/**
 * Banner adapter over a virtual range of positions, mapped onto pageItems by getRealPosition.
 */
class NewHomePageBannerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
{
	final NewHomePageActivity activity;
	
 	public NewHomePageBannerAdapter(NewHomePageActivity activity1, android.support.v4.app.FragmentManager fm)
 	{
 		super(fm);
 		activity = activity1;
 	}

 	@Override
 	public void destroyItem(ViewGroup container, int position, Object object)
 	{
 		super.destroyItem(container, position, object);
 	}

 	/**
 	 * Far more positions than items, so the banner can keep moving in one direction.
 	 */
 	@Override
 	public int getCount()
 	{
 		// 循环播放的次数
 		return 60000;
 	}

 	/**
 	 * The number of real items behind the virtual positions.
 	 */
 	public int getRealCount()
 	{
 		return activity.pageItems.size();
 	}

 	public void refresh()
 	{
 		notifyDataSetChanged();
 	}

 	/**
 	 * Every card is built again on refresh, since each fragment keeps the item it was made with.
 	 */
 	@Override
 	public int getItemPosition(Object object)
 	{
 		return POSITION_NONE;
 	}

 	@Override
 	public Fragment getItem(int position)
 	{
 		// When pageItems is null or empty, a fragment is still returned, with no item set.
 		int realPosition = activity.getRealPosition(position);
 		CardFragment fragment = new CardFragment();
 		if ((activity.pageItems != null) && (activity.pageItems.size() > 0)) {
 			fragment.setItem(activity.pageItems.get(realPosition));
 			fragment.setPosition(realPosition);
 		}
 		return fragment;
 	}
}
