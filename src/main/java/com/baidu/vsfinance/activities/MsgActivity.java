/*
 * Shows the announcement list. initTitleBar must run before initStatusBar, which uses the adapter,
 * PageBean and message store it creates. initStatusBar first shows messages stored locally, newest
 * first, then asks RefreshListViewEx, built with MsgPageLoader and MsgListListener, to reload the
 * first page from the server. Read ids go out through uploadAttention and requestMsg.
 * onMessagesLoaded keeps the highest numeric id in preferences and clears the hasNew flag.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.views.RefreshListViewEx;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.MessageDb;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.requests.MsgRequest;
import com.common.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/** 公告通知列表
 */
public class MsgActivity extends BaseActivity {
	
	/**
	 * Paging state shared with the list view, which receives it in initStatusBar.
	 */
	PageBean pageBean;

	private com.baidu.views.RequestConfigProvider refreshCallback = new MsgPageLoader(this);

	private com.baidu.views.RefreshResultListener loadCallback = new MsgListListener(this);
	
	private RefreshListViewEx listView;
	private RelativeLayout container;

	com.baidu.vsfinance.requests.ApiRequest messageRequest;
	com.baidu.vsfinance.util.attention.AttentionStore2<com.baidu.vsfinance.models.Message> messageAttention;
	com.baidu.views.RequestConfig2 refreshController;

	MsgRequest.MsgParser msgAttentionParser;
	MsgAdapter adapter;
	List<com.baidu.vsfinance.models.Message> messages;
	private RelativeLayout headerBanner;
	RelativeLayout headerLayout;
	TextView headerText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_base_notitle);
		initTitleBar();
		initStatusBar();
		setupTitleBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The adapter wraps the same messages list, so later additions to messages appear after
	 * notifyDataSetChanged.
	 */
	private void initTitleBar() {
		messages = new ArrayList<com.baidu.vsfinance.models.Message>();
		messageAttention = new com.baidu.vsfinance.util.attention.AttentionStore2<com.baidu.vsfinance.models.Message>(MessageDb.class);
		refreshController = new com.baidu.views.RequestConfig2();
		msgAttentionParser = new MsgRequest.MsgParser();
		messageRequest = new com.baidu.vsfinance.requests.ApiRequest(ApiRequest.secondaryTradeUrl);
		pageBean = new PageBean();
		adapter = new MsgAdapter(this, getApplicationContext(), messages, 0);
	}

	@SuppressLint("InflateParams")
	private void initStatusBar() {
		headerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_header_msg, null);
		headerBanner = (RelativeLayout)headerLayout.findViewById(R.id.msg_header_banner);
		headerBanner.setVisibility(View.GONE);
		headerLayout.setBackgroundColor(Color.parseColor("#f0eff4"));
		headerText = (TextView) headerLayout.findViewById(R.id.msg_header_text);
		listView = new RefreshListViewEx("timeKey_msg", loadCallback, this, refreshCallback, pageBean);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		listView.setBackgroundColor(Color.rgb(240, 239, 244));
		listView.setHeaderBkgcolor(Color.rgb(240, 239, 244));
		listView.setLayoutParams(lp);
		container = (RelativeLayout) findViewById(R.id.FscContainer);
		// Clears the container so the list view is its only child.
		container.removeAllViews();

		container.addView(listView);
		listView.setAdapter(adapter);

		// Stored messages are shown immediately with their attention flag reset to null, before
		// the network reload replaces them.
		List<com.baidu.vsfinance.models.Message> msgs = messageAttention.findAll(com.baidu.vsfinance.models.Message.class, "msg_time desc");
		clearAttention(msgs);
		messages.addAll(msgs);
		adapter.notifyDataSetChanged();
		listView.reloadFirstPage();
		showLoadingProgress();
	}

	private void setupTitleBar() {
		showTitleText("公告通知");
		getLeftButton().setImageResource(R.drawable.selector_titleiv_back);
		getLeftButton().setOnClickListener(new MsgBackClickListener(this));
		setOverlayLayout(R.layout.msg_center_notice);
	}

	@Override
	protected void onNotifiedOpAction(Bundle mbundle) {
		super.onNotifiedOpAction(mbundle);
		if (mbundle != null) {
			boolean hasReadMsg = mbundle.getBoolean("hasReadMsg", false);
			if (hasReadMsg && listView != null) {
				listView.reloadFirstPage();
			}
		}
	}

	/**
	 * Each call replaces msgRequest; MsgRequestCallback handles the reply.
	 */
	void requestMsg(StringBuffer tag) {
		msgRequest = new com.baidu.vsfinance.requests.MsgRequest(tag);
		msgRequest.StartRequest(new MsgRequestCallback(this));
	}

	com.baidu.vsfinance.requests.MsgRequest msgRequest;
	MsgRequest.MsgReponse msgResponse;

	void clearAttention(java.util.List<com.baidu.vsfinance.models.Message> msgs) {
		for (com.baidu.vsfinance.models.Message m : msgs) {
			m.setIsAttention(null);
		}
	}
	
	/**
	 * 把已读状态交给服务器，服务器返回的列表由MsgRequestCallback存下。
	 */
	void uploadAttention(List<MessageDb> readList) {
		StringBuffer ids = new StringBuffer();
		for (MessageDb row : readList) {
			ids.append(ids.length() > 0 ? "," : "").append(row.getId());
		}
		requestMsg(ids);
	}

	/**
	 * 记下看过的最大消息id，查询新消息时从它往后算，新消息标记随之清除。
	 */
	void onMessagesLoaded(List<com.baidu.vsfinance.models.Message> msgs) {
		int maxId = PreferenceHelper.getInstance().getInt("max_id", 0);
		for (com.baidu.vsfinance.models.Message m : msgs) {
			try {
				maxId = Math.max(maxId, Integer.parseInt(m.getId()));
			} catch (NumberFormatException e) {
			}
		}
		PreferenceHelper.getInstance().putInt("max_id", maxId);
		PreferenceHelper.getInstance().putBoolean("hasNew", false);
	}

	void showEmptyPage(boolean empty) {
		adapter.setEmptyVisible(empty);
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		listView.reloadFirstPage();
		showLoadingProgress();
	}
}
