/*
 * Chrome client that disables the VsWebView's web view and shows its overlay layout while a page
 * loads, then enables the view and hides the overlay once progress reaches 100.
 */
package com.baidu.vsfinance.views;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {

    final VsWebView webView;

    WebProgressClient(VsWebView vsWebView) {
        super();

        webView = vsWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (progress == 100) {
            webView.webView.setEnabled(true);
            webView.overlayLayout.setVisibility(View.GONE);
        } else {
            webView.webView.setEnabled(false);
            webView.overlayLayout.setVisibility(View.VISIBLE);
        }
    }
}
