/*
 * Thread factory that names pool threads AsyncTask #1, AsyncTask #2 and so on. The counter belongs
 * to each factory instance.
 */
package com.common.async_http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskExThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
    }
}
