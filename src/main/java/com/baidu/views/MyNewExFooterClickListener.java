/*
 * Retries loading on a footer click: when the footer view's Integer tag is 3, it calls
 * triggerLoadMore(true) on the owner, and any other tag does nothing.
 */
package com.baidu.views;

import android.view.View;

class MyNewExFooterClickListener implements View.OnClickListener {

	final MyNewRefreshListViewEx owner;

	MyNewExFooterClickListener(MyNewRefreshListViewEx owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// 加载出错状态下点击重试
		int state = (Integer) owner.footerView.getTag();
		if (state == 3) {
			owner.triggerLoadMore(true);
		}
	}
}
