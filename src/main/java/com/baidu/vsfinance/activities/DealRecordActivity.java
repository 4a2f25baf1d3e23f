/*
 * Shows deal records in two title-bar tabs, subscriptions and redemptions. onCreate builds the
 * title tabs, finds the content views and calls loadRecords, which shows a progress dialog and
 * starts a GetDealRecordRequest whose callback receives this activity. When dealResponse holds
 * deals, onRecordsLoaded rebuilds the tab views, shows page 0 and refreshes the adapters; it
 * always dismisses the dialog. buildLists splits the deals into one RefreshListView and
 * DealListAdapter per tab, and selectTab restyles the tabs and swaps the shown list.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.views.RefreshListView;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Deal;
import com.baidu.vsfinance.requests.GetDealRecordRequest;

import java.util.ArrayList;
import java.util.List;

public class DealRecordActivity extends BaseActivity {

	private LinearLayout tabLayout;
	private ImageButton titleButton;
	private String[] tabTitles = new String[] { "申购记录", "赎回记录" };
	/**
	 * dealLists, listViews and adapters are parallel lists indexed by tab: 0 for subscriptions, 1
	 * for redemptions.
	 */
	private List<ArrayList<Deal>> dealLists = new ArrayList<ArrayList<Deal>>();
	private List<RefreshListView> listViews = new ArrayList<RefreshListView>();
	private List<DealListAdapter> adapters = new ArrayList<DealListAdapter>();
	private TextView tabOneText, tabTwoText;
	LinearLayout contentContainer;
	RelativeLayout emptyLayout;
	GetDealRecordRequest dealRequest;
	GetDealRecordRequest.DealRecordResponse dealResponse;

	String fundCode;

	private void showPage(int index) {
		// Does nothing when index is out of range, including while listViews is still empty before
		// buildLists has run.
		if (contentContainer != null && listViews != null && index >= 0
				&& index < listViews.size()) {
			contentContainer.removeAllViews();
			contentContainer.addView(listViews.get(index));
		}
	}

	/** 选择一个标签 */
	final void selectTab(int index, boolean needShow) {
		// Only two tabs are handled; the loop reads the first two children of tabLayout by
		// position and casts them to TextView.
		if (index < 0 || index >= 2) {
			return;
		}
		for (int i = 0; i < 2; ++i) {
			TextView textView = (TextView) tabLayout.getChildAt(i);

			if (i == index) {
				textView.setTextColor(this.getResources().getColor(
						R.color.ui_blue));
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.fund_subscribe_bg);
				} else {
					textView.setBackgroundResource(R.drawable.redeem_bg);
				}

			} else {
				textView.setTextColor(this.getResources().getColor(
						R.color.ui_content_text));
				textView.setBackgroundResource(R.drawable.tabs_bg);

				if (i == 0) {
					textView.setBackgroundResource(R.drawable.tabs_bg);
				} else {
					textView.setBackgroundResource(R.drawable.tabs_right_bg);
				}
			}
		}
		// needShow requires listViews to hold an entry for index, so callers pass false before the
		// lists are built.
		if (needShow) {
			contentContainer.removeAllViews();
			contentContainer.addView(listViews.get(index));
		}
	}

	private int selectedTab;

	final void buildLists() {
		if (dealResponse == null) {
			return;
		}
		if (dealResponse.getDeal() == null) {
			return;
		}
		// 防止出现重复的绑定
		listViews.clear();
		adapters.clear();
		dealLists.clear();
		// 创建ListView
		for (int i = 0; i < tabTitles.length; ++i) {
			RefreshListView view = new RefreshListView(this);
			view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			view.setDividerHeight(0);
			view.setCacheColorHint(Color.argb(0, 0, 0, 0));
			view.setSelector(new ColorDrawable(0));
			view.setFadingEdgeLength(0);
			// Blocking descendant focus keeps row children from taking focus away from the list.
			view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			view.setBackgroundColor(Color.rgb(0xCF, 0xD2, 0xD9));
			listViews.add(view);
			ArrayList<Deal> list = new ArrayList<Deal>();
			dealLists.add(list);
		}

		// Type 0 goes to the first tab and any other type to the second, e.g. types 0, 1, 0, 2
		// give two subscription rows and two redemption rows.
		for (int i = 0; i < dealResponse.getDeal().size(); ++i) {
			Deal deal = dealResponse.getDeal().get(i);
			if (deal.getType() == 0)
				dealLists.get(0).add(deal);
			else
				dealLists.get(1).add(deal);
		}

		for (int i = 0; i < tabTitles.length; ++i) {
			// Each adapter gets its tab index, so adapter i shows dealLists.get(i).
			DealListAdapter adapter = new DealListAdapter(this, this,
					dealLists.get(i), i);
			adapters.add(adapter);
			listViews.get(i).setAdapter(adapter);
		}
	}

	private void initViews() {
		tabOneText = (TextView) findViewById(R.id.tab_one_text);
		tabTwoText = (TextView) findViewById(R.id.tab_two_text);

		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);

		TabClickListener listener = new TabClickListener(this);

		tabOneText.setClickable(true);
		tabOneText.setTag(0);
		tabOneText.setOnClickListener(listener);

		tabTwoText.setClickable(true);
		tabTwoText.setTag(1);
		tabTwoText.setOnClickListener(listener);
	}

	private void initTabBar() {
		tabLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ui_title_tabs, null);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tabLayout.setLayoutParams(params);
		setTitleView(tabLayout);
		// needShow is false because no list views exist yet, and listViews.get(0) would throw.
		selectTab(0, false);

		titleButton = getTitleButton();
		getTitleButton().setImageResource(R.drawable.icon_back);
		updateTitleBar();
		titleButton.setOnClickListener(new DealRecordBackListener(this));
	}

	private void notifyAdapters() {
		if (dealResponse == null) {
			return;
		}
		if (dealResponse.getDeal() == null) {
			return;
		}
		for (DealListAdapter adapter : adapters) {
			adapter.notifyDataSetChanged();
		}
	}

	private void buildTabs() {
		TextTabClickListener listener = new TextTabClickListener(this);
		if (tabLayout != null) {
			// Old children are removed so repeated loads do not stack tabs. Each new TextView has
			// width 0 and weight 1, so the two tabs split the width equally.
			tabLayout.removeAllViews();
			for (int i = 0; i < tabTitles.length; ++i) {
				TextView textView = new TextView(this);
				textView.setClickable(true);
				textView.setGravity(Gravity.CENTER);
				textView.setTag(i);
				textView.setText(tabTitles[i]);
				textView.setOnClickListener(listener);
				textView.setTextColor(this.getResources().getColor(
						R.color.ui_blue));
				LayoutParams params = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT);
				params.weight = 1.0f;
				params.gravity = Gravity.CENTER_VERTICAL;
				textView.setLayoutParams(params);
				tabLayout.addView(textView);
				// After the loop, selectedTab holds the last index, 1.
				selectedTab = i;
			}
		}
	}

	/** 获取交易记录 */
	public void loadRecords() {
		showLoadingProgress("正在加载中", new RecordLoadingCancelListener(this));
		dealRequest = new GetDealRecordRequest("176", "1");
		dealRequest.StartRequest(new RecordResponseCallback(this));
	}

	/** 返回了交易记录 */
	public void onRecordsLoaded() {
		// When deals are present, the tabs are rebuilt, page 0 is shown and the adapters are
		// notified; the dialog is dismissed either way.
		if (dealResponse != null && dealResponse.getDeal() != null) {
			buildTabs();
			showPage(0);
			notifyAdapters();
		}
		dismissLoadingProgress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_record);

		// The title tabs are built first so that selectTab in initTabBar finds tabLayout; loading
		// starts only after the views it fills have been found.
		initTabBar();
		initViews();
		loadRecords();
	}
}
