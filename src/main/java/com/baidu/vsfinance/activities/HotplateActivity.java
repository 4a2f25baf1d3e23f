/*
 * Shows a pull-to-refresh, paged list of plates inside the plate_bottom container, with a back
 * button in the title bar. onCreate first creates the page state, adapter, request, loader and
 * parser, then the header, then the list. The list receives the two listeners plus the pageBean
 * and adapter created earlier, and it loads its first page immediately. hideOverlay reloads from
 * page one, so dismissing the overlay retries the load.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.parsers.HotplateParser;
import com.baidu.vsfinance.requests.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class HotplateActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	/******************** 热门板块展示 ********************/
	private ImageView backButton;
	private LinearLayout container;
	private RefreshListViewEx listView;
	PageBean pageBean;
	HotplateAdapter adapter;
	List<Object> items = new ArrayList<Object>();
	RequestConfig2 loader;
	HotplateParser dataSource;
	ApiRequest plateRequest;

	/**
	 * Both listeners are created with this activity at field initialization, before onCreate, and
	 * are handed to the list view in initTitleBar.
	 */
	private RequestConfigProvider refreshListener = new HotplateDataProvider(
			this);

	private RefreshResultListener loadMoreListener = new HotplateResultListener(
			this);

	/******************** 热门板块展示 ********************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotplate);
		initStatusBar();
		// initStatusBar must run before initTitleBar, because initTitleBar passes pageBean and
		// adapter to the list view; otherwise both would still be null.
		initHeader();
		initTitleBar();
	}

	private void initTitleBar() {
		container = (LinearLayout) findViewById(R.id.plate_bottom);
		listView = new RefreshListViewEx("timekey", loadMoreListener,
				HotplateActivity.this, refreshListener, pageBean);
		LinearLayout.LayoutParams t = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(t);
		container.addView(listView);
		// Placeholder "last updated" text, shown because no load has completed yet.
		listView.setLastUpdated("还未更新过");

		listView.setAdapter(adapter);
		listView.reloadFirstPage();
		// The loading indicator is shown right after the first page request is started.
		showLoadingProgress("正在加载中...", null);
	}

	private void initStatusBar() {
		pageBean = new PageBean();
		adapter = new HotplateAdapter(HotplateActivity.this,
				getApplicationContext(), items);
		plateRequest = new ApiRequest(ApiRequest.primaryTradeUrl
				+ ApiRequest.fundProfitInfoListPath);
		loader = new RequestConfig2();
		dataSource = new HotplateParser();
	}

	private void initHeader() {
		setOverlayLayout(R.layout.overlay_layout);
		super.showTitleText("热门板块");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		// Dismissing the overlay starts a new load from page one and shows the loading indicator
		// again.
		listView.reloadFirstPage();
		showLoadingProgress("正在加载中...", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			onBackPressed();
			break;
		default:
			break;
		}
	}

}
