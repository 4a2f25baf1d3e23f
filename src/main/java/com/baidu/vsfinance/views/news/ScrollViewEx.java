package com.baidu.vsfinance.views.news;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.vsfinance.views.MyScrollView;
import com.baidu.vsfinance.views.PositionListener;

/**
 * MyScrollView that reports the keyboard's state to an OnSectionClickListener: -1 on the first
 * layout, -3 when the keyboard opens and -2 when it closes.
 */
public class ScrollViewEx extends MyScrollView {

	public ScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(OnSectionClickListener listener) {
		setOnKeyboardStateChangedListener((PositionListener) listener::onSectionSelected);
	}
}
