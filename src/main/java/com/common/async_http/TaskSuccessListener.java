package com.common.async_http;

import com.baidu.http.r;

/**
 * Parses the raw response body and hands the result to the task's current listener, which must be
 * non-null by now.
 */
class TaskSuccessListener implements r<String> {
    final AsyncHttpTask task;
    final ResponseParser parser;

    TaskSuccessListener(AsyncHttpTask asynchttptask, ResponseParser responseparser) {
        this.task = asynchttptask;
        this.parser = responseparser;
    }

    @Override
    public void a(String response) {
        HttpResult result = parser.parser(response);
        task.listener.onRequestComplete(result);
    }
}
