package com.baidu.seclab.report;

import android.content.Context;

import com.baidu.seclab.http.RequestQueue;
import com.baidu.seclab.http.RequestQueueFactory;

/**
 * Makes report clients that share one request queue.
 */
public final class ReportClientFactory {
    /**
     * The report server: the URL a client posts to is this followed by the path it is created
     * with. Empty by default, so nothing is sent anywhere until it is set.
     */
    public static String baseUrl = "";
    private static RequestQueue queue;

    public static synchronized ReportClient create(Context context, String path) {
        if (queue == null) {
            queue = RequestQueueFactory.createQueue();
        }
        return new ReportClient(context, baseUrl + path, queue);
    }
}
