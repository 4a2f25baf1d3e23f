/*
 * Names each new thread AsyncTask # plus a counter starting at 1. The counter is separate from the
 * other factory's, so thread names can repeat across the two pools.
 */
package com.common.async_http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
	private final AtomicInteger mCount = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
	}
}
