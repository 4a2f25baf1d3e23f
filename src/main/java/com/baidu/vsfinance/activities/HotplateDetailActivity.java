/*
 * Lists the funds of one plate in a pull-to-refresh, paged list, titled with the plate name. The
 * plate is identified by the plate_code and plate_name extras. onCreate reads the extras and sets
 * up the title bar. It then creates the fund list, page state, adapter, request, loader and
 * parser, builds the list view from them and loads the first page. As on the plate list,
 * hideOverlay reloads from page one.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.models.PlateFundListData;
import com.baidu.vsfinance.parsers.PlateFundListParser;
import com.baidu.vsfinance.requests.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class HotplateDetailActivity extends BaseActivity {
	/******************** 热门板块详情展示 ********************/
	private ImageButton backButton;
	private RelativeLayout container;
	private RefreshListViewEx listView;
	/**
	 * Backing list handed to PlateFundAdapter when the adapter is created in initData.
	 */
	List<PlateFundListData> funds;
	String plateCode;
	private String plateName;
	PageBean pageBean;
	PlateFundAdapter adapter;
	RequestConfig2 loader;
	PlateFundListParser dataSource;
	ApiRequest plateRequest;
	TextView titleView;

	/**
	 * Both listeners are created with this activity at field initialization and passed to the list
	 * view in initListView.
	 */
	private RequestConfigProvider refreshListener = new PlateDetailDataProvider(
			this);

	private RefreshResultListener loadMoreListener = new PlateDetailResultListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotplate_detail);
		initStatusBar();
		// Must follow initStatusBar, since the title shown is plateName read from the intent.
		initTitleBar();
		initData();
		// Runs last because the list view is constructed with pageBean and adapter, which initData
		// creates.
		initListView();
	}

	private void initTitleBar() {
		setOverlayLayout(R.layout.overlay_layout);
		super.showTitleText(plateName);
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back);
		backButton.setOnClickListener(new HotplateDetailBackLoader(this));
	}

	private void initStatusBar() {
		// If either extra is absent, the field stays null.
		plateCode = getIntent().getStringExtra("plate_code");
		plateName = getIntent().getStringExtra("plate_name");
	}

	private void initListView() {
		container = (RelativeLayout) findViewById(R.id.plate_fund_list);
		titleView = (TextView) findViewById(R.id.plate_name_field);
		listView = new RefreshListViewEx("timekey", loadMoreListener,
				HotplateDetailActivity.this, refreshListener, pageBean);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Places the list under the item_5 view inside the plate_fund_list container.
		params.addRule(RelativeLayout.BELOW, R.id.item_5);
		container.addView(listView, params);
		listView.setLastUpdated("还未更新过");
		listView.setAdapter(adapter);
		listView.reloadFirstPage();
		showLoadingProgress("正在加载中...", null);
	}

	private void initData() {
		funds = new ArrayList<PlateFundListData>();
		pageBean = new PageBean();
		adapter = new PlateFundAdapter(HotplateDetailActivity.this,
				getApplicationContext(), funds);
		plateRequest = new ApiRequest(ApiRequest.primaryTradeUrl
				+ ApiRequest.fundProfitInfoListPath);
		loader = new RequestConfig2();
		dataSource = new PlateFundListParser();
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		// Dismissing the overlay reloads from page one and shows the loading indicator again.
		listView.reloadFirstPage();
		showLoadingProgress("正在加载中...", null);
	}
}
