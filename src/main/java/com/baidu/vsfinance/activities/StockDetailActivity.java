/*
 * Shows one stock's detail screen: a header with the current price, its change, yesterday's close,
 * today's open and the update time, a list of related funds, and a pager of five curve tabs (one
 * intraday, four longer periods). onCreate binds the portrait views, reads the stock code and name
 * from the intent, builds the chart views and one placeholder page per tab, then starts the single
 * detail request. fillStockDetail fills the header and list and attaches the pager once
 * stockDetail is set, and loadPage requests curves only after that. Each placeholder page carries
 * a StockCurveState tag holding a loaded flag and the last curve, which onPageLoaded writes and
 * onClick and onTouchCancle read. Rotation swaps between portrait and landscape layouts, rebinding
 * the tab bar and pager and rebuilding the tabs over the same placeholder pages.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.requests.StockCurveRequest;
import com.baidu.vsfinance.requests.StockInfoRequest;
import com.baidu.vsfinance.response.StockCurveResponse;
import com.baidu.vsfinance.response.StockDetailResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.MyViewPager;
import com.baidu.vsfinance.views.StockChartView;
import com.baidu.vsfinance.views.SyncHorizontalScrollView;
import com.baidu.vsfinance.views.TrendChartView2;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.views.selection.ItemSelectionListener;
import com.baidu.vsfinance.views.news.ListViewNoScroller;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StockDetailActivity extends BaseActivity implements View.OnClickListener, ItemSelectionListener {

	/**
	 * Set by syncAttention, whose request reports back through AttentionCallback2.
	 */
	GetAttentionRequest attentionRequest;
	GetAttentionRequest.AttentionResponse attentionResponse;
	private ImageView fullscreenButton;
	private TextView touchInfoView;
	private LinearLayout touchHintLayout;
	private TextView messageView;
	private TextView indexText;
	private TextView changeText;
	private FundListAdapter5 fundAdapter;
	private TextView titleView;
	private ListViewNoScroller fundListView;
	private List<ShowFund> showFunds;
	private LinearLayout listContainer;
	private TextView tabNameView;
	private TextView displayNameView;
	private String stockCode;
	private String stockName;
	// base info
	private TextView dateView;
	private TextView timeView;

	private AutoTextView priceNowView;
	private TextView updownView;
	private TextView percentView;

	private AutoTextView yesterdayView;

	private AutoTextView todayView;

	private TextView emptyHintA;
	private TextView emptyHintB;

	/**
	 * Given to the yesterday and today AutoTextViews as their fit handler in bindViews.
	 */
	ViewCallback pageListener = new AutoTextAdapterListener(this);
	SyncHorizontalScrollView tabScroller;
	RadioGroup tabGroup;
	ImageView tabIndicator;
	MyViewPager pager;
	private StockPagerAdapter pagerAdapter;
	private RelativeLayout topLayout;

	/**
	 * The length of this array (5) sets how many chart views, tab buttons and placeholder pages
	 * exist; index 0 is the intraday tab and uses TrendChartView2, the rest use StockChartView.
	 */
	private String[] tabNames = new String[] { "分时", "7天", "3个月", "1年", "3年" };
	private int tabWidth;
	private LayoutInflater inflater;
	private List<View> pageViews;
	int selectedPage = 0;

	StockDetailResponse stockDetail;
	StockInfoRequest stockCurveRequest;
	StockCurveRequest periodCurveRequest;

	/**
	 * One inflated page_stock_empty view per tab, created once in readIntentAndInitPages and
	 * reused by every adapter and layout; each view's tag is its StockCurveState.
	 */
	List<View> pageHolders = new ArrayList<View>();

	AttentionStore<Fund> attentionDb = new AttentionStore<Fund>(FundDb.class);

	/**
	 * Set by onConfigurationChanged; onBackPressed reads it to rotate back instead of leaving.
	 */
	private boolean landscape = false;
	/**
	 * -1 means no tab has been chosen yet, in which case refreshTabs and fillStockDetail select
	 * tab 0.
	 */
	int currentTab = -1;

	/**
	 * Rises are drawn in red, falls in green, in the header, in the touch readout and in the index
	 * change text.
	 */
	private int upColor = Color.parseColor("#cb3026");
	private int downColor = Color.parseColor("#20be34");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_stock);
		bindViews();
		readIntentAndInitPages();
		setupTitleBar();
		loadStockDetail();
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		// Reloads after the overlay closes; loadStockDetail returns at once while a detail request
		// already exists.
		loadStockDetail();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The new layout brings new views, so the tab bar, pager and status bar are looked up
		// again before refreshTabs rebuilds the tabs.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentViewDirect(R.layout.act_stock_land);
			landscape = true;
			if (pager != null) {
				// Detaches the shared placeholder pages from the old pager, because a view with a
				// parent cannot be added to the new pager.
				pager.removeAllViews();
			}
			setupLandscape(landscape);
			initStatusBar();
			refreshTabs();

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			landscape = false;
			if (pager != null) {
				pager.removeAllViews();
			}
			// Portrait rebinding goes through initTitleBar, and the detail is requested again only
			// if it never arrived.
			restoreContentView(R.layout.act_stock);
			initTitleBar();
			refreshTabs();
			if (stockDetail == null) {
				loadStockDetail();
			}
		}
	}

	private void setupLandscape(boolean landscape) {
		RelativeLayout listLayout = (RelativeLayout) findViewById(R.id.listLayoutLand);
		tabScroller = (SyncHorizontalScrollView) findViewById(R.id.tabScrollerLand);
		tabGroup = (RadioGroup) findViewById(R.id.groupLand);
		tabIndicator = (ImageView) findViewById(R.id.tabIndicatorLand);
		ImageView l1 = (ImageView) findViewById(R.id.l1Land);
		ImageView l2 = (ImageView) findViewById(R.id.l2Land);
		pager = (MyViewPager) findViewById(R.id.pagerLand);
		pager.setOnClickListener(this);
		pager.customTouchEnabled = landscape;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width split evenly over the five tabs, e.g. a 1920 px wide display gives 384 px
		// per tab and per indicator.
		tabWidth = dm.widthPixels / 5;
		LayoutParams params = tabIndicator.getLayoutParams();
		params.width = tabWidth;
		tabIndicator.setLayoutParams(params);
		tabScroller.bindViews(listLayout, l1, l2, this);
	}

	private void initTitleBar() {
		tabScroller = (SyncHorizontalScrollView) findViewById(R.id.tabScroller);
		tabGroup = (RadioGroup) findViewById(R.id.group);
		tabIndicator = (ImageView) findViewById(R.id.tabIndicator);
		RelativeLayout listLayout = (RelativeLayout) findViewById(R.id.listLayout);
		ImageView l1 = (ImageView) findViewById(R.id.l1);
		ImageView l2 = (ImageView) findViewById(R.id.l2);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example a 1080 px wide screen divided by 5 tab names gives tabs and an indicator 216
		// px wide.
		tabWidth = dm.widthPixels / tabNames.length;
		LayoutParams params = tabIndicator.getLayoutParams();
		params.width = tabWidth;
		tabIndicator.setLayoutParams(params);
		tabScroller.bindViews(listLayout, l1, l2, this);

		// buildTabs inflates the tab buttons with this inflater.
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pager = (MyViewPager) findViewById(R.id.pager);
		pager.setOnClickListener(this);
	}

	/**
	 * Called only on the landscape path, so these fields can still be null in portrait;
	 * onItemSelected and updateIndexInfo check them for null for that reason.
	 */
	private void initStatusBar() {
		indexText = (TextView) findViewById(R.id.indexText);
		changeText = (TextView) findViewById(R.id.changeText);
		fullscreenButton = (ImageView) findViewById(R.id.fullscreenButton);
		touchInfoView = (TextView) findViewById(R.id.touchInfo);
		touchHintLayout = (LinearLayout) findViewById(R.id.touchHint);
		fullscreenButton.setOnClickListener(this);
		emptyHintA = (TextView) findViewById(R.id.emptyHintA);
		emptyHintB = (TextView) findViewById(R.id.emptyHintB);
		emptyHintA.setVisibility(View.GONE);
		emptyHintB.setVisibility(View.GONE);
	}

	/**
	 * Binds the portrait layout; the fund list is built in code here but only added to
	 * listContainer in fillStockDetail, once there is data to show.
	 */
	private void bindViews() {
		topLayout = (RelativeLayout) findViewById(R.id.topLayout);
		priceNowView = (AutoTextView) findViewById(R.id.priceNow);
		updownView = (TextView) findViewById(R.id.updown);
		percentView = (TextView) findViewById(R.id.percent);

		yesterdayView = (AutoTextView) findViewById(R.id.lastClosedValue);
		todayView = (AutoTextView) findViewById(R.id.lastSellValue);
		yesterdayView.setFitHandler(pageListener, yesterdayView);
		todayView.setFitHandler(pageListener, todayView);

		dateView = (TextView) findViewById(R.id.dateText);
		timeView = (TextView) findViewById(R.id.timeText);

		titleView = (TextView) findViewById(R.id.title);

		messageView = (TextView) findViewById(R.id.message);
		displayNameView = (TextView) findViewById(R.id.displayName);
		listContainer = (LinearLayout) findViewById(R.id.listContainer);

		tabNameView = (TextView) findViewById(R.id.tabName);

		// 推荐++++
		showFunds = new ArrayList<ShowFund>();

		fundListView = new ListViewNoScroller(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		fundListView.setLayoutParams(lp);
		fundListView.setDividerHeight(0);
		// Transparent cache color and an empty selector keep rows from showing a pressed or
		// scrolling background.
		fundListView.setCacheColorHint(Color.argb(0x00, 0x00, 0x00, 0x00));
		fundListView.setSelector(new ColorDrawable(0));
		fundListView.setFadingEdgeLength(0);
		// Blocking descendant focus lets the rows themselves receive clicks.
		fundListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		// Same tab-bar setup as initTitleBar, except that the pager's click listener is attached
		// later by fillStockDetail or refreshTabs.
		tabScroller = (SyncHorizontalScrollView) findViewById(R.id.tabScroller);
		tabGroup = (RadioGroup) findViewById(R.id.group);
		tabIndicator = (ImageView) findViewById(R.id.tabIndicator);
		RelativeLayout listLayout = (RelativeLayout) findViewById(R.id.listLayout);
		ImageView l1 = (ImageView) findViewById(R.id.l1);
		ImageView l2 = (ImageView) findViewById(R.id.l2);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		tabWidth = dm.widthPixels / tabNames.length;
		LayoutParams params = tabIndicator.getLayoutParams();
		params.width = tabWidth;
		tabIndicator.setLayoutParams(params);
		tabScroller.bindViews(listLayout, l1, l2, this);

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pager = (MyViewPager) findViewById(R.id.pager);
	}

	@SuppressLint("InflateParams")
	private void readIntentAndInitPages() {
		// Code and name come from the "stockCode" and "stockName" extras; both stay null when the
		// intent lacks them.
		Intent intent = getIntent();
		if (null != intent) {
			stockCode = intent.getStringExtra("stockCode");
			stockName = intent.getStringExtra("stockName");
		}
		buildTabs();
		bindTabListeners();

		// One placeholder page per tab, marked not loaded until onPageLoaded receives its curve.
		for (int i = 0; i < tabNames.length; i++) {
			View tagView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.page_stock_empty, null);
			StockCurveState tag = new StockCurveState(this);
			tag.loaded = false;
			tagView.setTag(tag);
			pageHolders.add(tagView);
		}
		// The adapter is only created here; fillStockDetail attaches it to the pager after the
		// detail arrives.
		pagerAdapter = new StockPagerAdapter(this, pageHolders);
	}

	/**
	 * Rebuilds chart views and tab buttons for the current layout and marks every page not loaded,
	 * while keeping each stored curve so onTouchCancle can still read it.
	 */
	private void refreshTabs() {
		buildTabs();
		bindTabListeners();
		for (int i = 0; i < tabNames.length; i++) {
			StockCurveState stockCurveState = (StockCurveState) pageHolders.get(i).getTag();
			stockCurveState.loaded = false;
		}
		pagerAdapter = new StockPagerAdapter(this, pageHolders);

		pager.setAdapter(pagerAdapter);
		pager.setOnClickListener(this);
		pager.setSelected(true);
		// Tab button ids equal their indices (set in buildTabs), so check(i) selects the i-th tab.
		if (currentTab == -1) {
			pager.setCurrentItem(0);
			tabGroup.check(0);
		} else {
			pager.setCurrentItem(currentTab);
			tabGroup.check(currentTab);
		}
	}

	private void setupTitleBar() {
		// The title reads as name followed by the code in parentheses, e.g. "ABC(600000)".
		super.showTitleText(stockName + "(" + stockCode + ")");

		ImageButton home = getLeftButton();
		home.setImageResource(R.drawable.ic_arrow_back);
		home.setOnClickListener(this);

		setOverlayLayout(R.layout.lay_loading);
	}

	@SuppressLint("InflateParams")
	private void buildTabs() {
		// The list is reused across rebuilds; clearing it and the tab group's buttons keeps
		// exactly one chart view and one button per tab name.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		} else {
			pageViews.clear();
		}
		tabGroup.removeAllViews();
		for (int i = 0; i < tabNames.length; i++) {

			if (i == 0) {
				// Both chart kinds span the screen width and are 175 dp tall.
				TrendChartView2 chartView2 = new TrendChartView2(this, StringUtils.getScreenWidth(this), StringUtils.dipToPx(
						getApplicationContext(), 175));
				chartView2.setPrecision(2);
				pageViews.add(chartView2);
			} else {
				StockChartView chartView2 = new StockChartView(this, StringUtils.getScreenWidth(this), StringUtils.dipToPx(
						getApplicationContext(), 175));
				chartView2.setPrecision(2);
				pageViews.add(chartView2);
			}

			RadioButton btn = (RadioButton) inflater.inflate(R.layout.tab_item, null);
			// Using the index as the id is what lets highlightTab and tabGroup.check address tabs
			// by position.
			btn.setId(i);
			btn.setText(tabNames[i]);
			btn.setLayoutParams(new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
			tabGroup.addView(btn);
		}
	}

	private void bindTabListeners() {
		pager.setOnPageChangeListener(new StockPageChangeListener(this));

		tabGroup.setOnCheckedChangeListener(new StockTabCheckListener(this));

	}

	private void loadStockDetail() {
		// Starts only while stockCurveRequest is null, so calls from onCreate, hideOverlay and
		// rotation do not stack detail requests.
		if (stockCurveRequest == null) {
			// Any earlier progress dialog is dismissed first so only one is showing.
			dismissLoadingProgress();
			showLoadingProgress("正在加载中", null);
			stockCurveRequest = new StockInfoRequest(stockCode);
			stockCurveRequest.StartRequest(new StockDetailCallback(this));
		}
	}

	/**
	 * Does nothing until stockDetail is set; otherwise shows "加载中..." on the page and requests
	 * curve data for pageIndex, the callback carrying its own container and index. A new request
	 * replaces periodCurveRequest without the earlier one being stopped.
	 */
	void loadPage(View container, int pageIndex) {
		if (stockDetail != null) {
			if (container != null) {
				container.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
				((TextView) container.findViewById(R.id.emptyText)).setText("加载中...");
			}
			periodCurveRequest = new StockCurveRequest(stockCode, pageIndex);
			periodCurveRequest.StartRequest(new StockCurveCallback(this, container, pageIndex));

		}
	}

	/**
	 * 保存页面的曲线数据，第0页绘制分时图，其余页绘制历史走势
	 */
	protected void onPageLoaded(View container, int pageIndex, StockCurveResponse data) {
		// The page is marked loaded and stores the curve even when data is null, and a null curve
		// is what later makes a pager tap retry the load.
		if (container != null) {
			StockCurveState tag = (StockCurveState) container.getTag();
			tag.loaded = true;
			tag.curve = data;
		}
		// Drawing needs a date series; index data is updated whenever any response arrives.
		if (data != null && data.getDate() != null) {
			if (pageIndex == 0) {
				drawRealtimeCurve(data, pageIndex);
			} else {
				drawCurve(data, pageIndex);
			}

		}
		if (data != null) {
			// 设置指数与变化
			updateIndexInfo(data.getLastValue(), data.getLastZdRate());
		}
	}

	/**
	 * 绘制实时走势曲线
	 */
	private void drawRealtimeCurve(StockCurveResponse data, int pageIndex) {

		// The chart goes into chartContainer inside the tab's placeholder page, replacing the
		// chartPlaceholder.
		LinearLayout container = (LinearLayout) pageHolders.get(pageIndex).findViewById(R.id.chartContainer);

		if (pageViews.get(pageIndex) instanceof TrendChartView2) {
			TrendChartView2 chartView2 = (TrendChartView2) pageViews.get(pageIndex);
			chartView2.setArchiveListener(this);

			// With no last close the intraday chart keeps its old data, but the container is still
			// revealed.
			if (!StringUtils.isEmpty(data.getLastClose())) {
				chartView2.setValues(data.getMax(), data.getMin(), data.getLastClose());
				chartView2.setChartData("", data.getDate(), data.getSsgz(), data.getZdRate(), "", false,
						true);
			}
			((RelativeLayout) pageHolders.get(pageIndex).findViewById(R.id.chartPlaceholder)).setVisibility(View.GONE);
			container.setVisibility(View.VISIBLE);
			// Each chart view is one instance per tab, so the container is emptied before it is
			// re-added.
			container.removeAllViews();
			container.addView(chartView2);
		}
	}

	/**
	 * 绘制历史走势曲线
	 */
	private void drawCurve(StockCurveResponse data, int pageIndex) {

		LinearLayout container = (LinearLayout) pageHolders.get(pageIndex).findViewById(R.id.chartContainer);

		if (pageViews.get(pageIndex) instanceof StockChartView) {
			StockChartView chartView2 = (StockChartView) pageViews.get(pageIndex);
			chartView2.setArchiveListener(this);
			// The third value is 60% of the minimum, e.g. a minimum of 10.0 gives 6.0.
			chartView2.setValues(data.getMax(), data.getMin(), data.getMin() * 0.6f);
			chartView2.setSeries1("", data.getDate(), data.getSsgz(), data.getZdRate(), false, true);
			chartView2.setShowBuyInfo(false);
			if (data.getSsgz() != null) {
				// Each float becomes its string form, e.g. 3.25f becomes "3.25", for setJz.
				float[] numbers = data.getSsgz();
				String[] numbers2 = new String[numbers.length];
				for (int i = 0; i < numbers2.length; i++) {
					numbers2[i] = numbers[i] + "";
				}
				chartView2.setJz(numbers2);
			}
			((RelativeLayout) pageHolders.get(pageIndex).findViewById(R.id.chartPlaceholder)).setVisibility(View.GONE);
			container.setVisibility(View.VISIBLE);
			container.removeAllViews();
			container.addView(chartView2);
		}
	}

	/**
	 * Does nothing until the detail response has been stored; fills the header, builds the fund
	 * list, then attaches the pager and selects the current tab.
	 */
	final void fillStockDetail() {
		if (stockDetail != null) {
			// 股票基本信息
			if (!StringUtils.isEmpty(stockDetail.getPriceNow()) && !StringUtils.isEmpty(stockDetail.getUpdown()) && !StringUtils.isEmpty(stockDetail.getPercent())) {
				// 当前价格，涨/跌点，涨/跌幅%
				if (stockDetail.getUpdown().startsWith("-") || stockDetail.getPercent().startsWith("-")) {
					priceNowView.setTextColor(downColor);
					updownView.setTextColor(downColor);
					percentView.setTextColor(downColor);

					updownView.setText(FundUtils.formatFixedString(2, stockDetail.getUpdown(), true));
					percentView.setText(FundUtils.formatFixedString(2, stockDetail.getPercent(), true)
							+ "%");

				} else {
					priceNowView.setTextColor(upColor);
					updownView.setTextColor(upColor);
					percentView.setTextColor(upColor);

					updownView.setText("+" + FundUtils.formatFixedString(2, stockDetail.getUpdown(), true));
					percentView.setText("+" + FundUtils.formatFixedString(2, stockDetail.getPercent(), true)
							+ "%"); // 百分百显示

				}
				priceNowView.setText(FundUtils.formatFixedString(2, stockDetail.getPriceNow(), true));
			}

			// 昨日收盘和今日开盘
			try {
				yesterdayView.setText(FundUtils.formatFixedDecimal(2, Double.parseDouble(stockDetail.getPriceYesterday())));
			} catch (Exception e) {
				yesterdayView.setText("- -");
			}
			try {
				todayView.setText(FundUtils.formatFixedDecimal(2, Double.parseDouble(stockDetail.getPriceToday())));
			} catch (Exception e) {
				todayView.setText("- -");
			}

			// 日期
			if (!StringUtils.isEmpty(stockDetail.getUpdate_time())) {
				// A value like "date time" is split on the space into the date and time fields; a
				// value with no space goes whole into the date field.
				String[] s = stockDetail.getUpdate_time().split(" ");
				if (s != null && s.length > 1) {
					dateView.setText(s[0]);
					timeView.setText(s[1]);
				} else {
					dateView.setText(stockDetail.getUpdate_time());
				}
			}

			// 标题
			if (!StringUtils.isEmpty(stockDetail.getTab_name())) {
				tabNameView.setText(stockDetail.getTab_name());
			}

			if (!StringUtils.isEmpty(stockDetail.getDisplay_name())) {
				displayNameView.setText(stockDetail.getDisplay_name());
			}
			if (!StringUtils.isEmpty(stockDetail.getMessage())) {
				messageView.setText(stockDetail.getMessage());
			}
			if (!StringUtils.isEmpty(stockDetail.getTitle())) {
				titleView.setText(stockDetail.getTitle());
			}

			// 获取基金列表-->展示列表--->赋值
			showFunds.clear();
			// getList() must not be null here, because addAll on null throws.
			showFunds.addAll(stockDetail.getList());
			// display_field must be an integer string; anything else throws NumberFormatException,
			// which is not caught here.
			fundAdapter = new FundListAdapter5(this, showFunds, Integer.parseInt(stockDetail.getDisplay_field()));
			fundListView.setAdapter(fundAdapter);

			LayoutParams fl = fundListView.getLayoutParams();
			// The list does not scroll, so its height is rows times 72 dp plus 10 dp, e.g. 3 funds
			// give 226 dp converted to pixels.
			fl.height = showFunds.size() * StringUtils.dipToPx(this, 72) + StringUtils.dipToPx(this, 10);
			fl.width = LayoutParams.MATCH_PARENT;
			listContainer.addView(fundListView);

			topLayout.setVisibility(View.VISIBLE);

			// Attaching the adapter only now keeps curve pages from appearing before the detail
			// exists.
			pager.setAdapter(pagerAdapter);
			pager.setOnClickListener(this);
			pager.setSelected(true);
			if (currentTab == -1) {
				pager.setCurrentItem(0);
				tabGroup.check(0);
			} else {
				pager.setCurrentItem(currentTab);
				tabGroup.check(currentTab);
			}
		}
	}

	/**
	 * Compares checkedId with the child index, which works because buttons are given their index
	 * as id.
	 */
	void highlightTab(RadioGroup group, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton rb = (RadioButton) group.getChildAt(i);
			if (checkedId == i) {
				rb.setBackgroundColor(Color.parseColor("#17253f"));
			} else {
				rb.setBackgroundColor(Color.parseColor("#131f37"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			case R.id.fullscreenButton:
				// The fullscreen button only appears in the landscape layout and returns to
				// portrait.
				if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				break;
			case R.id.pager:
				// Tapping the pager retries the load when the current tab has no curve; once a
				// curve exists, the tap switches to landscape.
				StockCurveState curveState = (StockCurveState) pageHolders.get(currentTab).getTag();
				if (curveState != null && curveState.curve == null) {
					View stockCurrentPage = pageHolders.get(currentTab);
					stockCurrentPage.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
					((TextView) stockCurrentPage.findViewById(R.id.emptyText)).setText("加载中...");
					loadPage(stockCurrentPage, currentTab);

				} else {
					if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}

				break;
		}
	}

	void syncAttention(List<SyncItem> asyncItems) {
		attentionRequest = new GetAttentionRequest(asyncItems);
		attentionRequest.StartRequest(new AttentionCallback2(this));
	}

	@Override
	public void onItemSelected(String index, String value, String percent, String date, String time) {
		if (touchInfoView != null) {
			touchInfoView.setVisibility(View.VISIBLE);
		}
		if (touchHintLayout != null) {
			touchHintLayout.setVisibility(View.INVISIBLE);
		}

		if (touchInfoView != null && !StringUtils.isEmpty(index)) {
			touchInfoView.setText(index);
		}
		// In portrait these fields can be null, so only the touch readout is updated there.
		if (indexText == null || changeText == null) {
			return;
		}
		if (StringUtils.isBlank(value)) {
			indexText.setText("指数: -- ");
		} else {
			indexText.setText("指数:" + value);
		}
		if (!StringUtils.isEmpty(percent)) {
			if (!percent.startsWith("-")) {
				changeText.setTextColor(upColor);
				changeText.setText("(+" + percent + ")");
			} else {
				changeText.setTextColor(downColor);
				changeText.setText("(" + percent + ")");
			}
		}
	}

	@Override
	public void onTouchCancle(View v) {
		if (touchInfoView != null) {
			touchInfoView.setVisibility(View.INVISIBLE);
		}
		if (touchHintLayout != null) {
			touchHintLayout.setVisibility(View.VISIBLE);
		}
		// Skips the reset when no tab is selected or the index is out of range.
		if (pageHolders == null || currentTab == -1 || currentTab >= pageHolders.size()) {
			return;
		}
		StockCurveState scs = (StockCurveState) pageHolders.get(currentTab).getTag();
		if (scs != null && scs.curve != null) {
			updateIndexInfo(scs.curve.getLastValue(), scs.curve.getLastZdRate());
		}
	}

	/**
	 * Percent gets a sign and "%" and its color, e.g. "-0.8" shows "(-0.8%)" in green and "0.8"
	 * shows "(+0.8%)" in red; an empty percent leaves the change text unchanged.
	 */
	private void updateIndexInfo(String value, String percent) {
		if (indexText != null && changeText != null) {
			indexText.setText("指数:" + value);
			if (!StringUtils.isEmpty(percent)) {
				if (!percent.startsWith("-")) {
					changeText.setTextColor(upColor);
					changeText.setText("(+" + percent + "%)");
				} else {
					changeText.setTextColor(downColor);
					changeText.setText("(" + percent + "%)");
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// In landscape, back rotates to portrait instead of leaving the screen.
		if (landscape) {
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			super.onBackPressed();
		}
	}
}
