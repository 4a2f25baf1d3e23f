/*
 * Holds Task objects in a priority queue served by two WorkerThread instances, and tracks tasks
 * that were added but not yet finished in activeTasks. add wraps a task, registers it, gives it a
 * back-reference so Task.finish can call remove, and enqueues it, starting workers if none exist.
 * start2 stops and replaces any existing workers, so calling it again restarts the pool.
 */
package com.baidu.seclab.http;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public final class RequestQueue {

    /** Tasks added to this queue and not yet finished. */
    private final Set activeTasks = new HashSet();
    /** The queue of current tasks. */
    private final BlockingQueue queue = new PriorityBlockingQueue();

    private final List dispatchers;

    @SuppressWarnings("unchecked")
	RequestQueue() {
        this.dispatchers = new ArrayList();
    }

    public final void start2() {
        stopDispatchers();
        // Create the worker threads.
        dispatchers.clear();
        for (int i = 0; i < 2; i++) {
            final WorkerThread dispatcher = new WorkerThread(this.queue);
            dispatchers.add(dispatcher);
            ((WorkerThread) dispatchers.get(dispatchers.size() - 1)).start();
        }
    }

    public final void add(final Task task) {
        if (null != task) {
        	final PriorityWrapper wrapper = new PriorityWrapper(task);
            synchronized (activeTasks) {
                activeTasks.add(task);
            }
            task.setQueue(this);
            queue.add(wrapper);
            // Workers start lazily only when none exist, so a queue that was never started begins
            // running on its first add.
            if (dispatchers.isEmpty() ? false : true) {
                return;
            } else {
                start2();
            }
        }
    }

    public final void stopDispatchers() {
        // quit sets a flag and interrupts each worker. New workers from start2 share the same
        // queue field, so tasks still queued stay available to them.
        Object[] dispatcher = dispatchers.toArray();
        if (null != dispatcher) {
            for (Object ds : dispatcher) {
                if (ds != null) {
                    ((WorkerThread) ds).quit();
                }
            }
        }
        dispatchers.clear();
    }

    public final void remove(final Task task) {
        synchronized (activeTasks) {
            activeTasks.remove(task);
        }
    }

    public final int size() {
        return null == queue ? 0 : queue.size();
    }

}
