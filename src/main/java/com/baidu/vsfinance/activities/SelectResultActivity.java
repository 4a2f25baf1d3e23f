/*
 * Shows filter results as a tabbed, paged list of funds driven by TabRefreshController. onCreate
 * sets the layout and title bar, then builds per-tab page state, creates the controller with a
 * shared request creator, registers the tab labels and one refresh record per tab, binds the
 * controller as the pager's data source and opens the first tab. The "isMoneyType" extra chooses
 * between two sets of four tab labels.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.framework.ui.TabRefreshController;
import com.baidu.views.TabScrollViewPagerView;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PageBean;

public class SelectResultActivity extends BaseActivity implements View.OnClickListener {
	TabScrollViewPagerView tabView;
	TabRefreshController<com.baidu.vsfinance.models.Fund> tabController;
	PageBean[] pageBeans;
	SelectResultPageRequest[] pageRequests;
	SelectResultRefresher[] pageRefreshers;
	int currentTab = 0;
	boolean initialized = false;
	/**
	 * Created with the field initialisers, before onCreate runs, and handed to the controller in
	 * initTabView.
	 */
	TabRefreshController.NetWorkRequestElementCreator requestCreator = new SelectResultRequestCreator(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_suggestion_list);
		initTitleBar();
		initTabView();
	}

	private void initTitleBar() {
		ImageButton imgBtn = d();
		imgBtn.setImageResource(R.drawable.filter);
		g();
		a("筛选结果");
	}

	@Override
	public void onClick(View v) {
	}

	int currentIndex = 0;

	/**
	 * The labels are added and build() is called before the refresh records are attached; each
	 * record pairs tab index i with its PageBean and refresher.
	 */
	private void initTabs() {
		if (getIntent().getBooleanExtra("isMoneyType", false)) {
			tabController.addTabRecord("tab0", new String[] { "日收益", "月收益", "三月收益", "年收益" });
		} else {
			tabController.addTabRecord("tab1", new String[] { "万份收益", "七日年化", "月收益", "年收益" });
		}
		tabController.build();
		// Four records, one for each label in either set.
		for (int i = 0; i < 4; ++i) {
			tabController.setRefreshRecord(pageBeans[i], i, pageRefreshers[i]);
		}
	}

	private void initTabView() {

		// Must run before initTabs, which reads pageBeans and pageRefreshers.
		initPageArrays();
		tabView = (TabScrollViewPagerView) findViewById(R.id.select_result_tab_view);
		tabController = new TabRefreshController<com.baidu.vsfinance.models.Fund>(this, tabView, requestCreator, "select");
		initTabs();
		tabView.setViewPagerDataSource(tabController);
		// Opens the first tab once the controller is the pager's data source; currentIndex is kept
		// in step.
		tabController.switchTab(0);
		currentIndex = 0;
		tabView.a();
	}

	/**
	 * One PageBean, request and refresher per slot, each request tagged with its slot index.
	 */
	private void initPageArrays() {
		pageBeans = new PageBean[5];
		pageRequests = new SelectResultPageRequest[5];
		pageRefreshers = new SelectResultRefresher[5];
		for (int i = 0; i < 5; ++i) {
			pageBeans[i] = new PageBean();
			pageRequests[i] = new SelectResultPageRequest(this, i);
			pageRefreshers[i] = new SelectResultRefresher(this, this);
		}
	}

	public void updateCell(View view) {
	}
}
