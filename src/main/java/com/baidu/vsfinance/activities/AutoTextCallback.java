/*
 * View callback for RecordDetailActivity that accepts every view check. When a tag changes on an
 * AutoTextView, it writes the new data as that view's text; other view types are ignored.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;

class AutoTextCallback implements ViewCallback {
	
	final RecordDetailActivity activity;

	AutoTextCallback(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}

	@Override
	public void onTagChanged(View view, String data) {
		if (view instanceof AutoTextView)
			((AutoTextView) view).setText(data);
	}
	
}
