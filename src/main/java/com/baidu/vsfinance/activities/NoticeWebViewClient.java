package com.baidu.vsfinance.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links of the notice page inside the same WebView, so back steps through them.
 */
class NoticeWebViewClient extends WebViewClient {
	final FundNoticeActivity activity;

	NoticeWebViewClient(FundNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
