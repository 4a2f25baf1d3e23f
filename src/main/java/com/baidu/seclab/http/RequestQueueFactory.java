package com.baidu.seclab.http;

/**
 * Each call makes a separate queue with its own two worker threads.
 */
public final class RequestQueueFactory {

    /**
     * Creates a queue, starts its worker threads and returns it.
     */
    public static RequestQueue createQueue() {
        final RequestQueue queue = new RequestQueue();
        queue.start2();
        return queue;
    }
}
