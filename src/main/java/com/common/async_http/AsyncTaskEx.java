/*
 * Runs doInBackground once on a shared thread pool and hands progress and results back through a
 * static handler. execute moves the task from PENDING to RUNNING, calls onPreExecute on the
 * caller's thread, gives the varargs to the worker and submits the future. publishProgress posts
 * to InternalHandler, which calls onProgressUpdate; InternalHandler also calls finish, which runs
 * onPostExecute and marks the task FINISHED.
 */
package com.common.async_http;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTaskEx<Params, Progress, Result> {

	private volatile Status mStatus = Status.PENDING;

	private final AsyncTaskWorker<Params, Result> mWorker;
	private final FutureTask<Result> mFuture;

	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;
	private static final int MESSAGE_POST_CANCEL = 0x3;

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAXIMUM_POOL_SIZE = 128;
	private static final int KEEP_ALIVE = 10; // 单位是s. 

	/**
	 * Up to 5 threads run tasks at once, the next 10 tasks wait in this queue, and after that
	 * extra threads are added up to 128. Beyond that, the executor rejects tasks with
	 * RejectedExecutionException.
	 */
	private static final BlockingQueue<Runnable> sWorkQueue = new LinkedBlockingQueue<Runnable>(
			10);
	private static final ThreadFactory sThreadFactory = new AsyncTaskExThreadFactory();

	private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(
			CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
			sWorkQueue, sThreadFactory);

	/**
	 * The handler is created when the class loads, so it binds to the looper of whichever thread
	 * first loads AsyncTaskEx.
	 */
	static final InternalHandler sHandler = new InternalHandler();

	public AsyncTaskEx() {
		mWorker = new AsyncTaskExWorker(this);

		mFuture = new AsyncTaskExFuture(this, mWorker);
	}

	public final Status getStatus() {
		return mStatus;
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return mFuture.isCancelled();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return mFuture.cancel(mayInterruptIfRunning);
	}

	public final AsyncTaskEx<Params, Progress, Result> execute(Params... params) {

		if (getThreadPoolExecutor() == null) {
			throw new IllegalStateException(
					"must provide valid  ThreadPoolExecutor");
		}

		// A call made while RUNNING or after FINISHED throws. The status is set before
		// onPreExecute, so a re-entrant call from inside onPreExecute also fails.
		if (mStatus != Status.PENDING) {
			switch (mStatus) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed "
								+ "(a task can be executed only once)");
			}
		}

		mStatus = Status.RUNNING;

		onPreExecute();

		// The params must be set before submission, because the worker reads them on the pool
		// thread.
		mWorker.params = params;

		getThreadPoolExecutor().execute(mFuture);

		return this;
	}

	protected final void publishProgress(Progress... values) {
		sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
				new AsyncTaskResult<Progress>(this, values)).sendToTarget();
	}

	final void finish(Result result) {
		// A cancelled task still gets onPostExecute, but with a null result.
		if (isCancelled()) {
			result = null;
		}
		onPostExecute(result);
		mStatus = Status.FINISHED;
	}

	protected ThreadPoolExecutor getThreadPoolExecutor() {
		return sExecutor;
	}

	public enum Status {
		PENDING, RUNNING, FINISHED
	}
}
