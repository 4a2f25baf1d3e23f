/*
 * Retries on a footer click: if the footer view's Integer tag equals 3, it calls tryLoadMore(true)
 * on the RefreshListViewEx; otherwise the click is ignored.
 */
package com.baidu.views;

import android.view.View;

class RefreshFooterClickListener implements View.OnClickListener {

	final RefreshListViewEx owner;

	RefreshFooterClickListener(RefreshListViewEx owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// 加载出错状态下点击重试
		int state = (Integer) owner.footerView.getTag();
		if (state == 3) {
			owner.tryLoadMore(true);
		}
	}
}
