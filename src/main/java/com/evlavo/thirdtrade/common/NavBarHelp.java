/*
 * Binds the left image button, center title and right button of an Activity's navigation bar,
 * finding each view by resource name through JarResUtil. Both buttons share one click listener,
 * and the title text and right-button visibility are changed through this helper.
 */
package com.evlavo.thirdtrade.common;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class NavBarHelp {
	private ImageButton mBtNavLeft;
	private Button mBtNavRight;
	private TextView mTvTitle;

	/**
	 * The activity's content view must already hold views with these ids. The title gets no
	 * listener, so the shared listener must tell left from right by the clicked view.
	 */
	public NavBarHelp(Activity activity, View.OnClickListener listener) {
		mBtNavLeft = (ImageButton) activity.findViewById(JarResUtil.getId(activity, "bt_navbar_left"));
		mTvTitle = (TextView) activity.findViewById(JarResUtil.getId(activity, "tv_navbar_title"));
		mBtNavRight = (Button) activity.findViewById(JarResUtil.getId(activity, "bt_navbar_right"));
		mBtNavLeft.setOnClickListener(listener);
		mBtNavRight.setOnClickListener(listener);
	}

	public NavBarHelp(Activity activity, View.OnClickListener listener, boolean showLeft, boolean showCenter, boolean showRight) {
		mBtNavLeft = (ImageButton) activity.findViewById(JarResUtil.getId(activity, "bt_navbar_left"));
		mTvTitle = (TextView) activity.findViewById(JarResUtil.getId(activity, "tv_navbar_title"));
		mBtNavRight = (Button) activity.findViewById(JarResUtil.getId(activity, "bt_navbar_right"));
		mBtNavLeft.setOnClickListener(listener);
		mBtNavRight.setOnClickListener(listener);
		// Hidden parts use INVISIBLE rather than GONE, so they keep their space and the title does
		// not shift.
		if (!showCenter) {
			mTvTitle.setVisibility(View.INVISIBLE);
		}
		if (!showRight) {
			mBtNavRight.setVisibility(View.INVISIBLE);
		}
		if (!showLeft) {
			mBtNavLeft.setVisibility(View.INVISIBLE);
		}
	}

	public void setBtNavRightVisable(int visable) {
		mBtNavRight.setVisibility(visable);
	}

	public void setTvTitleTxt(String name) {
		mTvTitle.setText(name);
	}

	public ImageButton getmBtNavLeft() {
		return mBtNavLeft;
	}

	public Button getmBtNavRight() {
		return mBtNavRight;
	}

	public TextView getmTvTitle() {
		return mTvTitle;
	}

	public void setmBtNavLeft(ImageButton mBtNavLeft) {
		this.mBtNavLeft = mBtNavLeft;
	}

	public void setmBtNavRight(Button mBtNavRight) {
		this.mBtNavRight = mBtNavRight;
	}

	public void setmTvTitle(TextView mTvTitle) {
		this.mTvTitle = mTvTitle;
	}

}
