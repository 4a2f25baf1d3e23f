/*
 * Shows a themed list of funds, fetched by activity id and split into tabs defined by the server
 * response. onCreate lays out the screen, sets up the back button and view references, then starts
 * a GetCommandListRequest behind a loading dialog. Once response holds data, onCommandListLoaded
 * fills the title, message and hint rows, rebuilds the tab strip and shows the first list.
 * setupTabs builds one ListView, one fund bucket and one FundListAdapter per tab, kept in parallel
 * lists indexed by tab position. selectTab restyles the strip and can swap the visible list,
 * onResume resets attention flags and redraws, and onDestroy cancels the request.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.requests.GetCommandListRequest;
import com.baidu.vsfinance.util.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class FundCommandActivity extends BaseActivity{

	private TextView titleText;
	private TextView messageText;
	private LinearLayout hintContainer;
	private LinearLayout listContainer;
	ProgressHelper helper;
	private LinearLayout tabContainer;
	private ImageButton headerButton;
	private RelativeLayout emptyLayout;

	private List<String> hints;
	private List<View> hintViews = new ArrayList<View>();
	private List<ShowFund> funds;
	/**
	 * One bucket of funds per tab, at the same index as listViews and adapters; setupTabs fills
	 * all three together, so index i in each refers to the same tab.
	 */
	private List<ArrayList<ShowFund>> fundsByTab = new ArrayList<ArrayList<ShowFund>>();
	private List<View> tabViews = new ArrayList<View>();
	private List<ListView> listViews = new ArrayList<ListView>();
	private List<FundListAdapter> adapters = new ArrayList<FundListAdapter>();
	private int currentTab = 1;

	GetCommandListRequest request;
	/**
	 * Last parsed server reply; every builder method checks it and its tab list for null before
	 * touching views.
	 */
	GetCommandListRequest.CommandListResponse response;


	//显示列表。index为要显示第几个。
	private void showTabPage(int index){
		// Out-of-range indexes, including any call made before setupTabs has filled listViews,
		// leave the container unchanged.
		if(listContainer != null && listViews != null && index >= 0 && index < listViews.size() ){
			listContainer.removeAllViews();
			listContainer.addView(listViews.get(index));
		}
	}

	//选择第几个tab。如果showPage==true，也同时切换到对应的界面，否则只切换tab的显示
	private void selectTab(int index,boolean showPage){

		// Index -1 hides the whole tab strip and its empty placeholder instead of highlighting a
		// tab; with a single-tab response the screen title then takes that tab's display name.
		if(index == -1 && tabContainer != null){
			//选择-1，则隐藏所有的tab
			View emptyLayout = findViewById(R.id.empty_tab_container);
			emptyLayout.setVisibility(View.GONE);

			tabContainer.removeAllViews();
			tabContainer.setVisibility(View.GONE);

			//设置专题标题
			if(tabContainer != null && response != null && response.getTabs() != null
					&& response.getTabs().size() == 1){
				TextView title = (TextView)findViewById(R.id.command_screen_title);
				title.setText(response.getTabs().get(0).getDisplay_name());			
			}


		}else if(tabContainer != null && response != null && response.getTabs() != null
				&& index >= 0 && index < response.getTabs().size() && index < tabContainer.getChildCount()){

			//设置专题标题
			TextView title = (TextView)findViewById(R.id.command_screen_title);
			// The screen title follows the chosen tab's display name, not the tab_name shown on
			// the button.
			title.setText(response.getTabs().get(index).getDisplay_name());

			// Assumes tabContainer holds one TextView per response tab, as buildTabButtons creates
			// them; a selected tab gets a left, right or middle checked background by position,
			// e.g. with three tabs index 0 is left, 2 is right and 1 is middle.
			for( int i = 0; i < response.getTabs().size(); i ++){
				TextView tabTitle = (TextView)tabContainer.getChildAt(i);
				if(i == index){
					tabTitle.setTextColor(getResources().getColor(R.color.white));
					if(i == 0)
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_left_checked);
					else if(i == tabContainer.getChildCount() -1)
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_right_checked);
					else
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_middle_checked);

				}	else {				
					tabTitle.setTextColor(getResources().getColor(R.color.tab_title_normal_color));
					tabTitle.setBackgroundResource(R.drawable.bnt_tab_center_normal);

					if(i == 0){
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_center_normal);
					} else if(i == tabContainer.getChildCount() - 1){
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_right_normal);
					} else {
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_middle_normal);
					}
				}
			}

			// Uses listViews directly, so setupTabs must already have built a list for this index.
			if(showPage){
				listContainer.removeAllViews();
				listContainer.addView(listViews.get(index));
			}
		}
	}

	//根据得到的response为每个tab创建列表和adapter。
	final void setupTabs(){
		// Both the tab list and the fund list are needed; with either missing, the existing lists,
		// adapters and buckets stay as they were.
		if(response == null || response == null || response.getTabs() == null || response.getList() == null){
			return;
		}

		// Clearing first lets a later response rebuild everything without stale tabs left behind.
		listViews.clear();
		adapters.clear();
		fundsByTab.clear();



		for(int i = 0; i < response.getTabs().size(); i ++){
			ListView view = new ListView(this);
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

			// No dividers, transparent cache hint and selector, no fading edge, and
			// FOCUS_BLOCK_DESCENDANTS keeps row children from taking focus away from the rows.
			view.setDividerHeight(0);
			view.setCacheColorHint(Color.argb(0, 0, 0, 0));
			view.setSelector(new ColorDrawable(0));
			view.setFadingEdgeLength(0);
			view.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);

			listViews.add(view);

			ArrayList<ShowFund> funds = new ArrayList<ShowFund>();
			fundsByTab.add(funds);
		}

		for(int i = 0; i < response.getList().size(); i ++){
			ShowFund fund = response.getList().get(i);
			// belong_tab is 1-based: belong_tab 2 lands in bucket 1, while 0 or negative values
			// fall back to the first tab's bucket.
			if(fund.getBelong_tab() >= 1){
				fundsByTab.get(fund.getBelong_tab() - 1).add(fund);
			} else {
				fundsByTab.get(0).add(fund);
			}
		}

		for(int i = 0; i < response.getTabs().size(); i ++){
			// Each adapter is given its tab's bucket list and that tab's display_field.
			FundListAdapter adapter = new FundListAdapter(this, fundsByTab.get(i),response.getTabs().get(i).getDisplay_field());
			adapters.add(adapter);
			listViews.get(i).setAdapter(adapter);
		}
	}

	//发送获取活动列表的请求
	private void requestCommandList(){
		showLoadingProgress("正在加载中",new CommandLoadingCancelListener(this));
		// The activityId extra defaults to 0 when absent and is sent as a string, e.g. 0 becomes
		// "0".
		request = new GetCommandListRequest(String.valueOf(this.getIntent().getIntExtra("activityId", 0)));
		request.StartRequest(new CommandListCallback(this));
	}

	//刷新列表.
	private void refreshAdapters(){
		if(response == null || response.getTabs() == null){
			return;
		}
		for(FundListAdapter adapter : adapters){
			adapter.notifyDataSetChanged();
		}
	}

	//设置标题栏
	private void setupTitleBar(){
		super.setTitleText("专题精选");
		headerButton = getHeaderButton();
		 ((ImageButton)getHeaderButton()).setImageResource(R.drawable.bnt_back_selector);
		headerButton.setOnClickListener(new CommandBackClickListener(this));
	}

	//获取界面上用到的各个控件。
	private void bindViews(){
		tabContainer = (LinearLayout)findViewById(R.id.command_screen_tab);
		titleText = (TextView)findViewById(R.id.command_screen_message_title);
		messageText = (TextView)findViewById(R.id.command_screen_message);
		hintContainer = (LinearLayout)findViewById(R.id.command_hint_long_container);
		listContainer = (LinearLayout)findViewById(R.id.command_list_container);
		emptyLayout = (RelativeLayout)findViewById(R.id.empty_tab_container);
	}

	//显示提示信息
	private void showHints(){
		// With no hints, whatever rows are already in hintContainer stay in place.
		if(hints == null || hints.size() == 0){
			return;
		}
		hintContainer.removeAllViews();
		for(int i = 0; i < hints.size(); i ++){
			// A fresh tip view is inflated per hint string and stacked full width in
			// hintContainer, which is emptied first so a reload does not duplicate hints.
			View hintView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.screen_command_tips, null);
			hintViews.clear();

			hintViews.add(hintView);

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView tipText = (TextView)hintView.findViewById(R.id.command_hint_text);
			tipText.setText(hints.get(i));
			hintView.setLayoutParams(param);
			hintContainer.addView(hintView);
		}  
	}

	//根据接收到的数据构建tab
	private void buildTabButtons(){
		CommandTabClickListener tabOnClickListener = new CommandTabClickListener(this);
		if(tabContainer == null || response == null || response.getTabs() == null)
			return;

		tabContainer.removeAllViews();
		for(int i = 0; i < response.getTabs().size(); i ++){
			TextView tabTitle = new TextView(this);
			tabTitle.setClickable(true);
			tabTitle.setText(response.getTabs().get(i).getTab_name());
			tabTitle.setGravity(Gravity.CENTER);
			// The tag carries the tab index for the shared click listener.
			tabTitle.setTag(i);
			tabTitle.setOnClickListener(tabOnClickListener);

			tabTitle.setTextColor(getResources().getColor(R.color.white));
			// Zero width with weight 1 splits the strip evenly, e.g. three tabs each take a third.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
			param.weight = 1;
			param.gravity = Gravity.CENTER_VERTICAL;
			tabTitle.setLayoutParams(param);
			tabContainer.addView(tabTitle);
		}
	}

	//得到数据后刷新界面的所有控件。
	public void onCommandListLoaded(){
		if(response != null && response.getTabs() != null){
			hints = response.getHints();
			funds = response.getList();

			titleText.setText(response.getTitle());
			messageText.setText(response.getMessage());
			showHints();
			
			buildTabButtons();
			showTabPage(0);
			refreshAdapters();
		}
		// Runs outside the check so the loading dialog closes even when the reply has no tabs.
		dismissLoadingProgress();
	}

	//更新显示的关注和取消关注按钮图标。
	public void updateAttentionIcon(View convertView,Fund data){
		// The row's FundViewHolder is read from the view tag; a row without one is left unchanged.
		FundViewHolder holder = (FundViewHolder)convertView.getTag();
		if(holder != null){
			if(data.getIsAttention()){
				holder.attentionIcon.setImageResource(R.drawable.bnt_fund_list_attentioned);
			} else {
				holder.attentionIcon.setImageResource(R.drawable.bnt_fund_list_no_attention);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.screen_command);
		setupTitleBar();
		bindViews();

		// setupTitleBar and bindViews must run after setContentView, since they look views up in
		// that layout.
		requestCommandList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any HTTP task still running so it does not outlive the screen, then drops the
		// reference.
		if(request != null){
			request.breakHttpTask();
			request = null;
		}
	}
	
	@Override
	protected void onResume() {
		
		// Each cached fund's attention flag is set to null and the matching adapter redrawn;
		// adapters.get(i) relies on setupTabs having added one adapter per bucket.
		if(this.fundsByTab != null && fundsByTab.size() > 0){
			for(int i = 0; i < fundsByTab.size(); i ++){
				for(ShowFund fund:fundsByTab.get(i)){
					fund.setIsAttention(null);
				}
				adapters.get(i).notifyDataSetChanged();
			}
		}
		super.onResume();
	}
}
