package com.common.async_http;

import com.android.volley.Response;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.Log.LogUtil;

/**
 * 异步Http任务接口封装
 */
public abstract class AsyncHttpTask {

    /**
     * Urls with this prefix never reach the network; the url string itself is handed to the parser
     * as if it were the response body.
     */
    public static final String preLocal = "local://";

    public static boolean fakeTest = false;

    /**
     * Timeout in milliseconds passed to SessionCookieRequest; a subclass can change it before
     * starting the request.
     */
    protected int timeOut = 15000;
    ProgressListener progressListener;

    public void breakHttpTask() {
        cancel();
    }

    /**
     * 创建http待发送数据
     *
     * @return ApiRequest
     */
    protected abstract ApiRequest createSendData();

    /**
     * 创建http响应数据解析器
     *
     * @return ResponseParser
     */
    protected abstract ResponseParser createParser();

    ResponseCallback listener = null;

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    protected int length = -1;

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * 启动http请求
     *
     * @param listener
     */
    public void StartRequest(ResponseCallback listener) {
        this.listener = listener;
        StartRequest();
    }

    private void cancel() {
        AppRuntime.requestQueue.cancelAll(getClass().getName());
    }

    /**
     * 启动http请求
     */
    private void StartRequest() {
        ApiRequest sendData = createSendData();
        final ResponseParser parser = createParser();
        LogUtil.debug("VSFinanceHttp", "request url is:" + sendData.getUrl());
        // 1 = POST, 0 = GET
        int method = (!sendData.isGetRequest() ? 1 : 0);
        // A local url runs on the caller's thread: it waits 100 ms, then parses the url and calls
        // the listener directly. With no listener set, nothing is parsed.
        if (sendData.getUrl().startsWith(preLocal)) {

            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (listener != null) {
                HttpResult result = parser.parser(sendData.getUrl());
                listener.onRequestComplete(result);
            }
        } else {
            Response.Listener<String> success = new TaskSuccessListener(
                    this, parser);
            Response.ErrorListener errerListener = new TaskErrorListener(
                    this);
            SessionCookieRequest request = new SessionCookieRequest(method,
                    sendData.getUrl(), success, errerListener, timeOut);
            // Only POST requests carry form parameters; a GET keeps everything in its url.
            if (!sendData.isGetRequest()) {
                request.setParams(sendData.getFormParams());
            }

            String taskName = getClass().getName();
            Object tag = taskName;

            // Responses are never cached, and this class-name tag is what cancel() matches
            // against.
            request.setShouldCache(false);
            request.setTag(tag);
            AppRuntime.requestQueue.add(request);
        }
    }
}
