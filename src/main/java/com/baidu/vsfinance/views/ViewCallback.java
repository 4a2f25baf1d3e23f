/*
 * Hooks that report a view's new tag and return a boolean check.
 */
package com.baidu.vsfinance.views;

import android.view.View;

public interface ViewCallback {
	void onTagChanged(View view,String tag);
	boolean onViewCheck(View v);
}
