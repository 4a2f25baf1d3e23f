/*
 * Reacts to each edit of the search box. Non-empty text shows the clear button and starts a
 * search. Empty text cancels any running request and shows the empty hint.
 */
package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final TabSearchActivity activity;

	SearchTextWatcher(TabSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null && !s.toString().equals("")) {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.cancelButton.setText("取消");

			// searchPending lets one change skip the search, and it is reset at the end of every
			// call.
			if (!activity.searchPending)
				activity.searchFund(s.toString());
		}
		else {
			if (activity.searchRequest != null) {
				activity.searchRequest.breakHttpTask();
				activity.searchRequest = null;
			}
			// INVISIBLE keeps the button's layout space.
			activity.clearButton.setVisibility(View.INVISIBLE);
			activity.cancelButton.setText("取消");
			activity.setResultVisible(true);
			activity.emptyHint.setText("抱歉，未找到相关联的搜索产品");
		}

		activity.searchPending = false;
	}
}
