/*
 * Callable that the future runs on a pool thread: it raises the thread's priority to foreground,
 * then calls the task's doInBackground with the params set by execute.
 */
package com.common.async_http;

class AsyncTaskExWorker extends AsyncTaskWorker {

	final AsyncTaskEx task;

	AsyncTaskExWorker(AsyncTaskEx executor) {
		task = executor;
	}

	@Override
	public Object call() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);

		return task.doInBackground(params);
	}
}
