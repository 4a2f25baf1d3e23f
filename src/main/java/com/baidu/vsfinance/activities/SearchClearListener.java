/*
 * Clears the search box and shows the empty hint. searchPending is set first; the text watcher
 * that setText triggers then resets it.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
	final TabSearchActivity activity;

	SearchClearListener(TabSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.searchPending = true;
		this.activity.searchInput.requestFocus();
		this.activity.searchInput.setText("");
		this.activity.setResultVisible(true);
		this.activity.emptyHint.setText("抱歉，未找到相关联的搜索产品");
	}
}
