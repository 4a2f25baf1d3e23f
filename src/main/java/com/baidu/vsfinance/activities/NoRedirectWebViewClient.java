/*
 * Returns false from shouldOverrideUrlLoading, so every navigation loads inside this WebView
 * instead of being handed elsewhere.
 */
package com.baidu.vsfinance.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoRedirectWebViewClient extends WebViewClient {

	final WebViewActivity activity;
	
	NoRedirectWebViewClient(WebViewActivity webViewActivity) {
		activity = webViewActivity;		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
	
}
