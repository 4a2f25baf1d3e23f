/*
 * Shows a fund's deal history as two lists, subscription records and redemption records, switched
 * by a two-tab strip placed in the title bar. onCreate inflates the layout, reads the fundCode
 * extra, installs the tab strip and back button, binds the two in-page type tabs, then starts a
 * GetDealRecordRequest behind a loading dialog. Once response holds deals, onDealRecordLoaded
 * rebuilds the title-bar tabs, shows the first list and redraws the adapters. setupTabs splits
 * deals by type into two buckets, each with its own RefreshListView and DealRecordAdapter at the
 * matching index.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.views.RefreshListView;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Deal;
import com.baidu.vsfinance.requests.GetDealRecordRequest;

import java.util.ArrayList;
import java.util.List;

public class FundDealRecordActivity extends BaseActivity{

	private LinearLayout tabContainer;
	private ImageButton headerButton;
	private TextView firstTab;
	private TextView secondTab;
	private int currentTab;
	/**
	 * Labels for the two title-bar tabs, index 0 subscription and index 1 redemption, matching the
	 * deal buckets.
	 */
	private String[] tabTitles ={"申购记录","赎回记录"};
	
	LinearLayout listContainer;
	/**
	 * Two buckets indexed like listViews and adapters: 0 for deals of type 0, 1 for every other
	 * type.
	 */
	private List<ArrayList<Deal>> dealsByType = new ArrayList<ArrayList<Deal>>();
	private List<RefreshListView> listViews = new ArrayList<RefreshListView>();
	private List<DealRecordAdapter> adapters = new ArrayList<DealRecordAdapter>();
	GetDealRecordRequest request;
	GetDealRecordRequest.DealRecordResponse response;
	RelativeLayout emptyLayout;
	
	String fundCode;
	String fundName;

	//显示列表。index为要显示第几个。
	private void showTabPage(int index){
		if(listContainer != null && listViews != null && index >= 0 && index < listViews.size() ){
			listContainer.removeAllViews();
			listContainer.addView(listViews.get(index));
		}
	}

	//选择第几个tab。如果showPage==true，也同时切换到对应的界面，否则只切换tab的显示
	final void selectTab(int index,boolean showPage){
		// Only indexes 0 and 1 are acted on; the first two children of tabContainer must be
		// TextViews, since each is cast and restyled.
		if(index >= 0 && index < 2){

			for( int i = 0; i < 2; i ++){
				TextView tabTitle = (TextView)tabContainer.getChildAt(i);
				if(i == index){
					tabTitle.setTextColor(getResources().getColor(R.color.white));
					// The checked tab gets the left background at index 0 and the right one at
					// index 1.
					if(i == 0)
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_left_checked);
					else
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_right_checked);
						
				}	else {				
					tabTitle.setTextColor(getResources().getColor(R.color.tab_title_normal_color));					
					tabTitle.setBackgroundResource(R.drawable.bnt_tab_center_normal);
					if(i == 0){
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_center_normal);
					} else {
						tabTitle.setBackgroundResource(R.drawable.bnt_tab_right_normal);
					}	
				}
			}

			// Needs listViews from setupTabs; the index is already bounded to 0 or 1 above.
			if(showPage){
				listContainer.removeAllViews();
				listContainer.addView(listViews.get(index));
			}
		}
	}
	
	//根据得到的response为每个tab创建列表和adapter。
	final void setupTabs(){
		if(response == null || response == null || response.getDeal() == null){
			return;
		}

		listViews.clear();
		adapters.clear();
		dealsByType.clear();


		for(int i = 0; i < 2; i ++){
			RefreshListView view = new RefreshListView(this);
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			view.setDividerHeight(0);
			view.setCacheColorHint(Color.argb(0, 0, 0, 0));
			view.setSelector(new ColorDrawable(0));
			view.setFadingEdgeLength(0);
			view.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
			view.setBackgroundColor(Color.rgb(207, 210, 217));

			listViews.add(view);

			ArrayList<Deal> deals = new ArrayList<Deal>();
			dealsByType.add(deals);
		}

		for(int i = 0; i < response.getDeal().size(); i ++){
			Deal deal = response.getDeal().get(i);
			// Type 0 goes to the first list; any other type, e.g. 1 or 2, goes to the second.
			if(deal.getType() == 0){
				dealsByType.get(0).add(deal);	
			} else{
				dealsByType.get(1).add(deal);
			}
		}

		for(int i = 0; i < 2; i ++){
			// The list index i tells the adapter which of the two buckets it shows.
			DealRecordAdapter adapter = new DealRecordAdapter(this,this, dealsByType.get(i),i);
			adapters.add(adapter);
			listViews.get(i).setAdapter(adapter);
		}
	}

	//获取界面上用到的各个控件。
	private void bindViews(){
		firstTab = (TextView)findViewById(R.id.deal_record_tab_first);
		secondTab = (TextView)findViewById(R.id.deal_record_tab_second);
		listContainer = (LinearLayout)findViewById(R.id.deal_list_container);
		emptyLayout = (RelativeLayout)findViewById(R.id.empty_layout_container);
		
		//绑定事件
		DealTypeClickListener clickListener = new DealTypeClickListener(this);
		firstTab.setClickable(true);
		// Tags 0 and 1 give the shared listener the tapped deal type.
		firstTab.setTag(0);
		firstTab.setOnClickListener(clickListener);
		secondTab.setClickable(true);
		secondTab.setTag(1);
		secondTab.setOnClickListener(clickListener);
	}
	
	//设置标题栏
	private void setupTitleBar(){
		// The strip is inflated on its own and set as the title view, and the first tab is
		// highlighted before any data arrives.
		tabContainer = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.screen_deal_record_tab, null);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		tabContainer.setLayoutParams(param);
		setTitleView(tabContainer);
		selectTab(0,false);
		headerButton = getHeaderButton();
		 ((ImageButton)getHeaderButton()).setImageResource(R.drawable.bnt_back_black_selector);
		refreshTitleBar();
		headerButton.setOnClickListener(new DealBackClickListener(this));
	}

	//刷新列表.
	private void refreshAdapters(){
		if(response == null || response.getDeal() == null){
			return;
		}
		for(DealRecordAdapter adapter : adapters){
			adapter.notifyDataSetChanged();
		}
	}
	
	//构建申购和赎回两个tab
	private void buildTabButtons(){
		DealTabClickListener tabOnClickListener = new DealTabClickListener(this);
		if(tabContainer == null)
			return;

		// Replaces the inflated strip's children with two generated tabs, then re-highlights the
		// first.
		tabContainer.removeAllViews();
		for(int i = 0; i < 2; i ++){
			TextView tabTitle = new TextView(this);
			tabTitle.setClickable(true);
			tabTitle.setGravity(Gravity.CENTER);
			tabTitle.setTag(i);
			tabTitle.setText(tabTitles[i]);
			tabTitle.setOnClickListener(tabOnClickListener);
			tabTitle.setTextColor(getResources().getColor(R.color.white));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
			param.weight = 1;
			param.gravity = Gravity.CENTER_VERTICAL;
			tabTitle.setLayoutParams(param);
			tabContainer.addView(tabTitle);
			// Leaves currentTab at the last index, 1, which a later requestDealRecords would send.
			currentTab = i;
		}
		selectTab(0,false);
	}


	//发送请求
	public void requestDealRecords(){
		showLoadingProgress("正在加载中",new DealLoadingCancelListener(this));
		// currentTab is sent as the first argument, e.g. the call from onCreate sends "0" because
		// buildTabButtons has not run yet; the other two arguments are empty strings.
		request = new GetDealRecordRequest(String.valueOf(this.currentTab),"","");
		request.StartRequest(new DealRecordCallback(this));
	}
	
	//得到数据后刷新界面
	public void onDealRecordLoaded(){
		if(response != null && response.getDeal() != null){
			buildTabButtons();
	        showTabPage(0);
			refreshAdapters();
		}
		// Closes the loading dialog whether or not deals arrived.
		dismissLoadingProgress();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.screen_deal_records);
		fundCode = this.getIntent().getStringExtra("fundCode");
		// setupTitleBar runs before bindViews; both need the layout set just above.
		setupTitleBar();
		bindViews();

		requestDealRecords();
        
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a pending HTTP task so it does not run on past the screen.
		if(request != null){
			request.breakHttpTask();
			request = null;
		}
	}

	
}
