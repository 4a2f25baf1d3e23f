/*
 * Wraps an Android Context in a holder; getInstance builds a new holder on every call and keeps
 * none.
 */
package com.baidu.cloudscan.context;

import android.content.Context;

public final class ContextHolder {
	public Context context;
	private ContextHolder(Context context) {
		this.context = context;
	}
	public synchronized static ContextHolder getInstance(Context context) {
		ContextHolder contextHolder;
		contextHolder = new ContextHolder(context);
		return contextHolder;
	}
}
