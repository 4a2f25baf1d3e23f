/*
 * Pairs a task with varargs data for a handler message; a result travels as data[0].
 */
package com.common.async_http;

class AsyncTaskResult<Data> {

	final AsyncTaskEx task;
	final Data[] data;

	AsyncTaskResult(AsyncTaskEx task, Data... data) {
		this.task = task;
		this.data = data;
	}

}
