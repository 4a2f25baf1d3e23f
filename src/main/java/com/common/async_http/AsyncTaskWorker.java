/*
 * Callable base class; execute fills in its params field before the pool runs call.
 */
package com.common.async_http;

import java.util.concurrent.Callable;

abstract class AsyncTaskWorker<Params, Result> implements Callable<Result> {
	Params[] params;
}
