/*
 * Shows a fund's historical net values in a pull-to-refresh list created in code. initTitleBar
 * reads the fund code and creates the page state, parser, request, result list and adapter.
 * initStatusBar then places the list below view_divider3 inside its container and asks for the
 * first page. Loading goes through the HistoryDataSourceFactory and HistoryLoadListener built with
 * this activity, and two helpers turn raw strings into display text.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.History;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.parsers.HistoryParser;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史净值
 * 
 */
public class HistoryJzActivity extends BaseActivity implements View.OnClickListener {
	private RefreshListViewEx historyListView;
	private RelativeLayout listContainer;
	RequestConfig2 historyHelper;
	PageBean pageBean;
	ApiRequest historyRequest;
	HistoryParser historyCache;
	List<History> historyList;
	private HistoryJzAdapter historyAdapter;
	String fundCode;
	private DecimalFormat percentFormat = new DecimalFormat("0.00");
	private DecimalFormat navFormat = new DecimalFormat("0.0000");
	
	/**
	 * Field initializers run before onCreate, so both listeners hold this activity before any view
	 * exists.
	 */
	RefreshResultListener loadListener = new HistoryLoadListener(this);
	private RequestConfigProvider refreshListener = new HistoryDataSourceFactory(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_fundhistoryjz_content);
		// initTitleBar must run before initStatusBar, which uses the page bean and adapter it
		// creates.
		initTitleBar();
		setupToolbar();
		initStatusBar();
	}
	
	
	private void initTitleBar(){
		Intent intent = getIntent();
		fundCode = intent.getStringExtra("fund_code");
		this.historyList = new ArrayList<History>();
		this.historyHelper = new RequestConfig2();
		this.historyCache = new HistoryParser();
		this.historyRequest = new ApiRequest(ApiRequest.secondaryTradeUrl);
		this.pageBean = new PageBean();
		historyAdapter = new HistoryJzAdapter(this);
	}
	
	//设置界面用的百分比显示
	final void setPercentText(TextView textView,String p){
		if(StringUtils.isEmpty(p)){
			textView.setText("--");
			textView.setTextColor(Color.rgb(158, 181, 215));
		}else{
			try {
				float value=Float.valueOf(p);
				textView.setText(this.percentFormat.format(value) + "%");
				if (value < 0){
					textView.setTextColor(Color.rgb(35, 177, 17));
				}
				else if (value > 0){
					textView.setTextColor(Color.rgb(255, 51, 0));
				}
				else if (value == 0f){
					textView.setTextColor(Color.rgb(158, 181, 215));
				}
			} catch (NumberFormatException e) {
				textView.setText("--");
				textView.setTextColor(Color.rgb(158, 181, 215));
			}
		}
	}
	
	/**
	 * Same empty and parse rules as setPercentText, but with four decimals, no percent sign and no
	 * colour change; "1.2" shows as "1.2000".
	 */
	final void setNavText(TextView textView, String p){
		if(StringUtils.isEmpty(p)){
			textView.setText("--");
		}else{
			try {
				float value=Float.valueOf(p);
				textView.setText(this.navFormat.format(value));
			} catch (NumberFormatException e) {
				textView.setText("--");
			}
		}
	}
	
	
	private void initStatusBar(){
		// The list gets the same PageBean object created in initTitleBar, along with both
		// listeners.
		this.historyListView = new RefreshListViewEx("timeKey_history",
				this.loadListener, this, this.refreshListener, pageBean);
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		listParams.addRule(RelativeLayout.BELOW, R.id.view_divider3);
		this.historyListView.setBackgroundColor(Color.rgb(23, 37, 63));
		this.historyListView.setHeaderBkgcolor(Color.rgb(23, 37, 63));
		this.historyListView.setLayoutParams(listParams);
		this.historyListView.setDivider(null);
		this.historyListView.setDividerHeight(0);
		this.listContainer = (RelativeLayout) this
				.findViewById(R.id.rl_fundcontribute_list);
		this.listContainer.addView(this.historyListView);
		this.historyListView.setAdapter(historyAdapter);

		// Asks for the first page as soon as the list is attached and has its adapter.
		this.historyListView.reloadFirstPage();
	}
	
	private void setupToolbar() {
		

		super.showTitleText("历史净值");
		this.getLeftButton().setImageResource(R.drawable.home_bar_back_normal);

		this.getLeftButton().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		}		
	}
}
