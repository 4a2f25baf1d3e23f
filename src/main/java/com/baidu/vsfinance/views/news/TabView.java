/*
 * Combines a horizontal strip of radio-button tabs, a colored underline indicator and a ViewPager,
 * all inflated from one layout and added as this view's only child. setTitles builds one
 * equal-width button per title and sizes the indicator to one tab. The pager's change listener and
 * the group's checked listener are both handed this view, and the package-visible fields let them
 * reach the pager, group, scroll view, indicatorRect and tabWidth. indicatorRect holds the
 * indicator's position and is reapplied after each layout pass.
 */
package com.baidu.vsfinance.views.news;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class TabView extends RelativeLayout {
	private ImageView indicator;
	HorizontalScrollView tabScrollView;
	RadioGroup tabGroup;
	ViewPager viewPager;
	private RelativeLayout rootView;
	// 指示器所在的矩形区域
	Rect indicatorRect = new Rect();
	private int indicatorColor;
	/**
	 * Fallback for indicatorColor when the attribute is absent, and the only color used by the
	 * code-only constructor.
	 */
	private int defaultColor = Color.parseColor("#3285ff");
	// tab背景
	private Drawable tabBackground;
	int tabWidth;
	OnPagerScrollListener pagerScrollListener;

	public TabView(Context context) {
		super(context);
		indicatorColor = defaultColor;
		initViews();
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TabView);
		indicatorColor = ta.getColor(R.styleable.TabView_navIndicatorColor,
				defaultColor);
		// The attribute named TabView_navTextColorStyle is read as a drawable and later used as
		// each tab's background.
		tabBackground = ta.getDrawable(R.styleable.TabView_navTextColorStyle);
		ta.recycle();
		initViews();
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TabView, defStyle, 0);
		indicatorColor = ta.getColor(R.styleable.TabView_navIndicatorColor,
				defaultColor);
		tabBackground = ta.getDrawable(R.styleable.TabView_navTextColorStyle);
		ta.recycle();
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated with no parent, so the root's XML layout params are not applied; addView then
		// gives it default params.
		rootView = (RelativeLayout) inflater.inflate(R.layout.tab_view, null);
		tabScrollView = (HorizontalScrollView) rootView
				.findViewById(R.id.tabScrollView);
		indicator = (ImageView) rootView.findViewById(R.id.indicator);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.tabGroup);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		
		// Listeners are bound before rootView is added to this view.
		bindListeners();
		addView(rootView);
	}

	final void layoutIndicator() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator
				.getLayoutParams();
		// Copies indicatorRect into the params and lays the indicator out directly, so it moves
		// without a full layout pass; onLayout reapplies the same rect later.
		lp.leftMargin = indicatorRect.left;
		lp.rightMargin = indicatorRect.right;
		lp.width = indicatorRect.right - indicatorRect.left;
		indicator.layout(indicatorRect.left, indicatorRect.top,
				indicatorRect.right, indicatorRect.bottom);
	}

	private void updateIndicator(int indicatorWidth) {
		// The indicator starts under the first tab as a 5 px bar at the bottom of the tab group's
		// height, read from its layout params rather than from measurement.
		indicatorRect.left = 0;
		indicatorRect.right = indicatorRect.left + indicatorWidth;
		indicatorRect.top = tabGroup.getLayoutParams().height - 5;
		indicatorRect.bottom = tabGroup.getLayoutParams().height;

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator
				.getLayoutParams();
		lp.leftMargin = indicatorRect.left;
		lp.rightMargin = indicatorRect.right;
		lp.width = indicatorWidth;
		lp.height = 5;
		indicator.setLayoutParams(lp);
		// Color comes from the navIndicatorColor attribute or from defaultColor.
		indicator.setBackgroundColor(indicatorColor);
	}

	public void setTitles(String[] titles) {
		// A null array leaves the tabs untouched; a non-empty one is required, since tabWidth
		// divides the display width by its length.
		if (titles != null) {
			@SuppressWarnings("deprecation")
			int windowsWidth = ((WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

			// Each tab gets an equal share of the display width: 1080 px over 4 titles is 270 px,
			// and any remainder is dropped.
			tabWidth = windowsWidth / titles.length;
			tabGroup.removeAllViews();
			for (int i = 0; i < titles.length; i++) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				RadioButton radioButton = (RadioButton) inflater.inflate(
						R.layout.tab_item, null);
				// Ids equal the index, so the checked id is the tab's position and check(0)
				// selects the first tab.
				radioButton.setId(i);
				// Empty titles get neither text nor background, but still take a tab slot.
				if (!StringUtils.isEmpty(titles[i])) {
					radioButton.setText(titles[i]);
					// When the drawable has a ConstantState, each button gets its own mutated copy
					// so one tab's state changes do not alter the others; otherwise the same
					// instance is shared.
					radioButton.setBackgroundDrawable(tabBackground == null
							|| tabBackground.getConstantState() == null ? tabBackground
							: tabBackground.getConstantState().newDrawable().mutate());
				}
				radioButton.setLayoutParams(new RelativeLayout.LayoutParams(
						tabWidth, LayoutParams.MATCH_PARENT));
				tabGroup.addView(radioButton);
			}
			tabGroup.check(0);

			updateIndicator(tabWidth);
		}
	}

	public OnPagerScrollListener getOnPagerScrollListener() {
		return pagerScrollListener;
	}

	public void setOnPagerScrollListener(OnPagerScrollListener pagerScrollListener) {
		this.pagerScrollListener = pagerScrollListener;
	}

	// 绑定相应的事件监听
	private void bindListeners() {
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
	}

	public void setPagerAdapter(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);
	}

	public void setFragmentAdapter(FragmentStatePagerAdapter adapter) {
		viewPager.setAdapter(adapter);
	}

	public void setOffscreenPageLimit(int limit) {
		viewPager.setOffscreenPageLimit(limit);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after super.onLayout so indicatorRect, not the layout params, decides where the
		// indicator ends up.
		indicator.layout(indicatorRect.left, indicatorRect.top,
				indicatorRect.right, indicatorRect.bottom);
	}

}
