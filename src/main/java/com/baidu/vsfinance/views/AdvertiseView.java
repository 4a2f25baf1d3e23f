/*
 * A banner carousel made of a ViewPager from the inflated layout and a row of dot images, one per
 * page, where the dot for the selected page shows a different bitmap. After inflation,
 * onFinishInflate finds both child views and registers this view as the pager's page listener.
 * setAdapter then gives the adapter to the pager and rebuilds the dots. Each page change stores
 * the new position in currentIndex and repaints the existing dots. The two dot bitmaps are static,
 * so they are created once and shared by every instance.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class AdvertiseView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	/**
	 * Index of the selected page, starting at 0. Both setAdapter and refreshIndicator use it to
	 * choose which dot gets selectedDotBitmap.
	 */
	private int currentIndex;

	private static Bitmap normalDotBitmap;
	private static Bitmap selectedDotBitmap;

	public AdvertiseView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Built only on the first construction and reused by later instances, so its pixel size
		// comes from the first context's density.
		if (normalDotBitmap == null) {
			normalDotBitmap = StringUtils.createDotBitmap(StringUtils.dipToPx(context, 3.5f),
					false, 0, 0xff, 0xbb, 0xbb, 0xbb);
		}

		if (selectedDotBitmap == null) {
			selectedDotBitmap = StringUtils.createDotBitmap(StringUtils.dipToPx(context, 3.5f),
					false, 0, 0xff, 5, 198, 96);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The inflated layout must contain this id and the indicator id; otherwise the fields stay
		// null.
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setOnPageChangeListener(this);

		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);

		setupIndicator();

	}

	private void setupIndicator() {

	}

	public void setAdapter(PagerAdapter adapter) {
		indicatorLayout.setVisibility(View.GONE);
		if (viewPager == null || adapter == null) {
			return;
		}
		viewPager.setAdapter(adapter);
		if (indicatorLayout != null) {

			indicatorLayout.removeAllViews();
			// Each page gets a 10dp square dot, and every dot but the first gets a 5dp left
			// margin, so a 3-page adapter yields a row 10 + 15 + 15 = 40dp wide.
			for (int i = 0; i < adapter.getCount(); i++) {
				ImageView dot = new ImageView(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						StringUtils.dipToPxInt(getContext(), 10),
						StringUtils.dipToPxInt(getContext(), 10));

				if (i == currentIndex) {
					dot.setImageBitmap(selectedDotBitmap);
				} else {
					dot.setImageBitmap(normalDotBitmap);
				}

				if (i != 0) {
					params.leftMargin = StringUtils
							.dipToPxInt(getContext(), 5);
				}

				dot.setLayoutParams(params);
				dot.setScaleType(ImageView.ScaleType.FIT_CENTER);

				indicatorLayout.addView(dot);
			}

		}

	}

	private void refreshIndicator() {
		if (indicatorLayout != null) {
			// Only recolours dots that already exist, so the child count, not the adapter, bounds
			// the loop.
			for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
				ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
				if (i == currentIndex) {
					dot.setImageBitmap(selectedDotBitmap);
				} else {
					dot.setImageBitmap(normalDotBitmap);
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
		refreshIndicator();
	}

}
