package com.baidu.seclab.http;

import java.util.concurrent.BlockingQueue;

/**
 * Takes wrappers from a shared blocking queue and runs them one at a time until quit is called.
 */
@SuppressWarnings("rawtypes")
public final class WorkerThread extends Thread {
    /** The queue of tasks to run. */
    private final BlockingQueue queue;
    /** Used to tell the worker to stop. */
    private boolean quit;

    /**
     * Creates a worker that takes tasks from the given queue.
     */
    public WorkerThread(BlockingQueue queue) {
        this.queue = queue;
    }

    /** Tells this worker to quit and interrupts it. */
    public final void quit() {
        if (!quit) {
            // The flag is set before the interrupt so the InterruptedException handler sees it and
            // returns.
            quit = true;
            interrupt();
        }
    }

    @Override
    public final void run() {
        while (true) {
            try {
                final PriorityWrapper wrapper = (PriorityWrapper) queue.take();
                if (null != wrapper) {
                    // Canceled tasks are finished without running, so they still leave the active
                    // set.
                    if (wrapper.isCanceled()) {
                        wrapper.finish();
                        continue;
                    }
                } else {
                    continue;
                }
                // A task taken after quit is neither run nor finished.
                if (quit) {
                    return;
                }
                wrapper.execute();
                wrapper.finish();
            } catch (final InterruptedException e) {
                // An interrupt without quit is ignored, and the loop waits again.
                if (quit) {
                    return;
                }
            }
        }
    }

    @Override
    public final void start() {
        super.start();
    }
}
