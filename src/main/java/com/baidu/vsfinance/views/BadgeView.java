/*
 * A badge made of two children stacked in a FrameLayout: a TextView filling the frame with
 * optional equal margins, and an icon ImageView pinned to the top-right corner. All setup runs in
 * the constructor. readAttributes reads the text, sizes, drawables and offset, creates both
 * children and calls addBadgeViews, which adds them with addViewInLayout and so skips the layout
 * request addView would make. setText re-measures the text and requests layout, while the other
 * setters pass straight through to the text view or the icon.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;

public class BadgeView extends FrameLayout {

	private String text;
	private TextView textView;
	private ImageView iconView;
	/**
	 * Measured text width plus the text view's horizontal padding, in pixels, refreshed by
	 * updateText.
	 */
	private int textWidth = 0;
	private int iconWidth = 0;
	private int iconHeight = 0;
	private float textSize;
	private int backgroundResId;
	private boolean useDrawableSize = false;
	private int iconResId;
	private float offset = 0;

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.BadgeView);
		// Attributes are read by styleable index: 0 text, 1 text size, 2 and 3 icon width and
		// height, 4 offset, 5 useDrawableSize, 6 background resource, 7 icon resource.
		text = ta.getString(0);

		// Defaults to 12dp converted to pixels.
		textSize = ta.getDimension(1, TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
						.getDisplayMetrics()));
		iconResId = ta.getResourceId(7, R.drawable.notification_count_bg);
		// Loaded before the size attributes are read, because its intrinsic size becomes the
		// default width and height when useDrawableSize is set.
		Drawable d = getResources().getDrawable(iconResId);
		useDrawableSize = ta.getBoolean(5, false);
		if (useDrawableSize) {

			// The intrinsic pixel size is treated as dp here, so on a density-2 screen a 20-pixel
			// drawable gives a 40-pixel default.
			iconWidth = (int) ta.getDimension(2, TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, d.getIntrinsicWidth(),
					getResources().getDisplayMetrics()));

			iconHeight = (int) ta.getDimension(3, TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, d.getIntrinsicHeight(),
					getResources().getDisplayMetrics()));

		} else {

			iconWidth = (int) ta.getDimension(2, TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
							.getDisplayMetrics()));

			iconHeight = (int) ta.getDimension(3, TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
							.getDisplayMetrics()));
		}
		backgroundResId = ta.getResourceId(6,
				R.drawable.badge_notification_background);
		offset = ta.getDimension(4, 0);
		ta.recycle();

		textView = new TextView(getContext());
		iconView = new ImageView(getContext());
		// Text is applied only when the attribute is non-empty; otherwise the text view stays
		// empty and textWidth stays 0.
		if (text != null && text.length() > 0) {
			updateText(text);
		}
		iconView.setImageResource(iconResId);
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addBadgeViews();

	}

	public void setIconVisibility(int visible) {
		iconView.setVisibility(visible);
	}

	private void updateText(String text) {
		// The size is in pixels, matching the dimension read from attributes, and the paint is set
		// too so the measurement below uses it.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.getPaint().setTextSize(textSize);
		textWidth = (int) textView.getPaint().measureText(text)
				+ textView.getPaddingLeft() + textView.getPaddingRight();
		textView.setText(text);
	}

	public void setTextPadding(int left, int top, int right, int bottom) {
		textView.setPadding(left, top, right, bottom);
	}

	public void setTextBackgroundColor(int color) {
		textView.setBackgroundColor(color);
	}

	public void setTextBackgroundDrawable(Drawable background) {
		textView.setBackgroundDrawable(background);
	}

	public void setTextBackgroundResource(int resId) {
		textView.setBackgroundResource(resId);
	}

	/**
	 * This goes through TextView.setTextSize(float), which reads the value as sp, and it leaves
	 * textSize unchanged, so the next setText puts the attribute size back.
	 */
	public void setTextSize(float size) {
		textView.setTextSize(size);
	}

	public void setText(String text) {
		this.text = text;
		updateText(this.text);
		requestLayout();
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void addBadgeViews() {
		FrameLayout.LayoutParams iconParams = new LayoutParams(iconWidth,
				iconHeight);

		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		iconParams.gravity = Gravity.RIGHT | Gravity.TOP;
		int textOffset = 0;
		// With an offset, the icon's centre is placed offset pixels from the top and right edges,
		// and the text gets a margin of offset on every side. For example, offset 10 with a 12x12
		// icon gives a top margin and right margin of 10 - 6 = 4.
		if (offset > 0) {
			int y = (int) (offset - iconHeight / 2);
			int x = (int) (offset - iconWidth / 2);
			iconParams.setMargins(0, y, x, 0);
			textOffset = (int) offset;
		}
		textParams.setMargins(textOffset, textOffset, textOffset, textOffset);
		// Index 0 for the text and 1 for the icon makes the icon draw over the text.
		addViewInLayout(textView, 0, textParams);
		addViewInLayout(iconView, 1, iconParams);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected boolean addViewInLayout(View child, int index,
			ViewGroup.LayoutParams params) {
		return super.addViewInLayout(child, index, params);
	}

}
