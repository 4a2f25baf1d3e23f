/*
 * Network request callback with a start hook and a hook that receives the HttpResult.
 */
package com.baidu.vsfinance.views;

import com.common.async_http.HttpResult;

/**
 * 网络请求回调.
 *
 */
public interface HttpCallback {
    public void onStart();

    public void onResult(HttpResult result);
}
