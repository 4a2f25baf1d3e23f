/*
 * Shows a web page in a custom web view with back, forward and refresh buttons, plus an optional
 * share button. The intent's url and share fields are read first, then the views are set up and
 * the page loaded, then the title bar is built, where isShare decides whether the share button
 * appears. The share popup is created on first use and reused, and onActivityResult hands results
 * to its handler only once that popup exists.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.SharePopupWindow;
import com.baidu.vsfinance.views.VsWebView;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WebViewActivity extends BaseActivity implements View.OnClickListener,
		IWXAPIEventHandler {
	private VsWebView webView;

	private ImageView refreshButton;

	private ImageView backButton;

	private ImageView forwardButton;

	private String url;

	private String shareUrl;
	
	private String shareContent;

	private String shareTitle;

	/**
	 * From the "isShare" extra, false by default; it gates both the share button and
	 * showShareDialog.
	 */
	private boolean isShare;

	private SharePopupWindow shareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_layout);
		initTitleBar();
		initStatusBar();
		initTitleBar14();
	}

	private void initTitleBar() {
		// Must run before initStatusBar, which loads url, and before initTitleBar14, which reads
		// isShare.
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		shareUrl = intent.getStringExtra("shareUrl");
		isShare = intent.getBooleanExtra("isShare", false);
		shareContent = intent.getStringExtra("shareContent");
		shareTitle = intent.getStringExtra("shareTitle");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initStatusBar() {
		webView = (VsWebView) findViewById(R.id.webview);
		refreshButton = (ImageView) findViewById(R.id.refresh);
		backButton = (ImageView) findViewById(R.id.back);
		forwardButton = (ImageView) findViewById(R.id.forward);

		forwardButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		webView.setClickable(true);
		webView.setUseWideViewPort(true);
		webView.setSupportZoom(true);
		webView.setBuiltInZoomControls(true);
		// Cached content is used when present, even if stale, and the network only when nothing is
		// cached.
		webView.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setJavaScriptEnabled(true);
		webView.setWebViewClient(new NoRedirectWebViewClient(this));
		webView.loadUrl(url);
	}

	private void initTitleBar14() {
		showTitleText("");
		getLeftButton().setImageResource(R.drawable.top_back_icon);
		getLeftButton().setOnClickListener(this);
		if (isShare) {
			getRightButton().setImageResource(R.drawable.share_btn_selector);
			getRightButton().setOnClickListener(this);
		}

	}

	@Override
	protected void onDestroy() {
		webView.destroyWebView();
		super.onDestroy();
	}

	private void showShareDialog() {
		if (!isShare) {
			return;
		}
		// Built once with the share content, title and URL from the intent, then reused on later
		// taps.
		if (null == shareDialog) {
			shareDialog = new SharePopupWindow(this, shareContent, shareTitle, shareUrl);
		}
		shareDialog.showAtLocation((View) findViewById(R.id.webview_contianer),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 设置layout在PopupWindow中显示的位置
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			webView.reload();
			break;
		case R.id.back:
			webView.goBack();
			break;
		case R.id.forward:
			webView.goForward();
			break;
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			showShareDialog();
			break;
		}
	}

	/**
	 * Both handler methods are empty, so requests and responses delivered to this activity are
	 * ignored.
	 */
	@Override
	public void onReq(BaseReq arg0) {
	}

	@Override
	public void onResp(BaseResp arg0) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are passed on only after showShareDialog has created the popup and it exposes a
		// handler; super is never invoked here.
		if (shareDialog != null && shareDialog.getSsoHandler() != null) {
			shareDialog.getSsoHandler().a(requestCode, resultCode, data);
		}
	}
	
}
