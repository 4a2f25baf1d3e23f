package com.baidu.seclab.report;

import android.content.Context;

import com.baidu.seclab.http.BodyRequest;
import com.baidu.seclab.http.RequestQueue;
import com.baidu.seclab.http.ResultListener;

/**
 * Posts report bodies to one URL through a request queue; the listener is called on a queue
 * worker.
 */
public final class ReportClient {
    private final Context context;
    private final String url;
    private final RequestQueue queue;

    ReportClient(Context context, String url, RequestQueue queue) {
        this.context = context;
        this.url = url;
        this.queue = queue;
    }

    public void send(byte[] body, ResultListener listener) {
        queue.add(new BodyRequest(context, url, body, listener));
    }
}
