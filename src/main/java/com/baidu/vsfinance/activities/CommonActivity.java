/*
 * Shows six swipeable topic pages, each with sub-tabs of fund lists, and fills each page from a
 * command-list request whose id is the 1-based page number. onCreate binds the ViewPager and then
 * builds six inflated pages. Each page is tagged with a TabPage that holds its index, load flag,
 * selected sub-tab and response. After a page's TabPage.response is set, fillTabs sorts its funds
 * into one list per sub-tab, and bindTab shows the title, hints, sub-tab buttons and first list.
 * selectTab then restyles the buttons and swaps the shown list. Per-page views and adapters sit in
 * tabListViews and tabAdapters, indexed by page and then by sub-tab, while tabFunds and
 * commandListResponse are shared by whichever page was last filled or refreshed.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.requests.GetCommandListRequest;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.baidu.vsfinance.views.news.ListViewNoScroller;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	List<View> tabViews;
	List<GetCommandListRequest.CommandListResponse> tabList = new ArrayList<GetCommandListRequest.CommandListResponse>();

	/**
	 * Page shown now; it starts at the "activityId" extra and follows onPageSelected.
	 */
	private int currentIndex = 0;
	GetCommandListRequest commandListRequest;
	/**
	 * Response of the page last passed to refreshTab; fillTabs and buildTabButtons take their
	 * sub-tab count from it, so it must belong to the page being built.
	 */
	GetCommandListRequest.CommandListResponse commandListResponse;
	GetAttentionRequest attentionRequest;
	GetAttentionRequest.AttentionResponse attentionResponse;
	private List<View> tabContainers = new ArrayList<View>();
	/**
	 * Scratch buckets of funds, one per sub-tab, rebuilt by every fillTabs call; adapters keep the
	 * inner lists, so clearing the outer list later leaves pages already built intact.
	 */
	private List<ArrayList<ShowFund>> tabFunds = new ArrayList<ArrayList<ShowFund>>();
	/**
	 * Indexed first by page (0–5, one entry added per page in initTitleBar) and then by sub-tab;
	 * tabAdapters uses the same layout.
	 */
	private List<List<ListViewNoScroller>> tabListViews = new ArrayList<List<ListViewNoScroller>>();
	private List<List<FundListAdapter>> tabAdapters = new ArrayList<List<FundListAdapter>>();
	/**
	 * Hint lines of the page last bound; showHints reads them.
	 */
	private List<String> hints;
	AttentionStore<Fund> attentionStore = new AttentionStore<Fund>(FundDb.class);
	private List<ScrollView> scrollViews;

	// Accessors used by the page's listener and callback classes
	static void selectTab(CommonActivity activity, int index, int selectedTab, boolean notifyViews) {
		activity.selectTab(index, selectedTab, notifyViews);
	}

	static void loadTabData(CommonActivity activity, View tabView, int index) {
		activity.loadTabData(tabView, index);
	}

	static void requestAttention(CommonActivity activity, List items) {
		activity.requestAttention(items);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_activity);
		initTitleBar4();
		// initStatusBar must run before initTitleBar, which adds pages to the ViewPager that
		// initStatusBar looks up.
		initStatusBar();
		initTitleBar();
	}

	/**
	 * Shrinks the text one pixel at a time until the trimmed text measures narrower than the
	 * screen width minus the view's left and right margins; with a 1080 px screen and 40 px
	 * margins the limit is 1000 px, so a title measuring 1100 px keeps shrinking until it is under
	 * 1000. Empty text is left as is, and the view's layout params must be RelativeLayout params.
	 */
	private void fitTextSize(TextView textView) {
		String text = textView.getText().toString().trim();
		Paint p = textView.getPaint();
		// The paint is set to the view's size so measureText matches what is drawn.
		p.setTextSize(textView.getTextSize());
		float width = p.measureText(text);
		float screenWidth = StringUtils.getScreenWidth(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
		screenWidth -= (params.leftMargin + params.rightMargin);
		if (!StringUtils.isEmpty(text)) {
			while (width >= screenWidth) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textView.getTextSize() - 1);
				p.setTextSize(textView.getTextSize());
				width = p.measureText(text);
			}
		}
	}

	@Override
	protected void onResume() {
		// Resets the attention flag of every fund on the current page to null and redraws that
		// page's lists; until the page has a response nothing happens. currentIndex indexes the
		// six-element tabViews here, so it is expected to be 0–5.
		TabPage tabPage = (TabPage) tabViews.get(currentIndex).getTag();
		if (tabPage != null && tabPage.response != null) {
			for (ShowFund fund : tabPage.response.getList()) {
				fund.setIsAttention(null);
			}
			for (int i = 0; i < tabAdapters.get(currentIndex).size(); i++)
				tabAdapters.get(currentIndex).get(i).notifyDataSetChanged();
		}
		super.onResume();
	}

	@SuppressLint("InflateParams")
	private void initTitleBar() {
		// The starting page comes from the "activityId" extra, default 0, and is used directly as
		// an index into the six pages.
		currentIndex = getIntent().getIntExtra("activityId", 0);
		tabViews = new ArrayList<View>();
		scrollViews = new ArrayList<ScrollView>();
		// Each page inflates the same layout; its TabPage starts unloaded on sub-tab 0, and empty
		// per-page lists are added to tabListViews and tabAdapters so their positions match page
		// indices.
		for (int i = 0; i < 6; i++) {
			View title = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.tab_page_layout, null);

			ScrollView scrollView = (ScrollView) title
					.findViewById(R.id.scrollview);
			scrollViews.add(scrollView);
			ArrayList<ListViewNoScroller> listViews = new ArrayList<ListViewNoScroller>();
			ArrayList<FundListAdapter> adapters = new ArrayList<FundListAdapter>();

			TabPage tabPage = new TabPage(this);
			tabPage.index = i;
			tabPage.loaded = false;
			tabPage.selectedTab = 0;
			tabPage.titleView = (TextView) title
					.findViewById(R.id.tabTitle);
			title.setTag(tabPage);
			tabListViews.add(listViews);
			tabAdapters.add(adapters);
			tabViews.add(title);
			viewPager.addView(title);
		}
		pagerAdapter = new TabPagerAdapter(this, tabViews);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(this);
	}

	private void initStatusBar() {
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
	}

	private void initTitleBar4() {
		super.showTitleText("专题精选");
		getLeftButton().setImageResource(R.drawable.btn_back);
		getLeftButton().setOnClickListener(new FinishClickListener2(this));
	}

	/**
	 * Rebuilds a page's sub-tab lists from its response, and does nothing unless the response, its
	 * tabs and its fund list are all present. It makes one ListViewNoScroller and one fund bucket
	 * per sub-tab, sorts the funds into buckets, then attaches one FundListAdapter per tab that
	 * uses that tab's display field.
	 */
	final void fillTabs(int index) {
		TabPage tabPage = (TabPage) tabViews.get(index).getTag();
		if (tabPage != null && tabPage.response != null) {
			if (tabPage.response != null
					&& tabPage.response.getTabs() != null
					&& tabPage.response.getList() != null) {
				// This page's old views and adapters are dropped first, so calling it again does
				// not duplicate them.
				tabListViews.get(index).clear();
				tabAdapters.get(index).clear();
				tabFunds.clear();
				// This count comes from commandListResponse, while the adapter loop below uses the
				// page's own tabs, so both must list the same tabs.
				for (int i = 0; i < commandListResponse.getTabs().size(); i++) {
					ListViewNoScroller listView = new ListViewNoScroller(this);
					LinearLayout.LayoutParams pieceParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					listView.setLayoutParams(pieceParams);
					listView.setDividerHeight(0);
					listView.setCacheColorHint(Color.argb(0, 0, 0, 0));
					listView.setSelector(new ColorDrawable(0));
					listView.setFadingEdgeLength(0);
					listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
					tabListViews.get(index).add(listView);
					ArrayList<ShowFund> funds = new ArrayList<ShowFund>();
					tabFunds.add(funds);
				}
				for (int i = 0; i < tabPage.response.getList().size(); i++) {
					ShowFund fund = tabPage.response.getList().get(i);
					// belong_tab is 1-based: a fund with belong_tab 2 goes to bucket 1, and 0 or
					// negative values fall into bucket 0.
					if (fund.getBelong_tab() >= 1) {
						tabFunds.get(fund.getBelong_tab() - 1).add(fund);
					} else {
						tabFunds.get(0).add(fund);
					}
				}
				for (int i = 0; i < tabPage.response.getTabs().size(); i++) {
					FundListAdapter adapter = new FundListAdapter(this,
							tabFunds.get(i), tabPage.response.getTabs().get(i)
									.getDisplay_field());
					tabAdapters.get(index).add(adapter);
					tabListViews.get(index).get(i).setAdapter(adapter);
					ViewGroup.LayoutParams params = tabListViews.get(index)
							.get(i).getLayoutParams();
					// Each list is sized to show all its rows: 72 dp per fund plus 10 dp, so three
					// funds give 226 dp converted to pixels.
					params.height = tabFunds.get(i).size()
							* StringUtils.dip2px(this, 72) + StringUtils.dip2px(this, 10);
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				}
			}
		}
	}

	/**
	 * Restyles a page's sub-tab buttons and, when notifyViews is set, swaps in the chosen list. A
	 * selectedTab of -1 hides the bottom line and clears and hides the button bar; with a single
	 * sub-tab it then shows that tab's display name. Any other value acts only when it is a valid
	 * index into both the response's tabs and the button bar's children, so out-of-range values
	 * change nothing.
	 */
	void selectTab(int index, int selectedTab, boolean notifyViews) {
		TabPage tabPage = (TabPage) tabViews.get(index).getTag();
		if (tabPage != null) {
			if (selectedTab == -1
					&& ((LinearLayout) tabViews.get(index).findViewById(
							R.id.butlayout)) != null) {
				tabViews.get(index).findViewById(R.id.bottomline)
						.setVisibility(View.GONE);
				((LinearLayout) tabViews.get(index)
						.findViewById(R.id.butlayout)).removeAllViews();
				((LinearLayout) tabViews.get(index)
						.findViewById(R.id.butlayout))
						.setVisibility(View.GONE);
				if (((LinearLayout) tabViews.get(index).findViewById(
						R.id.butlayout)) != null && tabPage.response != null
						&& tabPage.response.getTabs() != null) {
					if (tabPage.response.getTabs().size() == 1) {
						TextView textView = (TextView) tabViews.get(index)
								.findViewById(R.id.currentTabContent);
						textView.setText(tabPage.response.getTabs().get(0)
								.getDisplay_name());
					}
				}

			} else if (((LinearLayout) tabViews.get(index).findViewById(
					R.id.butlayout)) != null
					&& tabPage.response != null
					&& tabPage.response.getTabs() != null
					&& selectedTab >= 0
					&& selectedTab < tabPage.response.getTabs().size()
					&& selectedTab < ((LinearLayout) tabViews.get(index)
							.findViewById(R.id.butlayout)).getChildCount()) {
				TextView textView = (TextView) tabViews.get(index)
						.findViewById(R.id.currentTabContent);
				textView.setText(tabPage.response.getTabs().get(selectedTab)
						.getDisplay_name());
				for (int i = 0; i < tabPage.response.getTabs().size(); i++) {
					TextView but = (TextView) ((LinearLayout) tabViews
							.get(index).findViewById(R.id.butlayout))
							.getChildAt(i);
					// The selected button gets the selected color and a left, right or middle
					// background, depending on whether it is the first child, the last child or
					// another one.
					if (i == selectedTab) {
						but.setTextColor(getResources().getColor(
								R.color.tab_buttons_selected));
						if (i == 0) {
							but.setBackgroundResource(R.drawable.tab_left_bg02_selected);
						} else if (i == ((LinearLayout) tabViews.get(index)
								.findViewById(R.id.butlayout)).getChildCount() - 1) {
							but.setBackgroundResource(R.drawable.tab_right_bg02_selected);
						} else {
							but.setBackgroundResource(R.drawable.tab_middle_bg02_selected);
						}
					} else {
						// Unselected buttons get the normal color; the first takes the bottom
						// background, the last the right one and the others the middle one.
						but.setTextColor(getResources().getColor(
								R.color.tab_buttons_normal));
						but.setBackgroundResource(R.drawable.tab_bottom_bg02);
						if (i == 0) {
							but.setBackgroundResource(R.drawable.tab_bottom_bg02);
						} else if (i == ((LinearLayout) tabViews.get(index)
								.findViewById(R.id.butlayout)).getChildCount() - 1) {
							but.setBackgroundResource(R.drawable.tab_right_bg02);
						} else {
							but.setBackgroundResource(R.drawable.tab_middle_bg02);
						}
					}
				}
				// Only with notifyViews does the page become the source of shared state, show the
				// chosen list and remember selectedTab; otherwise only the buttons and label
				// change.
				if (notifyViews) {
					refreshTab(index);
					showTabContent(index, selectedTab);
					tabPage.selectedTab = selectedTab;
				}
			}
		}

	}

	/**
	 * Replaces the button bar with one equal-width button per sub-tab. Each button is tagged with
	 * its position and shares one TabClickListener bound to this page. The count comes from
	 * commandListResponse but the names come from the page's response, so both must hold the same
	 * tabs, and every button starts in the selected color until selectTab restyles it.
	 */
	private void buildTabButtons(int index) {
		TabPage tabPage = (TabPage) tabViews.get(index).getTag();
		if (tabPage != null) {
			TabClickListener tabClickListener = new TabClickListener(this,
					index);
			if (((LinearLayout) tabViews.get(index).findViewById(
					R.id.butlayout)) != null
					&& tabPage.response != null
					&& tabPage.response.getTabs() != null) {
				((LinearLayout) tabViews.get(index)
						.findViewById(R.id.butlayout)).removeAllViews();
				for (int i = 0; i < commandListResponse.getTabs().size(); i++) {
					TextView but = new TextView(this);
					but.setClickable(true);
					but.setText(tabPage.response.getTabs().get(i).getTab_name());
					but.setGravity(Gravity.CENTER);
					but.setTag(i);
					but.setOnClickListener(tabClickListener);
					but.setTextColor(getResources().getColor(
							R.color.tab_buttons_selected));
					LinearLayout.LayoutParams pieceParams = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.WRAP_CONTENT);
					pieceParams.weight = 1;
					pieceParams.gravity = Gravity.CENTER_VERTICAL;
					but.setLayoutParams(pieceParams);
					((LinearLayout) tabViews.get(index).findViewById(
							R.id.butlayout)).addView(but);
				}
			}
		}
	}

	/**
	 * Makes the content area hold only the chosen sub-tab's list; an out-of-range sub-tab or a
	 * page without lists leaves the content unchanged.
	 */
	private void showTabContent(int index, int selectedTab) {
		if (((LinearLayout) tabViews.get(index).findViewById(R.id.content)) != null
				&& tabListViews.get(index) != null
				&& selectedTab >= 0
				&& selectedTab < tabListViews.get(index).size()) {
			((LinearLayout) tabViews.get(index).findViewById(R.id.content))
					.removeAllViews(); // 清空数据
			tabListViews.get(index).get(selectedTab).setFocusable(false);
			((LinearLayout) tabViews.get(index).findViewById(R.id.content))
					.addView(tabListViews.get(index).get(selectedTab));
		}
	}

	@SuppressLint("InflateParams")
	private void showHints(int index) {
		if (hints == null || hints.size() == 0)
			return;
		((LinearLayout) tabViews.get(index).findViewById(R.id.tabHintLayout))
				.removeAllViews();
		for (int j = 0; j < hints.size(); j++) {
			View ruleView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.common_rule_item, null);
			tabContainers.clear();
			tabContainers.add(ruleView);
			LinearLayout.LayoutParams pieceParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			((TextView) ruleView.findViewById(R.id.ruleContent)).setText(hints
					.get(j));
			ruleView.setLayoutParams(pieceParams);
			((LinearLayout) tabViews.get(index).findViewById(
					R.id.tabHintLayout)).addView(ruleView);
		}
	}

	/**
	 * Sets a row's tag icon from the fund's attention flag, using the FundViewHolder stored in the
	 * row's tag; rows without a holder are skipped.
	 */
	public void updateAttentionIcon(View view, Fund fund) {
		FundViewHolder holder = (FundViewHolder) view.getTag();
		if (holder != null) {
			if (fund.getIsAttention()) {
				holder.tagView.setImageResource(R.drawable.hover);
			} else {
				holder.tagView.setImageResource(R.drawable.normal);
			}
		}
	}

	/**
	 * Redraws every adapter of the page, but only once commandListResponse is set and has tabs.
	 */
	private void notifyAdapters(int index) {
		if (commandListResponse != null
				&& commandListResponse.getTabs() != null) {
			for (FundListAdapter adapter : tabAdapters.get(index)) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Shows a page's response: the title shrunk to fit, the message, the hints, the sub-tab
	 * buttons and the first sub-tab's list, then redraws the adapters. It reads the list views
	 * fillTabs made, so fillTabs must run first for this page. The loading dialog is dismissed
	 * whenever the page has a TabPage, even without a response, which closes the dialog opened by
	 * loadTabData.
	 */
	final void bindTab(int index) {
		TabPage tabPage = (TabPage) tabViews.get(index).getTag();
		if (tabPage != null) {
			if (tabPage.response != null
					&& tabPage.response.getTabs() != null) {
				hints = tabPage.response.getHints();
				tabPage.titleView.setText(tabPage.response.getTitle());
				fitTextSize(tabPage.titleView);
				((TextView) tabViews.get(index).findViewById(
						R.id.currentTabHint)).setText(tabPage.response
						.getMessage());
				showHints(index);
				buildTabButtons(index);
				showTabContent(index, 0);
				notifyAdapters(index);
			}
			dismissLoadingProgress();
		}
	}

	/**
	 * Shows a loading dialog and requests the command list with the 1-based page number as the id,
	 * so page 0 asks for "1"; the callback gets this activity, the page view and its index. Each
	 * call replaces commandListRequest, so onDestroy can only stop the latest request.
	 */
	void loadTabData(final View tabView, final int index) {
		showLoadingProgress("正在加载中", new NoOpClickListener2(this));
		String id = String.valueOf(index + 1);
		commandListRequest = new GetCommandListRequest(id);
		commandListRequest
				.StartRequest(new CommandListRequestCallback(this, tabView,
						index));
	}

	/**
	 * Starts an attention lookup for the given items, with AttentionRequestCallback bound to this
	 * activity receiving the result.
	 */
	void requestAttention(List<SyncItem> items) {
		attentionRequest = new GetAttentionRequest(items);
		attentionRequest.StartRequest(new AttentionRequestCallback(this));
	}

	@Override
	public void onPageScrollStateChanged(int int1) {
	}

	@Override
	public void onPageScrolled(int int1, float float1, int int2) {
	}

	@Override
	public void onPageSelected(int index) {
		// Changing pages only refreshes that page's shared state and redraws it; no data is loaded
		// here.
		currentIndex = index;
		refreshTab(currentIndex);
	}

	/**
	 * Makes a page the source of shared state: it resets its funds' attention flags to null,
	 * redraws its adapters, points commandListResponse at its response and saves the response
	 * version under "activity_" plus the 1-based page number, so page 2 stores "activity_3". A
	 * page without a response leaves everything unchanged.
	 */
	private void refreshTab(int index) {
		TabPage tabPage = (TabPage) tabViews.get(index).getTag();
		if (tabPage != null && tabPage.response != null) {
			for (ShowFund fund : tabPage.response.getList()) {
				fund.setIsAttention(null);
			}
			for (int i = 0; i < tabAdapters.get(index).size(); i++)
				tabAdapters.get(index).get(i).notifyDataSetChanged();
			commandListResponse = tabPage.response;
			if (commandListResponse != null) {
				PreferenceHelper.getInstance(this).putString(
						"activity_" + (index + 1),
						commandListResponse.getVersion());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the latest command-list request and drops the reference.
		if (commandListRequest != null) {
			commandListRequest.breakHttpTask();
			commandListRequest = null;
		}
	}

}
