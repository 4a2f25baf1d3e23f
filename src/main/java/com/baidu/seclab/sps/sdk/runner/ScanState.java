/*
 * Holds a scan's progress code and its running, cancelled and finished flags, which the tasks read
 * in canRun and in their progress callbacks. A nonzero progress value counts as an error condition
 * in BaseTask.canRun.
 */
package com.baidu.seclab.sps.sdk.runner;

public final class ScanState {
	private int progress;
	private boolean running;
	private boolean cancelled;
	private boolean finished;

	public final boolean hasProgress() {
		return this.progress != 0;
	}

	public final int getProgress() {
		return this.progress;
	}

	public final boolean isCancelled() {
		return this.cancelled;
	}

	public final void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final void clearFinished(boolean f) {
		this.finished = false;
	}

	public final void setRunning(boolean flag) {
		this.running = flag;
	}

	public final boolean isRunning() {
		return this.running;
	}

	public final void setProgress(int flag) {
		this.progress = flag;
	}
}
