/*
 * Shows the login page in a SapiWebView with a finish callback, an authorization listener and a
 * social login handler, each built with this activity, and forwards activity results back to the
 * web view. No gesture-lock or navigation logic runs here.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.vsfinance.R;

public class BaiduLoginAgainActivity extends RootActivity {

    private SapiWebView  webView;


    /**
     * 登录授权结果的回调
     */
    private AuthorizationListener authorizationListener = new BaiduLoginAgainAuthListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化WebView，WebView的登录完成回调和登录授权回调的设置
     */
    protected void initWebView() {
        webView = (SapiWebView) findViewById(R.id.login_webview);

        webView.setOnFinishCallback(new BaiduLoginFinishListener(this));
        webView.setAuthorizationListener(authorizationListener);
        webView.setSocialLoginHandler(new BaiduLoginHandler(this));
        webView.loadLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the web view complete authorizations that came back through another activity.
        webView.onAuthorizedResult(requestCode, resultCode, data);
    }
}
