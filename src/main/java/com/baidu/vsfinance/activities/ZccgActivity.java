/*
 * Lists a fund's top holdings for the fund_code and key extras. key sets the title and column
 * headers, one TopFundRequest fetches the data through ZccgCallback, and refreshList copies the
 * response rows plus a trailing update-date row into the items list behind the adapter.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.TopFundRequest;
import com.baidu.vsfinance.response.ZccgResponse;
import com.baidu.vsfinance.views.news.ListViewEx;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZccgActivity extends BaseActivity implements View.OnClickListener{
	private TextView leftHeader;
	private TextView middleHeader;
	private TextView rightHeader;
	private ListViewEx listView;
	private String fundCode;
	String key;
	List<Object> items = new ArrayList<Object>();
	private ZccgListAdapter adapter;
	ZccgResponse zccgResponse;
	TopFundRequest zccgRequest;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zccg_layout);
		// initStatusBar reads the extras and builds the adapter, so it must precede initTitleBar,
		// which shows key, and initViews, which attaches the adapter.
		initStatusBar();
		initTitleBar();
		initViews();
		requestData();
	}
	
	private void initTitleBar(){
		showTitleText(key);
		getLeftButton().setImageResource(R.drawable.top_back_icon);
		getLeftButton().setOnClickListener(this);
	}
	
	private void initStatusBar(){
		Intent intent = getIntent();		
		fundCode = intent.getStringExtra("fund_code"); 
		key = intent.getStringExtra("key");
		adapter = new ZccgListAdapter(this);
	}
	
	private void initViews(){
		listView = (ListViewEx)findViewById(R.id.listview);
		leftHeader = (TextView)findViewById(R.id.list_header_0);
		middleHeader = (TextView)findViewById(R.id.list_header_1);
		rightHeader = (TextView)findViewById(R.id.list_header_2);
		// Only the two known key values change the headers; any other or missing key leaves the
		// layout's defaults.
		if(!StringUtils.isEmpty(key)){
			if(key.equals("重仓持股")){
				leftHeader.setText("持仓股");
				middleHeader.setVisibility(View.VISIBLE);
				rightHeader.setText("涨幅");
			}else if(key.equals("重仓持债")){
				leftHeader.setText("持仓债券");
				middleHeader.setVisibility(View.INVISIBLE);
				rightHeader.setText("占比");
			}
		}
		listView.setAdapter(adapter);
	}
	
	final void refreshList(){
		if(zccgResponse == null || zccgResponse.getList() == null){
			return;
		}
		// Rows are replaced, not appended, so repeated refreshes do not duplicate; a date row is
		// added only to a non-empty list, e.g. 10 holdings give 11 items.
		items.clear();
		items.addAll(zccgResponse.getList());
		if(items.size() > 0){
			ZccgRow row = new ZccgRow(this);
			row.text = zccgResponse.getUpdate_date();
			items.add(row);
		}
		adapter.notifyDataSetChanged();
	}
	
	private void requestData(){
		showLoadingProgress();
		// Only the first call creates and starts the request; later calls just show the progress
		// again.
		if(zccgRequest == null){
			zccgRequest = new TopFundRequest(fundCode);
			zccgRequest.StartRequest(new ZccgCallback(this));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left_btn:
			finish();
			break;
		}
	}
}
