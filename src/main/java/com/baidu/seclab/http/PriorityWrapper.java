/*
 * Wraps a Task as Comparable so a PriorityBlockingQueue orders it by getPriority, lower values
 * first. The other methods forward to the task, and a null task counts as canceled.
 */
package com.baidu.seclab.http;

final class PriorityWrapper implements Comparable {
    private Task task;

    PriorityWrapper(final Task task) {
        this.task = task;
    }

    public final void execute() {
        if (null != task) {
            task.run();
        }
    }

    public final boolean isCanceled() {
        return null == task ? true : task.isCanceled();
    }

    public final void finish() {
        if (null != task) {
            task.finish();
        }
    }

    @Override
    public final int compareTo(final Object o) {
        final PriorityWrapper other = (PriorityWrapper) o;
        // Returns the priority difference; for example, priorities 1 and 3 give -2, so the first
        // sorts ahead.
        return (null != task & null != other) ? task.getPriority()
                - other.task.getPriority() : 0;
    }
}
