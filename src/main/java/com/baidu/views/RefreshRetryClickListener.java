/*
 * Retries by calling requestNextPage(true) only while the footer's tag is 3; the tag must be a
 * non-null Integer for the unboxing cast.
 */
package com.baidu.views;

import android.view.View;

/**
 * 重新加载
 * 
 */
class RefreshRetryClickListener implements
		android.view.View.OnClickListener {

	final RefreshListView listView;

	RefreshRetryClickListener(RefreshListView view) {
		listView = view;
	}

	@Override
	public void onClick(View view) {
		if ((Integer) listView.footerView.getTag() == 3)
			listView.requestNextPage(true);
	}

}
