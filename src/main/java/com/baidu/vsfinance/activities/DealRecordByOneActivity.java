/*
 * Shows one fund's deal records as two paged, pull-to-refresh lists, with buy at index 0 and
 * redeem at index 1. initPages creates per-tab arrays of ListRequest (deal record URL with paging
 * on), RefreshHelper, PageState and PageBean. onCreate then builds a RefreshListViewEx per tab
 * around its PageBean and the shared load listener and refresh callback. It attaches a
 * PagedDealAdapter over buyDeals or redeemDeals and shows the buy list. The fund code comes from
 * the intent's "fundCode" extra, and selectTab restyles the title tabs and swaps the visible list.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.views.RefreshCallback;
import com.baidu.views.RefreshHelper;
import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshLoadListener;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Deal;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.requests.ListRequest;

import java.util.ArrayList;
import java.util.List;

public class DealRecordByOneActivity extends BaseActivity {

	private LinearLayout tabLayout;
	private ImageButton titleButton;
	private String[] tabTitles = new String[] { "申购记录", "赎回记录" };
	private List<ArrayList<Deal>> dealLists = new ArrayList<ArrayList<Deal>>();
	private List<RefreshListViewEx> listViews = new ArrayList<RefreshListViewEx>();
	private List<PagedDealAdapter> adapters = new ArrayList<PagedDealAdapter>();
	private TextView tabOneText, tabTwoText;
	private LinearLayout contentContainer;
	private RelativeLayout emptyLayout;
	String fundCode;
	String pageTitle;

	/**
	 * Each of these arrays holds two slots indexed by tab (0 buy, 1 redeem) and is null until
	 * initPages runs.
	 */
	RefreshHelper[] refreshHelpers;
	ArrayList<Deal> buyDeals;
	ArrayList<Deal> redeemDeals;
	PageBean[] pageBeans;
	ListRequest[] requests;
	PageState[] pageStates;

	RefreshListViewEx buyListView;
	RefreshListViewEx redeemListView;
	PagedDealAdapter buyAdapter;
	PagedDealAdapter redeemAdapter;

	/** 读取传入的基金代码 */
	private void readFundCode() {
		// Null when the intent has no "fundCode" extra; it is read last in onCreate, after the
		// lists are built.
		fundCode = getIntent().getStringExtra("fundCode");
	}

	private void showPage(int pos) {
		if (contentContainer != null && listViews != null && pos >= 0
				&& pos < listViews.size()) {
			contentContainer.removeAllViews();
			contentContainer.addView(listViews.get(pos));
		}
	}

	int selectedTab;

	/** 选择一个标签 */
	final void selectTab(int index, boolean needShow) {
		// Only indices 0 and 1 are valid, and tabLayout's first two children must be TextViews.
		if (index < 0 || index >= 2) {
			return;
		}
		for (int i = 0; i < 2; ++i) {
			TextView textView = (TextView) tabLayout.getChildAt(i);

			if (i == index) {
				textView.setTextColor(this.getResources().getColor(
						R.color.ui_blue));
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.fund_subscribe_bg);
				} else {
					textView.setBackgroundResource(R.drawable.redeem_bg);
				}

			} else {
				textView.setTextColor(this.getResources().getColor(
						R.color.ui_content_text));
				textView.setBackgroundResource(R.drawable.tabs_bg);

				if (i == 0) {
					textView.setBackgroundResource(R.drawable.tabs_bg);
				} else {
					textView.setBackgroundResource(R.drawable.tabs_right_bg);
				}
			}
		}
		// needShow requires listViews to contain index, so it must stay false until onCreate has
		// added both list views.
		if (needShow) {
			contentContainer.removeAllViews();
			contentContainer.addView(listViews.get(index));
		}
	}

	/**
	 * Field initializers run during construction, so both listeners exist before onCreate passes
	 * them to the list views; the same pair serves both tabs.
	 */
	private RefreshLoadListener loadListener = new RefreshLoadListenerImpl(this);
	private RefreshCallback refreshListener = new RefreshCallbackImpl(this);

	/** 初始化内容 */
	private void initPages() {
		pageBeans = new PageBean[2];
		pageStates = new PageState[2];
		requests = new ListRequest[2];
		refreshHelpers = new RefreshHelper[2];
		for (int i = 0; i < 2; ++i) {
			// Each tab gets its own ListRequest on the same deal record URL, with paging switched
			// on.
			requests[i] = new ListRequest(ListRequest.BASE_URL + (ListRequest.DEAL_RECORD_PATH));
			requests[i].setPagingEnabled(true);
			refreshHelpers[i] = new RefreshHelper();
			pageStates[i] = new PageState();
			pageBeans[i] = new PageBean();
		}

		buyDeals = new ArrayList<Deal>();
		redeemDeals = new ArrayList<Deal>();
	}

	private void initTabs() {
		tabOneText = (TextView) findViewById(R.id.tab_one_text);
		tabTwoText = (TextView) findViewById(R.id.tab_two_text);

		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);

		PageTabClickListener listener = new PageTabClickListener(this);

		tabOneText.setClickable(true);
		tabOneText.setTag(0);
		tabOneText.setOnClickListener(listener);

		tabTwoText.setClickable(true);
		tabTwoText.setTag(1);
		tabTwoText.setOnClickListener(listener);
	}

	private void initTitleBar() {
		tabLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ui_title_tabs, null);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tabLayout.setLayoutParams(params);
		setTitleView(tabLayout);
		// needShow is false because listViews is still empty here, and get(0) would throw.
		selectTab(0, false);

		titleButton = getTitleButton();
		getTitleButton().setImageResource(R.drawable.icon_close);
		updateTitleBar();
		titleButton.setOnClickListener(new PageBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_record);

		initTitleBar();
		// initPages must run before the list views are created, since their constructors take
		// pageBeans[0] and pageBeans[1].
		initPages();
		// The container is found here because initTabs, which also sets it, runs later, and
		// showPage below already needs it.
		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		redeemListView = new RefreshListViewEx("timeKeyr", loadListener, this,
				refreshListener, pageBeans[1]);
		redeemListView.setBackgroundColor(Color.rgb(0xcf, 0xd2, 0xd9));
		redeemListView.setHeaderBkgcolor(Color.rgb(0xcf, 0xd2, 0xd9));
		buyListView = new RefreshListViewEx("timeKeyl", loadListener, this,
				refreshListener, pageBeans[0]);
		buyListView.setBackgroundColor(Color.rgb(0xcf, 0xd2, 0xd9));
		buyListView.setHeaderBkgcolor(Color.rgb(0xcf, 0xd2, 0xd9));
		LayoutParams buyListLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		LayoutParams redeemListLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		redeemListView.setLayoutParams(redeemListLayoutParams);
		buyListView.setLayoutParams(buyListLayoutParams);
		// Adding buy before redeem makes the listViews positions match the tab indices 0 and 1.
		listViews.add(buyListView);
		listViews.add(redeemListView);

		buyAdapter = new PagedDealAdapter(this, this, buyDeals, 0);
		redeemAdapter = new PagedDealAdapter(this, this, redeemDeals, 1);
		// Shows the buy list first, matching the tab selected in initTitleBar.
		showPage(0);
		buyListView.setAdapter(buyAdapter);
		buyListView.c();
		redeemListView.setAdapter(redeemAdapter);
		redeemListView.c();

		initTabs();
		readFundCode();
	}
}
