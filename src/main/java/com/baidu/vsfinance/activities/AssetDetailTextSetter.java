/*
 * Implements ViewCallback for the asset detail screen: it accepts every view in its check and,
 * when a view's tag changes, writes the new tag text into the view if that view is an
 * AutoTextView.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;

class AssetDetailTextSetter implements ViewCallback {

	final AssetDetailActivity activity;

	AssetDetailTextSetter(AssetDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}

	@Override
	public void onTagChanged(View view, String tag) {
		if (view instanceof AutoTextView) {
			((AutoTextView) view).setText(tag);
		}

	}
}
