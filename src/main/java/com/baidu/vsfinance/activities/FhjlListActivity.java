/*
 * Lists dividend records for the fund code passed in the Intent, in a pull-to-refresh list with
 * paging. onCreate first builds the list, parser, request, page state and adapter, then creates
 * the refreshing list view around them, and then sets up the title bar and overlay. That order
 * matters, because the list view takes the page bean and the adapter built in the first step. The
 * data and result callbacks are created as fields holding this activity, and they serve the list
 * view. Hiding the overlay reloads the first page.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fh;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.parsers.FhjlParser;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FhjlListActivity extends BaseActivity {

	RequestConfig2 refreshHelper;
	private RelativeLayout listContainer;
	PageBean pageBean;
	FhjlListAdapter adapter;
	List<Fh> fhList;
	FhjlParser fundCache;
	RelativeLayout rootLayout;
	private RelativeLayout emptyLayout;
	TextView loadingText;
	private RefreshListViewEx listView;
	ApiRequest fhRequest;
	String fundCode;
	
	/**
	 * Field initializers run before onCreate, so these helpers get the activity before any of its
	 * views or lists exist.
	 */
	private RequestConfigProvider refreshCallback = new FhjlDataProvider(this);
	
	private RefreshResultListener loadCallback = new FhjlLoadListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fhjl_activity);
		initTitleBar();
		initStatusBar();
		initTitleBar5();
	}

	private void initTitleBar() {
		fundCode = getIntent().getStringExtra("fund_code");
		// The adapter wraps this same list object, so items added to fhList are the ones the
		// adapter shows.
		fhList = new ArrayList<Fh>();
		refreshHelper = new RequestConfig2();
		fundCache = new FhjlParser();
		fhRequest = new ApiRequest(ApiRequest.quaternaryTradeUrl);
		pageBean = new PageBean();
		adapter = new FhjlListAdapter(this, getApplicationContext(), fhList);
	}

	@SuppressLint("InflateParams")
	private void initStatusBar() {
		rootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.refresh_list_base3, null);
		emptyLayout = (RelativeLayout) rootLayout.findViewById(R.id.empty_view);
		emptyLayout.setVisibility(View.GONE);
		rootLayout.setBackgroundColor(Color.parseColor("#f0eff4"));
		loadingText = (TextView) rootLayout.findViewById(R.id.loading_view);
		// The list view receives the same preference key that is used below for its last-updated
		// label.
		listView = new RefreshListViewEx("timeKey_fhjl", loadCallback, this, refreshCallback, pageBean);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		listView.setBackgroundColor(Color.parseColor("#f0eff4"));
		listView.setHeaderBkgcolor(Color.parseColor("#f0eff4"));
		listView.setDivider(new ColorDrawable(Color.parseColor("#f0eff4")));
		listView.setDividerHeight(StringUtils.dipToPx(this, 15));
		listView.setPadding(StringUtils.dipToPx(this, 15), 0, StringUtils.dipToPx(this, 15), 0);
		listView.setLayoutParams(params);
		// Shows the stored last-update text, or the "never updated" default when the key is
		// absent.
		listView.setLastUpdated(PreferenceHelper.getInstance(this).getString("timeKey_fhjl", "还未更新过"));
		listContainer = (RelativeLayout) findViewById(R.id.list_container_l);
		// Clears the container so the list view is its only child.
		listContainer.removeAllViews();
		listContainer.addView(listView);
		listView.setAdapter(adapter);
		// Starts loading page one, and the progress indicator covers the screen until the
		// callbacks report back.
		listView.reloadFirstPage();
		showLoadingProgress("正在加载中...", null);
	}

	private void initTitleBar5() {
		setOverlayLayout(R.layout.fh_set_stub);
		showTitleText("分红记录");
		getLeftButton().setImageResource(R.drawable.title_white_back_button);
		getLeftButton().setOnClickListener(new FhjlCloseListener(this));
	}
	
	@Override
	public void hideOverlay() {
		super.hideOverlay();
		// Reloads from the first page after the overlay closes, as on first launch.
		listView.reloadFirstPage();
		showLoadingProgress("正在加载中...", null);
	}
}
