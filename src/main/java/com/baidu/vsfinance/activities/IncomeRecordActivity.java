/*
 * Shows one day's income records under a header with the total profit and update time, grouped
 * into fund and wealth sections. onCreate reads the date and product type, builds the item list
 * and adapter, binds views and the title bar, installs a layout listener and starts
 * GetIncomeListRequest. showIncomeData renders the stored response: it fills the header, sorts the
 * records, regroups them into items, and then either refreshes the list or shows the empty state.
 * finish cancels an unfinished request, and hideOverlay starts a new load.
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

public class IncomeRecordActivity extends BaseActivity implements ViewCallback {
	View headerView;
	private TextView updateTimeView;
	private AutoTextView totalProfitView;
	RelativeLayout emptyLayout;
	RelativeLayout listContainer;
	RelativeLayout headerLayout;
	ListView listView;
	private IncomeAdapter adapter;
	LinearLayout contentLayout3;
	private TextView noDataView;
	View footerView;

	private ImageButton backButton;
	GetIncomeListRequest incomeRequest;
	/**
	 * Last loaded result; while it is null, showIncomeData only dismisses the loading indicator.
	 */
	GetIncomeListRequest.IncomeListResponse response;

	private List<Income> wealthIncomes;
	private List<Income> fundIncomes;
	private IncomeYieldComparator incomeComparator;
	private String date;
	/**
	 * Adapter rows: index 0 holds the footer marker, followed by section title strings and Income
	 * objects.
	 */
	private List<Object> items;
	private String productType;
	boolean hasLoaded = false;
	TextView emptyMessageView;

	private void initStatusBar() {
		date = getIntent().getStringExtra("time");
		productType = getIntent().getStringExtra("product_type");
		if (StringUtils.isEmpty(productType)) {
			// A missing or empty product_type defaults to "1".
			productType = "1";
		}
		if (items == null) {
			items = new ArrayList<Object>();
		} else {
			items.clear();
		}
		wealthIncomes = new ArrayList<Income>();
		fundIncomes = new ArrayList<Income>();
		// The marker is added first and stays at index 0, since splitIncomes clears only the rows
		// after it.
		IncomeFooterMarker footer = new IncomeFooterMarker(this);
		items.add(footer);
		adapter = new IncomeAdapter(this, items);
	}

	@Override
	public void finish() {
		if (incomeRequest != null) {
			// Cancels an unfinished request before the activity finishes, and drops the reference.
			incomeRequest.breakHttpTask();
			incomeRequest = null;
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.income_history);
		initStatusBar();
		setupTitleBar();
		initTitleBar();
		setLayoutLister();
		loadIncomeList();
	}

	@SuppressLint("InflateParams")
	public void initTitleBar() {
		emptyLayout = (RelativeLayout) findViewById(R.id.lay_check);
		headerLayout = (RelativeLayout) findViewById(R.id.re_income_header);
		noDataView = (TextView) findViewById(R.id.income_no_data);// 显示无资产
		footerView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.income_footer, null);
		contentLayout3 = (LinearLayout) findViewById(R.id.main_layout_third);
		listView = (ListView) findViewById(R.id.main_listview);
		listContainer = (RelativeLayout) findViewById(R.id.re_income_list);
		headerView = LayoutInflater.from(IncomeRecordActivity.this).inflate(
				R.layout.income_header, null);
		totalProfitView = (AutoTextView) headerView
				.findViewById(R.id.income_profit_field);
		totalProfitView.setChangeHeight(false);
		// Registers this activity as the fit handler; onTagChanged below writes any tag it
		// receives back as the view's text.
		totalProfitView.setFitHandler(IncomeRecordActivity.this, totalProfitView);
		updateTimeView = (TextView) headerView.findViewById(R.id.income_time);
		emptyMessageView = (TextView) headerView
				.findViewById(R.id.tab_name);
		emptyMessageView.setText("目前还没有任何收益");
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		loadIncomeList();
	}

	private void setupTitleBar() {
		setContentBackgroundColor(Color.rgb(240, 239, 244));
		// Without a time extra the title reads 昨日收益; with one it reads 当日收益.
		if (StringUtils.isEmpty(date))
			super.showTitleText("昨日收益");
		else
			super.showTitleText("当日收益");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back);
		backButton.setOnClickListener(new IncomeRecordBackListener(this));
		setOverlayLayout(R.layout.overlay_layout);
	}

	private void updateListView() {
		// The footer is added only once, however many times the list is refreshed.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
		listView.setAdapter(adapter);
		if (response.getList().size() > 0) {
			// When there are records, the remaining layout work is posted to the list, so it runs
			// on a later pass of the UI thread after the adapter change.
			listView.post(new IncomeRecordLayoutRunnable(this));
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.removeFooterView(footerView);
			noDataView.setVisibility(View.GONE);
			adapter.setFooterVisible(true);
		}
	}

	private void loadIncomeList() {
		showLoadingProgress("正在加载中", new IncomeRecordNoOpListener(this));
		incomeRequest = new GetIncomeListRequest(date, productType);
		incomeRequest.StartRequest(new IncomeRecordResponseCallback(this));
	}

	final void showIncomeData() {
		if (response != null) {
			// Update-time priority: the response's add_time first, then the date extra, otherwise
			// blank.
			if (!(StringUtils.isEmpty(response.getAdd_time()))) {
				updateTimeView.setText(response.getAdd_time() + " 更新");
			} else if (!(StringUtils.isEmpty(date))) {
				updateTimeView.setText(date + " 更新");
			} else {
				updateTimeView.setText("");
			}
			try {
				// Formats to two decimals. A tiny negative value such as -0.001 formats as "-0.00"
				// and is shown as "0.00". Any exception here also shows "0.00".
				String profit = FundUtils.formatFixedDouble(2,
						Double.valueOf(response.getZrsy()), true);
				if (profit.equals("-0.00")) {
					totalProfitView.setText("0.00");
				} else {
					totalProfitView.setText(profit);
				}
			} catch (Exception e) {
				totalProfitView.setText("0.00");
			}
			if (response.getList() == null || response.getList().size() == 0) {
				listView.setAdapter(adapter);
				emptyLayout.setVisibility(View.VISIBLE);
				adapter.setFooterVisible(true);
			} else {
				adapter.setFooterVisible(false);
				listView.setVisibility(View.VISIBLE);
				try {
					// Sorting comes before splitting, and the split keeps list order, so each
					// section keeps the comparator's order.
					sortIncomes(response.getList());
				} catch (Exception e) {
					e.printStackTrace();
				}
				splitIncomes(response.getList());
				updateListView();
			}

		}
		// Runs whether or not a response was stored, so the indicator never stays up after this
		// call.
		dismissLoadingProgress();
	}

	private void splitIncomes(List<Income> list) {
		if (list != null && list.size() > 0) {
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
			for (int i = 0; i < list.size(); i++) {
				// Records of type "2" go to the wealth section; every other value, including "1",
				// goes to the fund section.
				if (list.get(i).getProduct_type().equals("2")) {
					wealthIncomes.add(list.get(i));
				} else {
					fundIncomes.add(list.get(i));
				}
			}
			// Drops rows from a previous load while keeping the footer marker at index 0, so
			// reloading does not duplicate records.
			items.subList(1, items.size()).clear();
			// Example: records of types 1, 2, 1 with productType "1" give [footer, 基金资产, first,
			// third, 理财资产, second]. With productType "2", the fund section is left out.
			if (!(productType.equals("2")) && fundIncomes.size() > 0) {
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

	public void sortIncomes(List<Income> list) {
		if (incomeComparator == null) {
			incomeComparator = new IncomeYieldComparator(this);
		}
		// Sorts the caller's list in place; the comparator is created on first use and reused
		// afterwards.
		Collections.sort(list, incomeComparator);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setLayoutLister() {
		View decorView = this.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new IncomeRecordGlobalLayoutListener(this));
	}

	@Override
	public void onTagChanged(View view, String tag) {
		if (view != null && view instanceof AutoTextView) {
			((AutoTextView) view).setText(tag);
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		// Accepts every view.
		return true;
	}
}
