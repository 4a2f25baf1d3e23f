/*
 * Shows the user's wealth assets as a refreshable list whose first row is a header holding the
 * total amount and the update time. onCreate creates the adapter and page state in initStatusBar,
 * then the list view and header in initTitleBar, then the title bar and overlay, and then loads
 * the first page. updateAssetInfo fills the header from a GetWealthAssetResponse. A notification
 * extra can mark the data stale, and the next onResume then reloads it once.
 */
package com.baidu.vsfinance.wealth.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.wealth.adapter.AssetAdapter;
import com.baidu.vsfinance.wealth.parser.GetWealthAssetParser;
import com.baidu.vsfinance.wealth.response.GetWealthAssetResponse;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WealthAssetActivity extends BaseActivity implements
		View.OnClickListener, ViewCallback {

	private ImageView backButton;

	private LinearLayout container;
	private RefreshListViewEx listView;

	PageBean pageBean;
	RequestConfig2 refreshHelper;
	GetWealthAssetParser parser;
	ApiRequest request;

	/**
	 * Mixed list for AssetAdapter. initTitleBar puts headerView in as element 0, so asset rows
	 * come after it.
	 */
	List<Object> items = new ArrayList<Object>();

	/**
	 * Set by onNotifiedOpAction and cleared by onResume when it triggers a reload.
	 */
	private boolean needRefresh;

	private TextView updateTimeView;

	private AutoTextView assetAmountView;

	AssetAdapter adapter;

	View headerView;

	/**
	 * Created with this activity at construction and passed to RefreshListViewEx in initTitleBar.
	 */
	private RequestConfigProvider headerListener = new AssetListLoader(this);
	private RefreshResultListener loadListener = new AssetListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_asset);

		// initStatusBar must run first, because initTitleBar passes pageBean and adapter to the
		// list view and both would still be null otherwise.
		initStatusBar();
		initTitleBar();
		initTitleBar18();

		listView.reloadFirstPage();
		showLoadingProgress("正在加载中...", null);
	}

	@SuppressLint("InflateParams")
	private void initTitleBar() {
		container = (LinearLayout) findViewById(R.id.wealth_asset_ll_root);
		listView = new RefreshListViewEx("timekey", loadListener, this,
				headerListener, pageBean);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(params);

		// The pull header gets a blue background, white text and a white arrow, over a white list
		// background.
		int headerColor = Color.rgb(0x33, 0x85, 0xff);
		listView.setHeaderBkgcolor(headerColor);
		listView.setHeaderTextColor(Color.rgb(0xff, 0xff, 0xff));
		listView.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));

		listView.setArrowDrawable(R.drawable.white_arrow);
		container.addView(listView);
		listView.setAdapter(adapter);

		listView.setLastUpdated("还未更新过");

		// The header row is inflated without a parent, which is why InflateParams is suppressed.
		// Its amount view is an AutoTextView whose fit callbacks come back to this activity
		// through ViewCallback.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.layout_ljsy_record_title, null);
		assetAmountView = (AutoTextView) headerView
				.findViewById(R.id.assetamount);
		updateTimeView = (TextView) headerView.findViewById(R.id.view_update);
		assetAmountView.setChangeHeight(false);
		assetAmountView.setFitHandler(this, assetAmountView);

		items.add(headerView);
	}

	private void initStatusBar() {

		adapter = new AssetAdapter(this, items);

		pageBean = new PageBean();
		request = new ApiRequest(ApiRequest.primaryTradeUrl
				+ ApiRequest.wealthMyPropertyPath);
		refreshHelper = new RequestConfig2();
		parser = new GetWealthAssetParser();
	}

	private void initTitleBar18() {
		super.showTitleText("理财资产");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back_select);
		backButton.setOnClickListener(this);

		setOverlayLayout(R.layout.layout_light_net_error);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			onBackPressed();
		}
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		listView.reloadFirstPage();
		// Unlike onCreate, this uses the no-argument showLoadingProgress.
		showLoadingProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so one notification triggers exactly one reload.
		if (needRefresh) {
			needRefresh = false;
			listView.reloadFirstPage();
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		// This screen answers false to the ViewCallback check, while the detail screen answers
		// true.
		return false;
	}

	@Override
	public void onTagChanged(View view, String value) {
		if (view != null && view instanceof AutoTextView) {
			((AutoTextView) view).setText(value);
		}
	}

	/**
	 * A non-empty add_time shows as that time followed by the update suffix, and otherwise the
	 * text is blank. A non-empty myzc goes through FundUtils.formatFixedString(2, value, true) and
	 * then StringUtils.formatAmount, and otherwise the amount shows "--". res is dereferenced
	 * directly, so it must not be null.
	 */
	void updateAssetInfo(GetWealthAssetResponse res) {
		if (false == StringUtils.isEmpty(res.getAdd_time())) {
			updateTimeView.setText(res.getAdd_time() + " 更新");
		} else {
			updateTimeView.setText("");
		}

		if (false == StringUtils.isEmpty(res.getMyzc())) {
			assetAmountView.setText(StringUtils.formatAmount(FundUtils.formatFixedString(2,
					res.getMyzc(), true)));
		} else {
			assetAmountView.setText("--");
		}
	}

	@Override
	protected void onNotifiedOpAction(Bundle extra) {
		super.onNotifiedOpAction(extra);
		// A missing key reads as false, so any notification without the flag clears a pending
		// refresh.
		needRefresh = extra.getBoolean("assertNeedRefresh", false);
	}
}
