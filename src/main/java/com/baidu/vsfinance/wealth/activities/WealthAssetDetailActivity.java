/*
 * Shows the details of one held wealth fund and lets the user buy more, redeem, or open its
 * profit, deal and product screens. The fund code comes from the launching intent under fundCode;
 * without it only a toast is shown and nothing loads. loadData starts an AssetDetailRequest whose
 * callback object holds this activity. updateView renders detailResponse into the text views,
 * enables or disables the two buttons and refills the detail list. The list's height is set by
 * hand from its rows, and a notification extra can ask for a reload on the next onResume.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.DealRecordActivity_org;
import com.baidu.vsfinance.activities.LjsyRecordActivity;
import com.baidu.vsfinance.activities.SelectCardActivity;
import com.baidu.vsfinance.models.Assest;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.views.news.ScrollViewEx;
import com.baidu.vsfinance.wealth.adapter.AssetDetailAdapter;
import com.baidu.vsfinance.wealth.request.AssetDetailRequest;
import com.baidu.vsfinance.wealth.response.AssetDetailResponse;
import com.baidu.vsfinance.wealth.response.model.AssetDetail;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WealthAssetDetailActivity extends BaseActivity implements
		View.OnClickListener, ViewCallback {

	private ImageView backButton;

	private AutoTextView yesterdayProfitView;
	private AutoTextView totalProfitView;
	private AutoTextView fundNameView;
	private TextView exactAddTimeView;

	private RelativeLayout contentLayout5;

	private ListView detailListView;
	/**
	 * Shared with AssetDetailAdapter. updateDetailList clears and refills this same list instead
	 * of replacing it, then notifies the adapter.
	 */
	private List<AssetDetail> details;
	private AssetDetailAdapter adapter;
	/**
	 * Reused each time the detail list is resized; only its height changes.
	 */
	private LinearLayout.LayoutParams listLayoutParams;

	private RelativeLayout redeemTypeItem;

	private Button buyMoreButton;
	private Button redeemButton;

	private RelativeLayout profitItem;

	private String fundCode;

	private TextView dealRecordView;
	private TextView dealRecordLink;

	ScrollViewEx scrollView;
	/**
	 * Posted to scrollView whenever the detail list is shown, and set to null in onDestroy.
	 */
	private Runnable scrollToBottomTask;

	private View divider;

	/**
	 * Set from the assertNeedRefresh notification extra and read in onResume.
	 */
	boolean needRefresh;

	// 网络访问
	AssetDetailRequest detailRequest;
	/**
	 * Package-private and null until it is set. updateView and each click handler that reads it
	 * check for null first.
	 */
	AssetDetailResponse detailResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_assest_detail);

		// initTitleBar reads fundCode and builds the adapter before initStatusBar attaches that
		// adapter to detailListView.
		initTitleBar();
		initStatusBar();
		initTitleBar19();

		// With no fundCode no request starts, so the screen keeps its initial layout and the
		// handlers that need detailResponse find it null.
		if (StringUtils.isEmpty(fundCode)) {
			Toast.makeText(this, "资产代码获取失败", Toast.LENGTH_SHORT).show();
		} else {
			loadData();
			showLoadingProgress();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needRefresh is not cleared here, and loadData still starts a request only when
		// detailRequest is null.
		if (needRefresh) {
			loadData();
		}
	}

	@Override
	protected void onNotifiedOpAction(Bundle extra) {
		super.onNotifiedOpAction(extra);
		needRefresh = extra.getBoolean("assertNeedRefresh", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the request still held through breakHttpTask, then drops it together with the
		// posted task reference.
		if (detailRequest != null) {
			detailRequest.breakHttpTask();
			detailRequest = null;
		}
		scrollToBottomTask = null;
	}

	private void initTitleBar() {
		fundCode = getIntent().getStringExtra("fundCode");

		details = new ArrayList<AssetDetail>();
		adapter = new AssetDetailAdapter(this, details);
		needRefresh = false;
	}

	private void initStatusBar() {
		contentLayout5 = (RelativeLayout) findViewById(R.id.content_layout5);

		fundNameView = (AutoTextView) findViewById(R.id.fundname);
		yesterdayProfitView = (AutoTextView) findViewById(R.id.huashouyi);
		totalProfitView = (AutoTextView) findViewById(R.id.zongshouyi);
		exactAddTimeView = (TextView) findViewById(R.id.exact_add_time);

		detailListView = (ListView) findViewById(R.id.detail_list_view);

		redeemTypeItem = (RelativeLayout) findViewById(R.id.my_fund_item);
		divider = findViewById(R.id.divider);

		scrollView = (ScrollViewEx) findViewById(R.id.scroll_view);

		profitItem = (RelativeLayout) findViewById(R.id.profit_item);

		dealRecordView = (TextView) findViewById(R.id.deal_more);
		dealRecordLink = (TextView) findViewById(R.id.deal_record_link);

		buyMoreButton = (Button) findViewById(R.id.buy_more_button);
		redeemButton = (Button) findViewById(R.id.redeem_button);

		// The profit views send their fit callbacks to this activity as the ViewCallback.
		yesterdayProfitView.setFitHandler(this, yesterdayProfitView);
		totalProfitView.setFitHandler(this, totalProfitView);
		yesterdayProfitView.setFitHandler(this, yesterdayProfitView);

		// ListView的高度
		listLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		detailListView.setAdapter(adapter);

		redeemTypeItem.setOnClickListener(this);
		profitItem.setOnClickListener(this);

		fundNameView.setOnClickListener(this);
		dealRecordView.setOnClickListener(this);
		dealRecordLink.setOnClickListener(this);

		// A Runnable built over this activity, which updateDetailList posts to scrollView.
		scrollToBottomTask = new ScrollToTopRunnable(this);
	}

	private void initTitleBar19() {

		super.showTitleText("资产详情");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back_select);
		backButton.setOnClickListener(this);

		setOverlayLayout(R.layout.layout_light_net_error);
	}

	private void loadData() {
		// Guarded so that a call made while detailRequest is still set starts nothing new.
		if (detailRequest == null) {
			detailRequest = new AssetDetailRequest(fundCode);
			detailRequest.StartRequest(new AssetDetailCallback(this));
		}
	}

	final void updateView() {
		if (detailResponse != null) {
			if ("1".equals(detailResponse.getIs_serving())) {

			}

			// Text fields use valueOrEmpty and profit fields use valueOrDash, so a missing profit
			// reads "--".
			fundNameView.setText(valueOrEmpty(detailResponse.getJjjc()));
			exactAddTimeView.setText(valueOrEmpty(detailResponse
					.getExact_add_time()));
			yesterdayProfitView.setText(valueOrDash(detailResponse.getZrsy()));
			totalProfitView.setText(valueOrDash(detailResponse.getLjsy()));
			// 如果可以购买，在添加监听器
			if (detailResponse.getAllowGM() == 0) {
				// Reached only when allowGM is 0. The listener is attached only here, so a button
				// that was never enabled never reaches onBuyMore.
				buyMoreButton.setEnabled(true);
				buyMoreButton.setOnClickListener(this);
			} else {
				buyMoreButton.setEnabled(false);
			}
			// An is_redeem of 1 enables redeem with dark text and a listener; any other value
			// disables it and greys it out.
			if (detailResponse.getIs_redeem() == 1) {
				redeemButton.setEnabled(true);
				redeemButton.setTextColor(Color.parseColor("#262626"));
				redeemButton.setOnClickListener(this);
			} else {
				redeemButton.setEnabled(false);
				redeemButton.setTextColor(Color.parseColor("#cccccc"));
			}

			// contentLayout5 becomes visible only after the list has been updated, and never while
			// detailResponse is null.
			updateDetailList();

			contentLayout5.setVisibility(View.VISIBLE);
		}
	}

	private void updateDetailList() {
		if (detailResponse != null) {
			if (details == null) {
				details = new ArrayList<AssetDetail>();
			} else {
				details.clear();
			}
			// A null or empty detail_list hides the list, the redeem-type row, the divider and
			// both deal record views, then returns before the height or the adapter is touched.
			if (detailResponse.getDetail_list() == null
					|| detailResponse.getDetail_list().size() <= 0) {
				detailListView.setVisibility(View.GONE);
				redeemTypeItem.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				dealRecordView.setVisibility(View.GONE);
				dealRecordLink.setVisibility(View.GONE);
				return;
			} else {
				detailListView.setVisibility(View.VISIBLE);
				redeemTypeItem.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				dealRecordView.setVisibility(View.VISIBLE);
				dealRecordLink.setVisibility(View.VISIBLE);
				details.addAll(detailResponse.getDetail_list());

				// post queues the task on the UI thread, so it runs after the current layout work.
				scrollView.post(scrollToBottomTask);

				// Measured after details is refilled, so the height covers the new rows.
				listLayoutParams.height = measureListHeight(detailListView);
				detailListView.setLayoutParams(listLayoutParams);
				adapter.notifyDataSetChanged();
			}

		}
	}

	private String valueOrEmpty(String value) {
		return StringUtils.isEmpty(value) ? "" : value;
	}

	/**
	 * Empty values show "--"; any other value goes through FundUtils.formatFixedString(2, value,
	 * true).
	 */
	private String valueOrDash(String value) {
		return StringUtils.isEmpty(value) ? "--" : FundUtils.formatFixedString(2,
				value, true);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference. fundNameView and dealRecordLink both open the product
		// detail.
		if (v == backButton) {
			onBackPressed();
		} else if (v == redeemTypeItem) {
			// The redeem-type row needs only fundCode, so it works even before detailResponse
			// arrives.
			Intent intent = new Intent(this, ChangeRedeemTypeActivity.class);
			intent.putExtra("fundCode", fundCode);
			startActivity(intent);
		} else if (v == buyMoreButton) {
			onBuyMore();
		} else if (v == redeemButton) {
			onRedeem();
		} else if (v == profitItem) {
			openProfitRecord();
		} else if (v == fundNameView || v == dealRecordLink) {
			openProductDetail();
		} else if (v == dealRecordView) {
			openDealRecord();
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		// Answers true to the ViewCallback check, unlike the asset list screen.
		return true;
	}

	@Override
	public void onTagChanged(View view, String value) {
		if (view instanceof AutoTextView) {
			((AutoTextView) view).setText(value);
		}
	}

	// 查看交易记录
	private void openDealRecord() {
		com.baidu.mobstat.e.a(this, "shezhianniu", "基金资产-查看交易记录");
		Intent intent = new Intent(this, DealRecordActivity_org.class);
		// The intent starts only when details are loaded and fundCode is set. product_type "2" is
		// passed here, as it is for the profit record and redeem screens.
		if (detailResponse != null && !StringUtils.isEmpty(fundCode)) {
			intent.putExtra("fundCode", fundCode);
			intent.putExtra("product_type", "2");
			startActivity(intent);
		}
	}

	// 购买
	private void onBuyMore() {
		// There are three outcomes. An is_serving of "1" opens WealthBuyMoreActivity through
		// FundUtils.startIntentWithLogin, with the target class in the extra class. Any other
		// non-empty value shows a popup holding serving_msg, or an empty message when that is
		// null. A missing response or an empty is_serving shows a toast.
		if (detailResponse != null
				&& !StringUtils.isEmpty(detailResponse.getIs_serving())) {
			if (detailResponse.getIs_serving().equals("1")) {
				Intent intent = new Intent(this, WealthBuyMoreActivity.class);

				intent.putExtra("fundCode", fundCode);
				intent.putExtra("class", WealthBuyMoreActivity.class);
				FundUtils.startIntentWithLogin(this, intent);
			} else {
				String msg = detailResponse.getServing_msg() == null ? ""
						: detailResponse.getServing_msg();
				showPopDialog("服务器维护通知", msg, false,
						new DetailPopCloseListener(this));
			}
		} else {
			Toast.makeText(this, "无理财基金详情，无法完成购买",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void openProfitRecord() {
		if (detailResponse != null) {
			// Uses the response's fund_code under the key fund_code, not the fundCode from the
			// intent. An empty one shows a notice dialog instead.
			if (!StringUtils.isEmpty(detailResponse.getFund_code())) {
				Intent intent = new Intent(this, LjsyRecordActivity.class);
				intent.putExtra("fund_code", detailResponse.getFund_code());
				intent.putExtra("product_type", "2");
				startActivity(intent);
			} else {
				showPopDialog("温馨提示", "基金代码还加载好或代码错误", "知道了",
						new DetailPopCloseListener2(this));
			}
		}
	}

	// 跳转到产品详情
	private void openProductDetail() {
		if (detailResponse != null) {
			// vendor_id is turned into a string with String.valueOf before it is passed as
			// vendorId.
			String vendorId = String.valueOf(detailResponse.getVendor_id());
			Intent intent = new Intent(this, WealthProductDetailActivity.class);
			intent.putExtra("fundCode", fundCode);
			intent.putExtra("vendorId", vendorId);
			startActivity(intent);
		}
	}

	// 赎回
	private void onRedeem() {
		com.baidu.mobstat.e.a(this, "shuhuianniu", "基金资产-赎回按钮");

		Intent intent = new Intent(this, SelectCardActivity.class);
		// Nothing happens unless the response is loaded and its detail_list is non-null. Here only
		// an is_serving of "0" counts as maintenance, whereas onBuyMore requires "1"; so a null or
		// other value falls through to the is_redeem check.
		if (detailResponse == null || detailResponse.getDetail_list() == null)
			return;
		if ("0".equals(detailResponse.getIs_serving())) {
			showPopDialog("服务器维护通知", detailResponse.getServing_msg(), false,
					new DetailPopCloseListener3(this));
		} else {
			if (detailResponse.getIs_redeem() == 1) {
				// The Assest handed to SelectCardActivity carries fund type "1" with the
				// response's name, profits and vendor; the intent also gets product_type "2" and
				// flag 0.
				Assest assest = new Assest();
				assest.setFund_code(fundCode);
				assest.setFund_type("1");
				assest.setFund_type_name("理财型");
				assest.setJjjc(detailResponse.getJjjc());
				assest.setVendor_id(String.valueOf(detailResponse
						.getVendor_id()));
				assest.setLjsy(detailResponse.getLjsy());
				assest.setZrsy(detailResponse.getZrsy());
				assest.setVendor_name(detailResponse.getVendor_name());
				intent.putExtra("assest", assest);
				intent.putExtra("product_type", "2");
				intent.putExtra("flag", 0);
				startActivity(intent);
			} else {
				// An is_redeem other than 1 shows a dialog that points the user to the deal
				// records.
				showPopDialog("暂无可赎回份额",
						"尊敬的土豪，因为您对当前基金的上次操作尚未被基金公司处理完毕，您暂无可赎回份额。详情请查看交易记录",
						false, new DetailPopCloseListener4(this));

			}
		}
	}

	/**
	 * 测量ListView的高度
	 */
	private int measureListHeight(ListView listView) {
		// Adds up each row's measured height, creating a fresh row per position and measuring it
		// with spec 0 (unspecified), then adds one divider between each pair of rows. For 3 rows
		// of 120 px and a 2 px divider: 360 + 2 × 2 = 364. With no adapter the result is 0. With
		// zero rows it is also 0, because Math.max keeps the divider count from going negative.
		AssetDetailAdapter adapter = (AssetDetailAdapter) listView
				.getAdapter();
		if (adapter == null)
			return 0;
		int allListViewHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View itemView = adapter.getView(i, null, listView);
			itemView.measure(0, 0);
			allListViewHeight += itemView.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int dividerHeight = listView.getDividerHeight();
		// The total is also written into the list's current layout params before it is returned.
		params.height = allListViewHeight
				+ Math.max(0, adapter.getCount() - 1) * dividerHeight;
		return params.height;
	}
}
