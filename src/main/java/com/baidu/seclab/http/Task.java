/*
 * Base unit of work for RequestQueue: run does nothing, priority is fixed at 1, and the private
 * canceled flag is never set, so subclasses supply the behavior. finish unregisters the task from
 * the queue that add assigned.
 */
package com.baidu.seclab.http;

public class Task implements Runnable {
    RequestQueue queue;
    private boolean canceled;

    Task() {

    }

    public void finish() {
        if (queue != null) {
            queue.remove(this);
        }
    }

    public void setQueue(final RequestQueue queue) {
        this.queue = queue;
    }

    /**
     * Priority used to order tasks in the queue.
     */
    public int getPriority() {
        return 1;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void run() {

    }
}
