/*
 * Shows fund screening results in a tab pager driven by a TabRefreshController. onCreate sets up
 * the title and buttons, reads the filter values from the Intent, and then builds per-tab page
 * state, parsers, adapters and requests before registering tabs with the controller. Funds carry
 * an attention flag: onResume resets it on every listed fund, and requestAttention asks the server
 * for attention data through a listener that holds this activity.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.framework.ui.TabRefreshController;
import com.baidu.views.TabScrollViewPagerView;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.common.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class FilterResultActivity extends BaseActivity {

	private ImageButton filterButton;
	String fundType;
	String oneMonth;
	String threeMonth;
	String oneYear;
	GetAttentionRequest attentionRequest;
	GetAttentionRequest.AttentionResponse attentionResponse;
	/**
	 * The four parallel arrays are indexed by tab and hold five entries each. Only indices 0 to 3
	 * are registered with the controller and reset in onResume.
	 */
	PageBean[] pageBeans;
	RelativeLayout rootLayout;
	FundListParser[] tabAdapters;
	FundListAdapter2[] tabLists;
	ApiRequest[] tabRequests;
	private Button confirmButton;
	TabScrollViewPagerView tabViewPager;
	AttentionStore<Fund> attentionStore = new AttentionStore<Fund>(FundDb.class);
	private TabRefreshController<Fund> tabController;
	private FilterRefreshListener refreshListener;
	int selectedTab = 0;

	
	TabRefreshController.NetWorkRequestElementCreator elementCreator = new FilterElementCreator(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_result_activity);
		initTitleBar6();
		fundType = getIntent().getStringExtra("fundType");
		oneMonth = getIntent().getStringExtra("oneMonth");
		threeMonth = getIntent().getStringExtra("threeMonth");
		// The filter extras must be read before initTitleBar, because it uses fundType to choose
		// the starting tab.
		oneYear = getIntent().getStringExtra("oneYear");
		initTitleBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the attention flag on funds in the first four lists and redraws them, so the
		// marks shown don't carry over from before the pause.
		for (int i = 0; i < 4; i++) {
			clearAttention(tabLists[i].getList());
			tabLists[i].notifyDataSetChanged();
		}
	}
	
	
	void clearAttention(List<Fund> fundList) {
		for(Fund fund: fundList) {
			fund.setIsAttention(null);
		}
	}
	
	void sortFunds(List<Fund> fundList, int tab) {
		// The comparator receives a 1-based key, so tab index 0 sorts with key 1.
		Collections.<Fund>sort(fundList, new FundHbComparator(this, tab+1));
	}
	
	void requestAttention(List<SyncItem> syncItems) {
		// Replaces any earlier request. FilterAttentionListener handles the response.
		attentionRequest = new GetAttentionRequest(syncItems);
		attentionRequest.StartRequest(new FilterAttentionListener(this));
	}
	
	private void initTitleBar() {
		// Creates the arrays first, because addTabs reads pageBeans and tabLists.
		initStatusBar();
		tabViewPager = (TabScrollViewPagerView) findViewById(R.id.search_fund_results_tab_content);
		tabController = new TabRefreshController<Fund>(this, tabViewPager, elementCreator, "filter");
		rootLayout = (RelativeLayout) findViewById(R.id.filter_result_root);
		addTabs();
		refreshListener = new FilterRefreshListener(this);
		tabController.setRefreshListener(refreshListener);
		tabViewPager.setViewPagerDataSource(tabController);
		if(!StringUtils.isEmpty(fundType)) {
			// Only the exact value "0," opens tab 1, the group starting with the seven-day
			// annualised column. Any other value, empty or null, opens tab 0.
			if(fundType.equals("0,")) {
				tabController.switchTab(1);
				selectedTab = 1;
			} else {
				tabController.switchTab(0);
				selectedTab = 0;
			}
		} else {
			tabController.switchTab(0);
			selectedTab = 0;
		}
		// The adapter is bound last, after the data source and starting tab are set.
		tabViewPager.bindAdapter();
	}

	private void initStatusBar() {
		pageBeans = new PageBean[5];
		tabAdapters = new FundListParser[5];
		tabLists = new FundListAdapter2[5];
		tabRequests = new ApiRequest[5];
		for (int i = 0; i < 5; i++) {
			pageBeans[i] = new PageBean();
			tabAdapters[i] = new FundListParser(FilterResultActivity.this, i);
			tabLists[i] = new FundListAdapter2(FilterResultActivity.this, FilterResultActivity.this, i);
			tabRequests[i] = new ApiRequest(ApiRequest.primaryTradeUrl);
		}
	}

	private void addTabs() {
		// Registers two tab groups with four column titles each, and build must follow before
		// refresh records are attached.
		tabController.addTabRecord("tab0", new String[] {"年收益", "三月收益","月收益","日收益"});
		tabController.addTabRecord("tab1", new String[] {"七日年化", "万份收益","年收益","三月收益"});
		tabController.build();
		for(int i = 0; i < 4; i++) {
			tabController.setRefreshRecord(pageBeans[i], i, tabLists[i]);
		}
	}

	private void initTitleBar6() {
		showTitleText("筛选结果");
		filterButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.title_white_back_button);
		filterButton.setOnClickListener(new FilterCloseListener(this));
		confirmButton = (Button) findViewById(R.id.filter_result_btn_bottom);
		confirmButton.setOnClickListener(new FilterBackListener(this));
	}

	/**
	 * Text that doesn't match year-month-day prints the stack trace and returns 0.
	 */
	long parseDateMillis(String date) {
		long millis = 0;
		try {
			millis = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}
	
	/**
	 * Splits on spr as a regular expression and parses the last piece, so ("1,2,35", ",") gives
	 * 35. A non-numeric last piece throws NumberFormatException.
	 */
	long parseLastNumber(String string, String spr) {
		String[] split = string.split(spr);
		long l = Long.valueOf(split[split.length-1]);
		return l;
	}


}
