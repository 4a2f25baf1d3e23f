/*
 * Composite view with a horizontally scrolling strip of text tabs above a ViewPager, plus a
 * coloured bar that marks the current tab. Construction reads styled attributes, inflates the
 * inner layout, sizes the strip and swaps in a custom pager scroller; setTitles then builds one
 * TextView per title, storing each tab's x position and width in its tag. Those tags drive the
 * rest: setPosIndex and onPageSelected recolour tabs, while setPosIndex and onPageScrolled place
 * indicatorRect and scroll the strip so the tab stays visible. Callers set the pager data source
 * and call bindAdapter to show pages.
 */
package com.baidu.views;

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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
	private RelativeLayout rootLayout;
	private HorizontalScrollView tabScrollView;
	private LinearLayout tabContainer;
	private ImageView indicatorView;
	ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	/**
	 * Where the indicator bar goes, in the strip's coordinates; onLayout and layoutIndicator both
	 * place the bar from it.
	 */
	private Rect indicatorRect;

	/**
	 * Read once in initAttributes; size and colours are applied to every tab, and the bar height
	 * sizes the indicator bitmap and rect.
	 */
	private int normalTextColor, selectedTextColor, indicatorColor, indicatorHeight, textSize;
	/**
	 * Subtracted from the screen width when the strip is MATCH_PARENT.
	 */
	private int horizontalMargin;
	String[] titles;
	int lastIndex = 0;
	private ItemSelectListener selectedListener;
	private int selectedIndex = 0;
	/**
	 * Width available to the tab strip, fixed in initViews; computeTabPadding spreads spare width
	 * from it.
	 */
	int screenWidth;
	int scrollOffset = 0;
	private View.OnTouchListener touchListener = new TabTouchListener(this);
	static int scrollDuration = 200;
	/**
	 * Bar image built by StringUtils.createColorBitmap with width 1000, indicatorHeight and
	 * indicatorColor, used as the indicator's background.
	 */
	private Bitmap indicatorBitmap;

	/**
	 * All set-up, including inflating the inner layout, happens inside initAttributes.
	 */
	public TabScrollViewPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public void setSelectedListener(ItemSelectListener selectedListener) {
		this.selectedListener = selectedListener;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Throws before measuring when width or height is not EXACTLY, for example wrap_content.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalArgumentException("TabScrollRefreshView must give exact size!");
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	private void initAttributes(AttributeSet attrs) {

		// Reads the TabScrollRefreshView styleable by raw index: 4 text size, 0 and 1 normal and
		// selected text colour, 2 bar colour, 3 bar height, 7 horizontal margin; text size falls
		// back to StringUtils.dipToPx of 15.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabScrollRefreshView);
		// attribute indices of TabScrollRefreshView
		textSize = (int) typedArray.getDimension(4,
				StringUtils.dipToPx(getContext(), 15));
		normalTextColor = typedArray.getColor(0, Color.TRANSPARENT);
		selectedTextColor = typedArray.getColor(1, Color.TRANSPARENT);
		// Unset text colours default to transparent; the bar defaults to a fixed RGB colour.
		indicatorColor = typedArray.getColor(2, Color.rgb(0x00, 0x92, 0xff));
		// A missing bar height gives 0, which makes the bar zero pixels tall.
		indicatorHeight = (int) typedArray.getDimension(3, 0);
		horizontalMargin = (int) typedArray.getDimension(7, 0);
		// Recycled as soon as every value is read.
		typedArray.recycle();

		indicatorBitmap = StringUtils.createColorBitmap(1000, indicatorHeight, indicatorColor);

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, then added to this view as a child.
		rootLayout = (RelativeLayout) layoutInflater.inflate(R.layout.tab_scroll_viewpager_layout, null);

		LayoutParams viewLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(rootLayout);
		// Must follow the attribute reads: initViews uses horizontalMargin and indicatorBitmap.
		initViews();

	}

	/**
	 * With rebuild false only the array is stored; the strip keeps its old tabs until a later call
	 * passes true.
	 */
	public void setTitles(String[] newTitles, boolean rebuild) {

		titles = newTitles;
		if (rebuild) {
			buildTabs();
		}

	}

	/**
	 * Places the bar at indicatorRect immediately with layout, and also copies the span into its
	 * layout params.
	 */
	private void layoutIndicator() {
		LayoutParams indicatorLayoutParams = (LayoutParams) indicatorView.getLayoutParams();
		indicatorLayoutParams.leftMargin = indicatorRect.left;
		indicatorLayoutParams.rightMargin = indicatorRect.right;
		int indicatorWidth = indicatorRect.right - indicatorRect.left;
		indicatorLayoutParams.width = indicatorWidth;
		indicatorView.layout(indicatorRect.left, indicatorRect.top, indicatorRect.right, indicatorRect.bottom);
	}

	/**
	 * Selects a tab in the strip only; viewPager is not moved here. Out-of-range indexes, or a
	 * call before the views exist, do nothing.
	 */
	public void setPosIndex(int index) {
		if (indicatorView == null || tabScrollView == null || tabContainer == null) {
			return;
		}
		if (index < 0 || tabContainer.getChildCount() <= index) {
			return;
		}
		selectedIndex = index;

		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			TextView currentText = (TextView) tabContainer.getChildAt(i);
			if (currentText == null) {
				continue;
			}
			if (i == index) {
				currentText.setTextColor(selectedTextColor);
				currentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else {
				currentText.setTextColor(normalTextColor);
				currentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}
		// A tab without its property map stops here: colours and selectedIndex are already
		// updated, but the bar, scroll and listener are skipped.
		HashMap<String, Object> tabPropertyData = (HashMap<String, Object>) tabContainer.getChildAt(index).getTag();
		if (tabPropertyData == null) {
			return;
		}
		int propertyLeftPadding = (Integer) tabPropertyData.get("posX");
		int propertyWidth = (Integer) tabPropertyData.get("length");
		int moveToLeft = propertyLeftPadding;
		boolean updateScroll = false;
		// Scrolls just enough to show the whole tab: scroll 0, strip width 360, tab at 300 with
		// width 120 ends at 420, so the strip scrolls to 60; a tab left of the scroll position
		// aligns to its left edge.
		if (tabScrollView.getScrollX() > propertyLeftPadding) {
			moveToLeft = propertyLeftPadding;
			updateScroll = true;
		} else if (tabScrollView.getScrollX() + tabScrollView.getWidth() < propertyLeftPadding + propertyWidth) {
			moveToLeft = propertyLeftPadding + propertyWidth - tabScrollView.getWidth();
			updateScroll = true;
		}
		if (updateScroll) {
			tabScrollView.smoothScrollTo(moveToLeft, 0);
		}
		// The bar jumps to the selected tab's full span, with no animation.
		indicatorRect.left = propertyLeftPadding;
		indicatorRect.right = propertyLeftPadding + propertyWidth;
		layoutIndicator();
		if (selectedListener != null) {
			selectedListener.onItemSelectedCallBack(index);
		}

	}

	/**
	 * pagerAdapter exists from construction on, so this can be called any time after the
	 * constructor.
	 */
	public void setViewPagerDataSource(ViewItemProvider iProvider) {
		this.pagerAdapter.setDataSource(iProvider);
	}

	/**
	 * The pager shows no pages from this view until this attaches pagerAdapter.
	 */
	public void bindAdapter() {
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Creates the pager adapter, listens to page changes and, by reflection, replaces ViewPager's
	 * private mScroller with a TabScroller using an accelerate interpolator; if the field is
	 * missing or inaccessible the exception is swallowed and the default scroller stays.
	 */
	private void initPageScroller() {
		pagerAdapter = new TabPagerAdapter(this, this.getContext());
		viewPager.setOnPageChangeListener(this);
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			TabScroller scroller = new TabScroller(this, viewPager.getContext(), new AccelerateInterpolator());
			mScroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
		}
		catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}

	}

	/**
	 * Puts the bar under the first tab along the strip's bottom edge: strip height 90 and bar
	 * height 6 give top 84, bottom 90; this needs tabScrollView's layout height to be a pixel
	 * value.
	 */
	private void initIndicator(int firstItemWidth) {
		indicatorRect.left = 0;
		indicatorRect.right = indicatorRect.left + firstItemWidth;
		indicatorRect.top = tabScrollView.getLayoutParams().height - indicatorHeight;
		indicatorRect.bottom = tabScrollView.getLayoutParams().height;
		LayoutParams indicatorLayoutParams = (LayoutParams) indicatorView.getLayoutParams();
		indicatorLayoutParams.leftMargin = indicatorRect.left;
		indicatorLayoutParams.rightMargin = indicatorRect.right;
		indicatorLayoutParams.width = firstItemWidth;
		indicatorLayoutParams.height = indicatorHeight;
		indicatorView.setLayoutParams(indicatorLayoutParams);

	}

	/**
	 * Measures every title with a throwaway TextView at the tab text size, then shares the
	 * leftover strip width equally on both sides of each title: screenWidth 720 and three titles
	 * totalling 300 give (720 - 300) / 6 = 70; when titles fill the strip the result drops to
	 * tabPadding.
	 */
	private int computeTabPadding() {
		int totalTitlesWidth = 0;
		for (int i = 0; i < titles.length; i++) {
			TextView calcWidthText = new TextView(getContext());
			calcWidthText.setText(titles[i]);
			calcWidthText.setTextColor(normalTextColor);
			calcWidthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			calcWidthText.setGravity(Gravity.CENTER);
			totalTitlesWidth += (int) calcWidthText.getPaint().measureText(titles[i]);
		}
		// buildTabs returns early on an empty array, so the divisor is at least 2 here.
		int calcPadding = (screenWidth - totalTitlesWidth) / ((titles.length) * 2);
		if (calcPadding <= tabPadding) {
			calcPadding = tabPadding;
		}
		return calcPadding;
	}

	/**
	 * 根据变更的标题创建Tab
	 */
	private void buildTabs() {

		// Old tabs are removed first, so null or empty titles leave an empty strip.
		tabContainer.removeAllViews();
		if (titles == null || titles.length == 0) {
			return;
		}
		TabClickListener tabClickListener = new TabClickListener(this);
		// tabPadding holds the text size before computeTabPadding runs, which uses it as the
		// minimum padding.
		tabPadding = textSize;
		tabPadding = computeTabPadding();
		// Running left edge of the next tab; after the loop it is the strip's total width.
		int rightLength = 0;
		for (int i = 0; i < titles.length; i++) {
			TextView addTab = new TextView(getContext());
			addTab.setText(titles[i]);
			// Tab 0 starts highlighted, and the bar starts under it.
			if (i == 0) {
				addTab.setTextColor(selectedTextColor);
				addTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else {
				addTab.setTextColor(normalTextColor);
				addTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			addTab.setGravity(Gravity.CENTER);
			// Tab width is the measured title plus padding on both sides: title 100 with padding
			// 70 gives 240.
			int propertyWidth = ((int) addTab.getPaint().measureText(titles[i])) + tabPadding * 2;
			// Stored as the tab's tag; setPosIndex and onPageScrolled read posX and length from
			// it.
			HashMap<String, Object> tabPropertyData = new HashMap<String, Object>();
			tabPropertyData.put("index", i);
			tabPropertyData.put("posX", rightLength);
			tabPropertyData.put("length", propertyWidth);
			if (i == 0) {
				initIndicator(propertyWidth);
			}
			rightLength += propertyWidth;
			LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(propertyWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			addTab.setLayoutParams(textViewLayoutParams);
			addTab.setTag(tabPropertyData);
			addTab.setClickable(true);
			addTab.setOnClickListener(tabClickListener);
			tabContainer.addView(addTab);
		}
		// Sets the container to the summed tab widths so the HorizontalScrollView can scroll
		// across all tabs.
		ViewGroup.LayoutParams layoutParam = tabContainer.getLayoutParams();
		layoutParam.width = rightLength;
		tabContainer.setLayoutParams(layoutParam);

	}

	/**
	 * Per-side horizontal tab padding, first the minimum and then the computed value, both set in
	 * buildTabs.
	 */
	private int tabPadding;

	/**
	 * Looks up the inner views, gives the bar its bitmap background and creates indicatorRect
	 * before any tab build can use it.
	 */
	private void initViews() {

		tabContainer = (LinearLayout) rootLayout.findViewById(R.id.tab_scroll_flow_ll);
		viewPager = (ViewPager) rootLayout.findViewById(R.id.tab_scroll_vp);

		indicatorView = (ImageView) rootLayout.findViewById(R.id.tab_scroll_iv_select);
		indicatorView.setBackgroundDrawable(new BitmapDrawable(indicatorBitmap));
		indicatorRect = new Rect();
		tabScrollView = (HorizontalScrollView) rootLayout.findViewById(R.id.tab_scroll_svheader);

		LayoutParams currentLayoutParams = (LayoutParams) tabScrollView.getLayoutParams();

		// A MATCH_PARENT strip takes the screen width minus horizontalMargin, which needs the
		// context to be an Activity for the cast; a positive width is used as is; any other value,
		// such as wrap_content, throws.
		if (currentLayoutParams.width == LayoutParams.MATCH_PARENT) {
			screenWidth = StringUtils.getScreenWidth((Activity) getContext()) - horizontalMargin;
			currentLayoutParams.width = screenWidth;
			tabScrollView.setLayoutParams(currentLayoutParams);
		} else if (currentLayoutParams.width > 0) {
			screenWidth = currentLayoutParams.width;
		} else {
			throw new IllegalArgumentException(" Tab HorizontalScrollView must give exact size!");
		}
		// Runs last, once viewPager has been found.
		initPageScroller();
	}

	// page scroll state changed
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	// page scrolled: move the indicator along with the page offset
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Positions without a tab are skipped. The bar
		// keeps the current tab's width and slides by offset times that width: posX 100, length
		// 80, offset 0.5 gives 140 to 220.
		View positionTab = tabContainer.getChildAt(position);
		if (positionTab == null) {
			return;
		}
		HashMap<String, Object> tabPropertyData = (HashMap<String, Object>) positionTab.getTag();
		if (tabPropertyData == null) {
			return;
		}
		int propertyLeftPadding = (Integer) tabPropertyData.get("posX");
		int propertyWidth = (Integer) tabPropertyData.get("length");
		int moveToLeft = propertyLeftPadding;
		// Truncated shift: length 80 at offset 0.37 moves 29.
		int moveToLength = (int) (propertyWidth * positionOffset);
		moveToLeft = moveToLength + propertyLeftPadding;
		boolean updateScroll = false;
		// Scrolling checks the current tab's own span, not the shifted bar.
		if (tabScrollView.getScrollX() > propertyLeftPadding) {
			moveToLeft = propertyLeftPadding;
			updateScroll = true;
		} else if (tabScrollView.getScrollX() + tabScrollView.getWidth() < propertyLeftPadding + propertyWidth) {
			moveToLeft = propertyLeftPadding + propertyWidth - tabScrollView.getWidth();
			updateScroll = true;
		}
		if (updateScroll) {
			tabScrollView.smoothScrollTo(moveToLeft, 0);
		}
		indicatorRect.left = propertyLeftPadding + moveToLength;
		indicatorRect.right = propertyLeftPadding + propertyWidth + moveToLength;
		layoutIndicator();
	}

	// page selected
	@Override
	public void onPageSelected(int index) {
		// Recolours the tabs and notifies the listener as setPosIndex does, but does not move the
		// bar or scroll the strip.
		if (indicatorView == null || tabScrollView == null || tabContainer == null) {
			return;
		}
		if (index < 0 || tabContainer.getChildCount() <= index) {
			return;
		}
		selectedIndex = index;

		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			TextView currentText = (TextView) tabContainer.getChildAt(i);
			if (currentText == null) {
				continue;
			}
			if (i == index) {
				currentText.setTextColor(selectedTextColor);
				currentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else {
				currentText.setTextColor(normalTextColor);
				currentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}
		if (selectedListener != null) {
			selectedListener.onItemSelectedCallBack(index);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Reapplies indicatorRect after the normal layout so the bar keeps the position computed
		// in code rather than the one from its layout params.
		indicatorView.layout(indicatorRect.left, indicatorRect.top, indicatorRect.right, indicatorRect.bottom);
	}

}
