package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Deal;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录: the user's deals in two paged tabs, index 0 for purchases and 1 for redemptions, for one
 * fund when the "fundCode" extra is given and for one product type ("product_type").
 */
public class DealRecordActivity_org extends BaseActivity {

	private String[] tabTitles = new String[] { "申购记录", "赎回记录" };
	LinearLayout tabLayout;
	private LinearLayout contentContainer;

	RefreshListViewEx firstListView;
	RefreshListViewEx secondListView;
	List<Deal> firstDeals = new ArrayList<Deal>();
	List<Deal> secondDeals = new ArrayList<Deal>();
	DealRecordAdapter firstAdapter;
	DealRecordAdapter secondAdapter;

	// Per tab: the page counters of the two lists, and the request each list sends.
	PageBean[] totalCounters = new PageBean[] { new PageBean(), new PageBean() };
	RequestConfig2[] requestConfigs = new RequestConfig2[] { new RequestConfig2(), new RequestConfig2() };
	ApiRequest[] requestParams = new ApiRequest[] { new ApiRequest(ApiRequest.primaryTradeUrl),
			new ApiRequest(ApiRequest.primaryTradeUrl) };
	DealRecordParser[] parsers = new DealRecordParser[] { new DealRecordParser(), new DealRecordParser() };

	String productType;
	String fundCode;
	String userId;
	int currentTab;

	// The single row an empty list shows, holding the empty text.
	View placeholderView;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_record);
		productType = getIntent().getStringExtra("product_type");
		if (StringUtils.isEmpty(productType)) {
			productType = "0";
		}
		fundCode = getIntent().getStringExtra("fundCode");
		initTitleBar();
		initLists();
		loadTab(0, true);
		firstListView.reloadFirstPage();
		showLoadingProgress("正在加载中", null);
	}

	private void initTitleBar() {
		tabLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ui_title_tabs, null);
		tabLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		DealRecordTabClickListener listener = new DealRecordTabClickListener(this);
		for (int i = 0; i < tabTitles.length; ++i) {
			TextView textView = new TextView(this);
			textView.setGravity(Gravity.CENTER);
			textView.setTag(i);
			textView.setText(tabTitles[i]);
			textView.setOnClickListener(listener);
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
			params.weight = 1.0f;
			textView.setLayoutParams(params);
			tabLayout.addView(textView);
		}
		setTitleView(tabLayout);
		getLeftButton().setImageResource(R.drawable.icon_back);
		getLeftButton().setOnClickListener(new DealRecordBackListener(this));
		setOverlayLayout(R.layout.overlay_layout);
	}

	private void initLists() {
		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		emptyView = new TextView(this);
		emptyView.setGravity(Gravity.CENTER);
		placeholderView = emptyView;
		DealRecordRequestFactory factory = new DealRecordRequestFactory(this);
		DealRecordLoadListener loadListener = new DealRecordLoadListener(this);
		firstListView = new RefreshListViewEx("timeKey_deal_first", loadListener, this, factory, totalCounters[0]);
		secondListView = new RefreshListViewEx("timeKey_deal_second", loadListener, this, factory, totalCounters[1]);
		firstAdapter = new DealRecordAdapter(this, this, firstDeals, 0);
		secondAdapter = new DealRecordAdapter(this, this, secondDeals, 1);
		firstListView.setAdapter(firstAdapter);
		secondListView.setAdapter(secondAdapter);
		for (RefreshListViewEx listView : new RefreshListViewEx[] { firstListView, secondListView }) {
			listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			listView.setBackgroundColor(Color.rgb(0xcf, 0xd2, 0xd9));
			listView.setHeaderBkgcolor(Color.rgb(0xcf, 0xd2, 0xd9));
		}
	}

	/** Marks tab index as selected and, with needShow, shows its list. */
	final void loadTab(int index, boolean needShow) {
		for (int i = 0; i < tabTitles.length; ++i) {
			TextView textView = (TextView) tabLayout.getChildAt(i);
			textView.setTextColor(getResources().getColor(i == index ? R.color.ui_blue : R.color.ui_content_text));
			if (i == index) {
				textView.setBackgroundResource(i == 0 ? R.drawable.fund_subscribe_bg : R.drawable.redeem_bg);
			} else {
				textView.setBackgroundResource(i == 0 ? R.drawable.tabs_bg : R.drawable.tabs_right_bg);
			}
		}
		if (needShow) {
			// Both lists show the same empty row; it leaves the list that held it last.
			if (placeholderView.getParent() != null) {
				((ViewGroup) placeholderView.getParent()).removeViewInLayout(placeholderView);
			}
			contentContainer.removeAllViews();
			contentContainer.addView(index == 0 ? firstListView : secondListView);
		}
	}

	/** Shows the reload overlay when a list failed to load with nothing on screen. */
	final void setEmptyVisible(boolean visible) {
		setOverlayVisible(visible);
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		(currentTab == 0 ? firstListView : secondListView).reloadFirstPage();
		showLoadingProgress("正在加载中", null);
	}

	/** The redemption's destination as the row shows it. */
	final String formatRedeemName(String redeemName) {
		return StringUtils.isEmpty(redeemName) ? "" : redeemName;
	}

	/**
	 * One page of deals, as dealInfoListPath answers it: the page's deals and the count of all
	 * deals of the tab.
	 */
	public static class DealRecordResponse {
		private int total_size;
		private List<Deal> deal;

		public int getTotal_size() {
			return total_size;
		}

		public void setTotal_size(int total_size) {
			this.total_size = total_size;
		}

		public List<Deal> getDeal() {
			return deal;
		}

		public void setDeal(List<Deal> deal) {
			this.deal = deal;
		}
	}
}
