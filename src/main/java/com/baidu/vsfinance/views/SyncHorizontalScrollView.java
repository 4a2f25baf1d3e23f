/*
 * Shows or hides a left and a right arrow by comparing this scroller's position with the width of
 * a bound content view and the screen width. bindViews supplies the content view, the arrows and
 * the activity, and reads the screen width. onScrollChanged then picks the arrows' visibility on
 * each scroll.
 */
package com.baidu.vsfinance.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View syncedView;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private Activity activity;
	/**
	 * Display width in pixels, filled in by bindViews; compared with the content width to judge
	 * whether scrolling is possible.
	 */
	private int screenWidth = 0;
	
	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindViews(View view, ImageView leftArrow,ImageView rightArrow, Activity activity) {
		this.activity = activity;
		this.syncedView = view;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		
		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// activity is dereferenced before the other null checks, so bindViews must run before the
		// first scroll callback.
		if (activity.isFinishing() || syncedView == null || rightArrow == null
				|| leftArrow == null)
			return;

		// Content no wider than the screen cannot scroll, so neither arrow shows.
		if (syncedView.getWidth() <= screenWidth) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		} else if (l == 0) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.VISIBLE);
		} else if (syncedView.getWidth() - l == screenWidth) {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.GONE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}
		
	}

}
