/*
 * Runs the raw response body through the task's parser and delivers the resulting HttpResult to
 * the task's current listener.
 */
package com.common.async_http;

import com.android.volley.Response;

class TaskSuccessListener implements Response.Listener<String> {
    final AsyncHttpTask task;
    final ResponseParser parser;

    TaskSuccessListener(AsyncHttpTask asynchttptask, ResponseParser responseparser) {
        this.task = asynchttptask;
        this.parser = responseparser;
    }

    @Override
    public void onResponse(String response) {
        HttpResult result = parser.parser(response);
        task.listener.onRequestComplete(result);
    }
}
