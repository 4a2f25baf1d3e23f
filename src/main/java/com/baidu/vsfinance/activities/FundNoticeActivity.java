/*
 * Displays a fund notice page: the URL comes from the "url" extra and loads into a WebView with
 * JavaScript enabled and a NoticeWebViewClient. An empty or missing URL shows a short failure
 * toast and loads nothing. The back key steps back through the page history before closing the
 * screen, while the toolbar back button closes it at once.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class FundNoticeActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private WebView webView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_fundnotice_content);
		initTitleBar();
		initStatusBar();
		setupToolbar();
	}
	
	
	
	private void initTitleBar(){
		Intent intent = getIntent();
		
		url = intent.getStringExtra("url");
	}
	
	@SuppressLint("SetJavaScriptEnabled") private void initStatusBar(){
		webView = (WebView) this
				.findViewById(R.id.fundnotice_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
		if (StringUtils.isEmpty(url)) {
			Toast.makeText(this, "基金公告获取失败", Toast.LENGTH_SHORT).show();
		} else {
			webView.setWebViewClient(new NoticeWebViewClient(this));
			webView.loadUrl(url);
		}
	}
	
	private void setupToolbar(){
		super.showTitleText("基金公告");

		// Kept in a field so onClick can match the back button by reference.
		this.backButton = this.getLeftButton();
		backButton.setImageResource(R.drawable.home_bar_back_normal);

		backButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		}
	}
}
