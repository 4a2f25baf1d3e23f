/*
 * Composite view inflated during construction from tabscrollviewpagerview_layout. It stacks a
 * horizontally scrolling strip of tab TextViews, an indicator bar and a ViewPager. Every page
 * selection, whether from a swipe or from code, reaches setPosIndex. setPosIndex recolors the
 * tabs, scrolls the strip just far enough to reveal the chosen tab, moves the indicator under that
 * tab and notifies the TabSelectionListener. The view needs exact measure sizes and an Activity
 * context.
 */
package com.baidu.vsfinance.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

@SuppressLint("NewApi")
public class TabScrollViewPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	static int scrollDuration = 200;

	/**
	 * 布局文件
	 */
	private RelativeLayout rootLayout;

	private HorizontalScrollView tabScrollView;
	private LinearLayout tabContainer;
	ViewPager viewPager;
	private ImageView indicatorView;
	/**
	 * 字体颜色，选中字体颜色，指示器颜色
	 */
	private int textColor, selectedTextColor, indicatorColor;
	/**
	 * 指示条高度
	 */
	private int lineHeight;
	/**
	 * 字体大小
	 */
	private int textSize;
	/**
	 * Tab滚动区域宽度比屏幕宽度少的长度
	 */
	private int edgeMargin;

	private Bitmap indicatorBitmap; // 指示条
	private Rect indicatorRect; // 指示条RECT
	private TabSelectionListener selectedListener;
	/**
	 * Viewport width of the tab strip, fixed once in initViews.
	 */
	int scrollWidth;
	private TabPagerAdapter pagerAdapter;
	private int tabCount = 0;
	int selectedIndex = 0;
	int lastPosition = 0;
	String[] tabTitles;
	private View.OnTouchListener touchListener = new TabTouchListener(this);

	public void setSelectedListener(TabSelectionListener selectedListener) {
		this.selectedListener = selectedListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		// Both dimensions must be EXACTLY; a wrap_content size usually arrives as AT_MOST and
		// throws.
		if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
			throw new IllegalArgumentException(
					"TabScrollRefreshView must give exact size!");
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();


	}

	public TabScrollViewPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
	}

	private void initAttrs(AttributeSet attrs) {
		TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs,
				R.styleable.TabScrollRefreshView);
		// Defaults when an attribute is absent: 14dp text, black unselected text, green selected
		// text, an opaque green indicator, zero line height and zero edge margin.
		textSize = (int) typedArray.getDimension(R.styleable.TabScrollRefreshView_textSize, (float) StringUtils.dip2px(getContext(), 14));
		textColor = typedArray.getColor(
				R.styleable.TabScrollRefreshView_unselectedColor, Color.rgb(0, 0, 0));
		selectedTextColor = typedArray.getColor(
				R.styleable.TabScrollRefreshView_selectedColor, Color.rgb(0, 255, 0));
		indicatorColor = typedArray.getColor(
				R.styleable.TabScrollRefreshView_hintColor, Color.argb(0xFF,0,255,0));
		lineHeight = (int) typedArray.getDimension(
				R.styleable.TabScrollRefreshView_hintHeight, 0);
		edgeMargin = (int) typedArray.getDimension(
				R.styleable.TabScrollRefreshView_righPadding, 0);
		typedArray.recycle();

		//设置view 色彩
		setBackgroundColor(Color.argb(0xFF,200,200,200));
		//设置指示图标
		indicatorBitmap = StringUtils.createBitmap(1000, lineHeight,indicatorColor);
		LayoutInflater inflator = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (RelativeLayout) inflator.inflate(
				R.layout.tabscrollviewpagerview_layout, null);
		RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		addView(rootLayout);
		initViews();

	}

	/**
	 * Copies indicatorRect into the layout parameters and also calls layout directly, so the bar
	 * moves at once instead of waiting for the next layout pass.
	 */
	private void layoutIndicator() {

		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) indicatorView
				.getLayoutParams();
		param.leftMargin = indicatorRect.left;
		param.rightMargin = indicatorRect.right;
		param.width = indicatorRect.right - indicatorRect.left;
		indicatorView.layout(indicatorRect.left, indicatorRect.top,
				indicatorRect.right, indicatorRect.bottom);
	}

	public void setPosIndex(int posItem) {
		// An out-of-range index, or a view that is not yet initialized, makes this a no-op with no
		// recoloring and no callback.
		if (indicatorView == null
				|| tabScrollView == null
				|| tabContainer == null
				|| posItem < 0
				|| !(tabContainer.getChildCount()
				> posItem)) {
			return;
		}


		for (int i = 0; i < tabContainer.getChildCount(); i++) {

			TextView selectedTab = (TextView) tabContainer.getChildAt(i);
			if (selectedTab == null) {
				continue;
			}

			if (i == posItem) {
				selectedTab.setTextColor(selectedTextColor);
			} else {
				selectedTab.setTextColor(textColor);
			}
		}


		TextView child = (TextView) tabContainer.getChildAt(posItem);

		@SuppressWarnings("unchecked")
		HashMap<String, Integer> viewPos = (HashMap<String, Integer>) child
				.getTag();
		// A tab without its position map keeps the new colors, but the strip, the indicator and
		// the listener are left untouched.
		if (viewPos == null) {
			return;
		}
		int posx = viewPos.get("posX");
		int length = viewPos.get("length");
		int scrollToX = 0;
		boolean flag = false;
		scrollToX = tabScrollView.getScrollX();
		// Scrolls only when the tab is clipped. Example: scrollX 100, viewport 300, tab at posX
		// 350 with length 80. Since 400 < 430, the strip scrolls to 130 and the tab's right edge
		// meets the viewport's edge. A tab at posX 50 would scroll the strip to 50 instead.
		if (tabScrollView.getScrollX() > posx) {
			flag = true;
			scrollToX = posx;
		} else if (tabScrollView.getScrollX() + tabScrollView.getWidth() < posx
				+ length) {
			scrollToX = (posx + length - tabScrollView.getWidth());
			flag = true;
		}
		if (flag) {
			tabScrollView.smoothScrollTo(scrollToX, 0);
		}
		// The indicator spans exactly posX to posX + length; its top and bottom come from the last
		// onLayout.
		indicatorRect.left = posx;
		indicatorRect.right = posx + length;
		layoutIndicator();

		if (selectedListener != null) {
			selectedListener.onTabSelected(posItem);
		}
	}

	/**
	 * pagerAdapter exists from construction onward. The adapter is attached after the data source
	 * is set, so the ViewPager reads the new data.
	 */
	public void setViewPagerDataSource(PageSource dataSource) {
		pagerAdapter.setDataSource(dataSource);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Replaces the ViewPager's private scroller, looked up by the field name "mScroller", with a
	 * TabScroller using an accelerating curve. If the lookup or assignment fails, the error is
	 * ignored and the default scroller stays.
	 */
	private void initViewPager() {
		pagerAdapter = new TabPagerAdapter(this, getContext());
		// This registration is what routes page changes into onPageSelected and on to setPosIndex.
		viewPager.setOnPageChangeListener(this);

		//改变viewpager动画时间
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			TabScroller scroller = new TabScroller(this, viewPager.getContext(),new AccelerateInterpolator());
			mScroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {

		} catch (IllegalArgumentException e) {

		} catch (IllegalAccessException e) {

		}
		//ViewPager的滚动器为私有变量，所以需要通过反射获得

	}

	private void initViews() {
		tabContainer = (LinearLayout) rootLayout
				.findViewById(R.id.tab_linearlayout);

		viewPager = (ViewPager) rootLayout.findViewById(R.id.tab_viewpager);
		indicatorView = (ImageView) rootLayout
				.findViewById(R.id.tab_selected_indicator);
		indicatorView.setBackgroundDrawable(new BitmapDrawable(
				indicatorBitmap));
		// Starts as all zeros, so the indicator has zero width until the first setPosIndex.
		indicatorRect = new Rect();

		tabScrollView = (HorizontalScrollView) rootLayout
				.findViewById(R.id.tab_scrollview);
		RelativeLayout.LayoutParams params = (LayoutParams) tabScrollView
				.getLayoutParams();
		// Example: a 1080 px screen with a 60 px edge margin gives a 1020 px strip. wrap_content,
		// which is negative, or a width of zero throws. getContext() must be an Activity for the
		// cast.
		if (params.width == LayoutParams.MATCH_PARENT) {
			scrollWidth = StringUtils.getScreenWidth((Activity) getContext())
					- edgeMargin;
			params.width = scrollWidth;
			tabScrollView.setLayoutParams(params);
		} else if (params.width > 0) {
			scrollWidth = params.width;
		} else {
			throw new IllegalArgumentException(
					" Tab HorizontalScrollView must give exact size!");
		}
		initViewPager();
	}

	@Override
	public void onPageScrollStateChanged(int state){


	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

	}

	@Override
	public void onPageSelected(int position) {

		setPosIndex(position);

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// After the framework places the children, the indicator keeps the vertical bounds just
		// assigned, while its horizontal span is reset from indicatorRect. This way a layout pass
		// cannot move it off the selected tab.
		indicatorRect.top = indicatorView.getTop();
		indicatorRect.bottom = indicatorView.getBottom();
		indicatorView.layout(indicatorRect.left, indicatorRect.top,
				indicatorRect.right, indicatorRect.bottom);
	}
}
