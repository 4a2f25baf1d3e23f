/*
 * Shows the fund manager records for the fund code passed in the intent. onCreate reads the code,
 * starts one FundRecordRequest whose result goes to a JjjlResponseCallback, and sets up the
 * toolbar. No layout is set until bindContent, which picks a single-manager layout with one list
 * or a tabbed layout with one page per manager. Both list builders put a JjjlHeaderItem first,
 * then the manager's funds, and fill a header view with the manager's figures.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.FundJjjl;
import com.baidu.vsfinance.requests.FundRecordRequest;
import com.baidu.vsfinance.response.FundJjjlResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.news.ListViewEx;
import com.baidu.vsfinance.views.news.TabView;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FundJjjlActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Read from the "fund_code" extra; null if the extra is absent, and passed unchanged to the
	 * request.
	 */
	private String fundCode;
	/**
	 * Holds the parsed response; bindContent, initStatusBar and bindPagerItem all read it, so it
	 * must be set before any of them runs.
	 */
	FundJjjlResponse jjjlResponse;
	FundRecordRequest jjjlRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initTitleBar();
		loadJjjl();
		setupToolbar();
	}

	private void initTitleBar(){
		Intent intent = getIntent();
		fundCode = intent.getStringExtra("fund_code");
	}
	
	/**
	 * Single-manager case, using the first record. The extra list is empty, so data starts with
	 * only the header item; the funds are appended once the header is filled.
	 */
	@SuppressLint("InflateParams") private void initStatusBar(){
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View header = inflater.inflate(R.layout.fragment_funddetail_jjjl_list_header, null);
		FundJjjl item = jjjlResponse.getList()[0];
		List<Object> data = new ArrayList<Object>();
		List<Object> extraItems = new ArrayList<Object>();
		data.add(new JjjlHeaderItem(this));
		data.addAll(extraItems);
		
		JjjlFundAdapter adapter = new JjjlFundAdapter(this, header, data);
		
		ListViewEx view = (ListViewEx)findViewById(R.id.jjjl_list);
		view.setBackgroundColor(Color.rgb(19, 31, 55));
		view.setDividerHeight(0);
		view.setAdapter(adapter);

		// fill header
		TextView nameView = (TextView)header.findViewById(R.id.jjjl_name);
		TextView zhpfView = (TextView)header.findViewById(R.id.tv_jjjl_zhpf);
		TextView cysjView = (TextView)header.findViewById(R.id.tv_jjjl_cysj);
		TextView qsrqView = (TextView)header.findViewById(R.id.tv_jjjl_qsrq);
		TextView hbrqView = (TextView)header.findViewById(R.id.tv_jjjl_hbrq);
		TextView hbtlView = (TextView)header.findViewById(R.id.tv_jjjl_hbtl);
		TextView fundsTitleView = (TextView)header.findViewById(R.id.fd_wrq);

		// fill data
		if(item != null){
			nameView.setText(item.getRyxm());
			// The composite score is set only when non-empty; otherwise the layout default stays.
			if (!StringUtils.isEmpty(item.getZhpf()))
				zhpfView.setText(item.getZhpf());
			cysjView.setText(item.getCysj());
			qsrqView.setText(item.getQsrq());
			// Both returns are shown with two decimals followed by a percent sign.
			hbrqView.setText(FundUtils.formatFixedString(2,item.getHbrq(), true) + "%");
			hbtlView.setText(FundUtils.formatFixedString(2,item.getHbtl(), true) + "%");
			fundsTitleView.setText("历任基金一览(" + item.getFunds().size() + ")");
			data.addAll(item.getFunds());
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * A null or empty list leaves the activity with no content layout. Example: one record gives
	 * the single layout, and three records give three tabs titled with each manager's name.
	 */
	final void bindContent(){
		if (jjjlResponse.getList() == null || jjjlResponse.getList().length <= 0)
			return;
		if(jjjlResponse.getList().length < 2){
			setContentView(R.layout.fragment_fund_jjjl_single_content);
			initStatusBar();
		}else{
			setContentView(R.layout.fragment_fund_jjjl_content);
			setupTabs(jjjlResponse.getList());
		}
	}
	
	/**
	 * Fills one tab's list for the record at position, which must lie within the response list;
	 * this header has no name view, and the name appears only as the tab title.
	 */
	@SuppressLint("InflateParams") final void bindPagerItem(ListView listView, int position){
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View header = inflater.inflate(R.layout.fragment_funddetail_jjjl_list_header_withoutname, null);
		FundJjjl item = jjjlResponse.getList()[position];
		List<Object> data = new ArrayList<Object>();
		data.add(new JjjlHeaderItem(this));
		JjjlFundAdapter adapter = new JjjlFundAdapter(this, header, data);	

		(listView).setAdapter(adapter);
		// fill header
		TextView zhpfView = (TextView)header.findViewById(R.id.tv_jjjl_zhpf);
		TextView cysjView = (TextView)header.findViewById(R.id.tv_jjjl_cysj);
		TextView qsrqView = (TextView)header.findViewById(R.id.tv_jjjl_qsrq);
		TextView hbrqView = (TextView)header.findViewById(R.id.tv_jjjl_hbrq);
		TextView hbtlView = (TextView)header.findViewById(R.id.tv_jjjl_hbtl);
		TextView fundsTitleView = (TextView)header.findViewById(R.id.fd_wrq);

		if (item != null) {
			if (!StringUtils.isEmpty(item.getZhpf()))
				zhpfView.setText(item.getZhpf());
			cysjView.setText(item.getCysj());
			qsrqView.setText(item.getQsrq());
			hbrqView.setText(FundUtils.formatFixedString(2,item.getHbrq(), true) + "%");
			hbtlView.setText(FundUtils.formatFixedString(2,item.getHbtl(), true) + "%");
			fundsTitleView.setText("历任基金一览(" + item.getFunds().size() + ")");
			data.addAll(item.getFunds());
			adapter.notifyDataSetChanged();
		}
	}
	
	private void setupTabs(FundJjjl[] jjjls){
		String[] tabs = new String[jjjls.length];
		for (int i = 0; i < jjjls.length; i++) {
			tabs[i] = jjjls[i].getRyxm();
		}
		
		FundJjjlPagerAdapter pager = new FundJjjlPagerAdapter(this,jjjls);
		TabView jjjlTabView = (TabView) findViewById(R.id.jjjl_tabview);
		jjjlTabView.setTitles(tabs);
		jjjlTabView.setPagerAdapter(pager);
	}
	
	/**
	 * The null check lets the request start only once per activity instance, and the loading
	 * indicator is shown before it begins.
	 */
	private void loadJjjl(){
		if (jjjlRequest == null) {
			this.showLoadingProgress("正在加载中...", null);
			jjjlRequest = new FundRecordRequest(fundCode);
			jjjlRequest.StartRequest(new JjjlResponseCallback(this));
		}
	}


	private void setupToolbar() {
		this.showTitleText("基金经理");
		this.getLeftButton().setImageResource(R.drawable.home_bar_back_normal);
		this.getLeftButton().setOnClickListener(this);
	}
	
	/**
	 * Only the left toolbar button is handled; it closes the activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		}
	}
}
