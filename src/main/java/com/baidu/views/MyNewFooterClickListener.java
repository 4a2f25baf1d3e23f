/*
 * Handles footer clicks for MyNewRefreshListView: only a footer tag of 3 triggers
 * notifyRefreshListener(true), and the tag must be an Integer for the unboxing cast.
 */
package com.baidu.views;

import android.view.View;

class MyNewFooterClickListener implements View.OnClickListener {

	final MyNewRefreshListView owner;

	MyNewFooterClickListener(MyNewRefreshListView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// 加载出错状态下点击重试
		int state = (Integer) owner.footerView.getTag();
		if (state == 3) {
			owner.notifyRefreshListener(true);
		}
	}
}
