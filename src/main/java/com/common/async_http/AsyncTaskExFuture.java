package com.common.async_http;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs the worker on the pool and, once it ends, posts the result (or the cancel) to the task's
 * handler, where finish or onCancelled runs.
 */
class AsyncTaskExFuture<Result> extends FutureTask<Result> {

	final AsyncTaskEx task;

	AsyncTaskExFuture(AsyncTaskEx task, AsyncTaskWorker<?, Result> worker) {
		super(worker);
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void done() {
		Result result = null;
		try {
			result = get();
		} catch (InterruptedException e) {
			android.util.Log.w("AsyncTaskEx", e);
		} catch (ExecutionException e) {
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			AsyncTaskEx.sHandler.obtainMessage(3, new AsyncTaskResult<Result>(task, (Result[]) null)).sendToTarget();
			return;
		}
		AsyncTaskEx.sHandler.obtainMessage(1, new AsyncTaskResult<Result>(task, result)).sendToTarget();
	}
}
