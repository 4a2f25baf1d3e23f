/*
 * Switches tabs on click: it reads the Integer under the "index" key of the clicked view's HashMap
 * tag, passes it to setPosIndex, and moves the view pager only if its current item differs.
 */
package com.baidu.views;

import android.view.View;

import java.util.HashMap;

class TabClickListener implements View.OnClickListener{
	final TabScrollViewPagerView tabView;

	TabClickListener(TabScrollViewPagerView tabView) {
		this.tabView = tabView;
	}
	
	public void onClick(View v) {
		if (v.getTag() == null)
			return;
		@SuppressWarnings("unchecked")
		HashMap<String, Object> tag = (HashMap<String, Object>) v.getTag();
		if (tag == null)
			return;
		int tagPosition = (Integer) tag.get("index");
		tabView.setPosIndex(tagPosition);
		if(tabView.viewPager.getCurrentItem() != tagPosition) {
			tabView.viewPager.setCurrentItem(tagPosition);
		}
	}

}
