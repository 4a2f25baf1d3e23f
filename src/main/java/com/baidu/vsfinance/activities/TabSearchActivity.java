/*
 * Runs the fund search screen: SearchTextWatcher on the input feeds keywords to searchFund, which
 * cancels the request in flight and starts a new one, tagged with an increasing sequence number
 * and the upper-cased keyword. Results fill SearchResultAdapter, and bindResultItem sets each
 * row's attention icon from the fund's flag. onResume clears the flags of the listed funds before
 * redrawing, syncAttention sends attention items through GetAttentionRequest, and touches anywhere
 * close the keyboard.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.requests.SearchFundRequest;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.common.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金搜索页
 */
public class TabSearchActivity extends RootActivity {

	TextView emptyHint;
	SearchResultAdapter resultAdapter;
	private ListView resultList;
	EditText searchInput;
	boolean searchPending;
	SearchFundRequest searchRequest;
	ImageButton clearButton;
	Button cancelButton;
	GetAttentionRequest attentionRequest;
	GetAttentionRequest.AttentionResponse attentionResponse;
	/**
	 * Attention store for funds, backed by the FundDb table class.
	 */
	AttentionStore<Fund> attentionDb = new AttentionStore<Fund>(FundDb.class);
	boolean resumeRefresh = true;

	List<Fund> funds = new ArrayList<Fund>();
	/**
	 * Increased before each search and passed as a string to that request's callback along with
	 * its keyword.
	 */
	long searchSeq = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**
		 * 当前视图
		 */
		setContentView(R.layout.a_search);

		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new SearchCloseListener(this));
		
		clearButton = (ImageButton) findViewById(R.id.clearButton);
		clearButton.setOnClickListener(new SearchClearListener(this));
		clearButton.setVisibility(View.INVISIBLE);

		searchInput = (EditText) findViewById(R.id.searchInput);
		resultList = (ListView) findViewById(R.id.searchResultList);
		resultList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		resultList.setOnTouchListener(new SearchTouchListener(this));

		/**
		 * 初始化结果列表和查询框的输入监听
		 */
		initViews();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch-down anywhere hides the keyboard before normal dispatch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			toggleKeyboard(false);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void toggleKeyboard(boolean enabled) {
		if (!enabled) {
			this.closeInputMethod(searchInput.getWindowToken());
		} else {
			this.openInputMethod(searchInput);
		}
	}

	@Override
	protected void onResume() {
		// 清除基金的关注状态，然后刷新列表
		if (funds != null && resultAdapter != null) {
			clearAttention(funds);
			resultAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	void clearAttention(List<Fund> funds) {
		for (Fund fund : funds) {
			fund.setIsAttention(null);
		}
	}

	/**
	 * 发起基金搜索请求
	 * 
	 * @param keyword
	 */
	void searchFund(String keyword) {
		// Starts a search when none exists or the keyword still equals the input text; a stale
		// keyword is dropped while a request exists, e.g. searchFund("a") after the input became
		// "ab".
		if (searchRequest == null || searchInput.getText().toString().equals(keyword)) {
			if (searchRequest != null) {
				searchRequest.breakHttpTask();
				searchRequest = null;
			}
			// Keywords are sent upper-cased, e.g. "hx" becomes "HX".
			String upperKeyword = keyword.toUpperCase();
			searchRequest = new SearchFundRequest(upperKeyword);
			searchSeq++;// 搜索码
			searchRequest.StartRequest(new SearchRequestCallback(this, searchSeq + "", upperKeyword));
		}
	}

	private void initViews() {
		emptyHint = (TextView) findViewById(R.id.emptyHint);
		resultAdapter = new SearchResultAdapter(this);
		resultList.setVisibility(View.INVISIBLE);
		resultList.setAdapter(resultAdapter);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		closeInputMethod(searchInput.getWindowToken());
		return super.onTouchEvent(event);
	}

	/**
	 * true shows the empty hint, header and divider and hides the result list; false does the
	 * reverse.
	 */
	void setResultVisible(boolean show) {
		emptyHint.setVisibility(show ? View.VISIBLE : View.GONE);
		findViewById(R.id.emptyHint).setVisibility(show ? View.VISIBLE : View.GONE);
		findViewById(R.id.titleRateRank).setVisibility(show ? View.VISIBLE : View.GONE);
		findViewById(R.id.searchResultDivider).setVisibility(show ? View.VISIBLE : View.GONE);
		resultList.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	public void bindResultItem(View convertView, List<Fund> funds) {
		// The holder's position indexes into funds; a fund under attention gets the
		// not_attention_item icon, any other fund gets attention_item.
		SearchResultViewHolder vh = (SearchResultViewHolder) convertView.getTag();
		// 根据关注状态切换图标
		if (vh != null) {
			Fund fund = funds.get(vh.position);
			if (fund.getIsAttention()) {
				vh.attentionIcon.setImageResource(R.drawable.not_attention_item);
			} else {
				vh.attentionIcon.setImageResource(R.drawable.attention_item);
			}
		}
		// 更新自选数据
		PreferenceHelper.getInstance(getApplicationContext()).putBoolean("isUpdate", true);
	}

	void syncAttention(List<SyncItem> asyncItems) {
		attentionRequest = new GetAttentionRequest(asyncItems);
		attentionRequest.StartRequest(new AttentionRequestCallback5(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// A search still running is cancelled when the screen is destroyed.
		if (searchRequest != null) {
			searchRequest.breakHttpTask();
			searchRequest = null;
		}
	}
}
