/*
 * Shows the user's income records for one product type, split into fund and wealth groups under a
 * total-profit figure. onCreate reads the intent extras, builds the shared items list with a
 * marker as its first entry, sets the title, binds the views and starts a GetIncomeListRequest.
 * onIncomeLoaded reads incomeResponse, so the response must be stored before it runs. It then
 * updates the title, the total and the update time, sorts and groups the records into items, and
 * shows either the list or the empty layout. hideOverlay runs the same request again.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Income;
import com.baidu.vsfinance.requests.GetIncomeListRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewIncomeRecordActivity extends BaseActivity implements
		View.OnClickListener, ViewCallback {
	GetIncomeListRequest incomeRequest;
	GetIncomeListRequest.IncomeListResponse incomeResponse;
	RelativeLayout headerLayout;
	RelativeLayout emptyLayout;
	RelativeLayout contentLayout4;
	LinearLayout bottomBar;
	ListView listView;
	View headerView;
	View footerView;
	TextView emptyMessage;
	private AutoTextView totalProfitView;
	private TextView updateTimeView;
	private TextView hintText;
	private String isDrsy;
	private String productType;
	private List<Object> items;
	private List<Income> wealthIncomes;
	private List<Income> fundIncomes;

	private IncomeListAdapter adapter;
	private IncomeComparator incomeComparator;

	private ImageButton backButton;
	boolean loaded = false;

	/**
	 * productType falls back to "1" when the extra is missing or empty. items is reused on later
	 * calls, and its first entry is always the ExtraItemMarker, which groupIncomes keeps when it
	 * rebuilds the list.
	 */
	private void initData() {
		isDrsy = this.getIntent().getStringExtra("is_drsy");
		productType = this.getIntent().getStringExtra("product_type");

		if (StringUtils.isEmpty(productType)) {
			productType = "1";
		}

		if (items == null) {
			items = new ArrayList<Object>();
		} else {
			items.clear();
		}

		wealthIncomes = new ArrayList<Income>();
		fundIncomes = new ArrayList<Income>();

		ExtraItemMarker itemMarker = new ExtraItemMarker(this);
		items.add(itemMarker);
		adapter = new IncomeListAdapter(this, items);
	}

	/**
	 * Stops any request still running and drops its reference before the activity closes.
	 */
	@Override
	public void finish() {
		if (incomeRequest != null) {
			incomeRequest.breakHttpTask();
			incomeRequest = null;
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_income_record);
		initData();
		initTitle();
		initTitleBar();
		// The layout listener is registered before loading starts, so it is in place for the first
		// layout pass.
		this.getWindow().getDecorView().getViewTreeObserver()
				.addOnGlobalLayoutListener(new NewIncomeRecordLayoutListener(this));
		loadIncomeData();
	}

	@SuppressLint("InflateParams")
	public void initTitleBar() {
		emptyLayout = (RelativeLayout) findViewById(R.id.view_empty_parent);
		headerLayout = (RelativeLayout) findViewById(R.id.layoutPosition);
		hintText = (TextView) findViewById(R.id.tv_income_hint);
		footerView = LayoutInflater.from(this.getApplicationContext()).inflate(
				R.layout.listview_footer, null);
		bottomBar = (LinearLayout) findViewById(R.id.relativeLayoutBottom);
		listView = (ListView) findViewById(R.id.income_list);
		contentLayout4 = (RelativeLayout) findViewById(R.id.content_layout4);

		// The header and footer are inflated with no parent, so their root layout params are not
		// applied until a list adds them.
		headerView = LayoutInflater.from(NewIncomeRecordActivity.this).inflate(
				R.layout.listview_header, null);
		totalProfitView = (AutoTextView) headerView
				.findViewById(R.id.monery_show);
		totalProfitView.setChangeHeight(false);
		// This activity is the fit handler, and onTagChanged writes the reported tag back into the
		// view as text.
		totalProfitView.setFitHandler(this, totalProfitView);
		updateTimeView = (TextView) headerView.findViewById(R.id.date_show);
		emptyMessage = (TextView) headerView.findViewById(R.id.message);
		emptyMessage.setText("目前还没有任何收益");
	}

	/**
	 * Each time the overlay is hidden, a fresh income request is sent.
	 */
	@Override
	public void hideOverlay() {
		super.hideOverlay();
		loadIncomeData();
	}

	private void initTitle() {
		this.setContentBackgroundColor(Color.rgb(240, 239, 244));
		// Only "1" gives the today title. Anything else, including a missing value, gives the
		// yesterday title. onIncomeLoaded applies the same rule to the server's value.
		if (StringUtils.isEmpty(isDrsy)) {
			super.showTitleText("昨日收益");
		} else if (isDrsy.equals("1")) {
			super.showTitleText("今日收益");
		} else {
			super.showTitleText("昨日收益");
		}
		backButton = getLeftButton();
		this.getLeftButton().setImageResource(R.drawable.material_back);
		backButton.setOnClickListener(this);
		this.setOverlayLayout(R.layout.view_title_protection);
	}

	private void showIncomeList() {
		// The count check keeps the footer from being added twice when results load again.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
		listView.setAdapter(adapter);
		if (incomeResponse.getList().size() > 0) {
			listView.post(new NewIncomeRecordFooterLayoutTask(this));
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.removeFooterView(footerView);
			hintText.setVisibility(View.GONE);
			adapter.setFooterVisible(true);
		}
	}

	private void loadIncomeData() {
		showLoadingProgress("正在加载中", new NewIncomeRecordNoOpClickListener(this));
		// Each call replaces incomeRequest, and that field is the one finish cancels.
		incomeRequest = new GetIncomeListRequest("", productType);
		incomeRequest
				.StartRequest(new NewIncomeRecordListCallback(this));
	}

	/**
	 * The progress dialog is dismissed at the end even when incomeResponse is null.
	 */
	final void onIncomeLoaded() {
		if (incomeResponse != null) {
			if (!StringUtils.isEmpty(incomeResponse.getExact_add_time())) {
				updateTimeView.setText(incomeResponse.getExact_add_time()
						+ " 更新");
			}
			if (StringUtils.isEmpty(incomeResponse.getIs_drsy())) {
				super.showTitleText("昨日收益");
			} else if (incomeResponse.getIs_drsy().equals("1")) {
				super.showTitleText("今日收益");
			} else {
				super.showTitleText("昨日收益");
			}

			// If parsing fails (null or non-numeric) the total shows "0.00". A result that formats
			// as "-0.00", for example from -0.001, is also shown as "0.00" so no negative zero
			// appears.
			try {
				String totalEarnings = FundUtils.formatFixedDecimal(2,
						Double.valueOf(incomeResponse.getNew_drsy()));
				if (totalEarnings.equals("-0.00")) {
					totalProfitView.setText("0.00");
				} else {
					totalProfitView.setText(totalEarnings);
				}
			} catch (Exception e) {
				totalProfitView.setText("0.00");
			}

			if (incomeResponse.getList() == null
					|| incomeResponse.getList().size() == 0) {
				listView.setAdapter(adapter);
				this.emptyLayout.setVisibility(View.VISIBLE);
				adapter.setFooterVisible(true);
			} else {
				adapter.setFooterVisible(false);
				listView.setVisibility(View.VISIBLE);
				// If sorting fails, the error is printed and the records are grouped in their
				// server order.
				try {
					sortIncomes(incomeResponse.getList());
				} catch (Exception e) {
					e.printStackTrace();
				}
				groupIncomes(incomeResponse.getList());
				showIncomeList();
			}
		}
		dismissLoadingProgress();
	}

	/**
	 * Records with product_type "2" go to the wealth group and all others to the fund group. The
	 * fund group is skipped when the page's productType is "2". For example, types [1,2,1] with
	 * productType "1" give items = [marker, "基金资产", r0, r2, "理财资产", r1]. Header strings and Income
	 * objects are mixed in the same list.
	 */
	private void groupIncomes(List<Income> incomeList) {
		if (incomeList != null && incomeList.size() > 0) {

			if (wealthIncomes == null) {
				wealthIncomes = new ArrayList<Income>();
			} else {
				wealthIncomes.clear();
			}

			if (fundIncomes == null) {
				fundIncomes = new ArrayList<Income>();
			} else {
				fundIncomes.clear();
			}

			// Removes everything after the marker so that loading again does not duplicate
			// entries.
			items.subList(1, items.size()).clear();

			for (int i = 0; i < incomeList.size(); i++) {
				if (incomeList.get(i).getProduct_type().equals("2")) {
					wealthIncomes.add(incomeList.get(i));
				} else {
					fundIncomes.add(incomeList.get(i));
				}
			}

			if (!productType.equals("2") && fundIncomes.size() > 0) {
				items.add("基金资产");
				items.addAll(fundIncomes);
			}

			if (wealthIncomes.size() > 0) {
				items.add("理财资产");
				items.addAll(wealthIncomes);
			}
		} else {
			listView.setAdapter(adapter);
			emptyLayout.setVisibility(View.VISIBLE);
			adapter.setFooterVisible(true);
		}
	}

	/**
	 * Sorts the response's own list in place. The comparator is created on first use and reused
	 * after that.
	 */
	public void sortIncomes(List<Income> incomeList) {
		if (incomeComparator == null) {
			incomeComparator = new IncomeComparator(this);
		}
		Collections.sort(incomeList, incomeComparator);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}

	@Override
	public void onTagChanged(View view, String tag) {
		if (view != null && view instanceof AutoTextView) {
			((AutoTextView) view).setText(tag);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			onBackPressed();
		}
	}
}
