/*
 * Container that creates a WebView in code and stacks the webprogressoverlay layout above it, both
 * filling this view. It then installs a WebProgressClient that receives this container. The
 * remaining methods forward settings, navigation and clients to the inner WebView.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.baidu.vsfinance.R;

/**
 * 带加载遮罩层的web view
 */
public class VsWebView extends RelativeLayout{

    WebView webView = null;
    private Context context;
    RelativeLayout overlayLayout = null;

    public VsWebView(Context context) {
        super(context);
        // context is stored before initWebView, because that method builds the WebView and
        // inflates the overlay with it.
        this.context = context;
        initWebView();
    }
    public VsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    public VsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initWebView();
    }

    private void initWebView() {
        webView = new WebView(this.context);

        overlayLayout = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.webprogressoverlay, null);

        addView(webView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added second, so the overlay is drawn on top of the page.
        addView(overlayLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        WebProgressClient webChromeClient = new WebProgressClient(this);
        webView.setWebChromeClient(webChromeClient);

    }

    /**
     * A WebView holds one chrome client, so this replaces the WebProgressClient installed in
     * initWebView.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Does not call super, so only the inner WebView's clickable flag changes, not this
     * container's.
     */
    @Override
    public void setClickable(boolean value) {
        webView.setClickable(value);
    }

    public void setUseWideViewPort(boolean value) {
        webView.getSettings().setUseWideViewPort(value);
    }

    public void setSupportZoom(boolean value) {
        webView.getSettings().setSupportZoom(value);
    }

    public void setBuiltInZoomControls(boolean value) {
        webView.getSettings().setBuiltInZoomControls(value);
    }

    public void setJavaScriptEnabled(boolean value) {
        webView.getSettings().setJavaScriptEnabled(value);
    }

    public void setCacheMode(int value) {
        webView.getSettings().setCacheMode(value);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void loadUrl(String value) {
        webView.loadUrl(value);
    }

    public void goBack() {
        webView.goBack();
    }

    public void goForward() {
        webView.goForward();
    }

    public void reload() {
        webView.reload();
    }

    public void destroyWebView() {
        if(webView != null) {
            // Detaches both children from this container before clearing and destroying the
            // WebView.
            removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
