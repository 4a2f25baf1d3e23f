/*
 * Runs scan steps as Runnables that share the application context, the controller whose scan state
 * decides whether a run may start, and the listener that receives errors, progress and results.
 * Subclasses call canRun at the start of run(), then report through the three final report
 * methods. Each report method does nothing when no listener was given.
 */
package com.baidu.seclab.sps.sdk.runner;

import android.content.Context;

import com.baidu.seclab.sps.sdk.ScanEvents;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTask implements Runnable {

	protected final int taskType;
	
	protected Context context;
	SpsControllerImpl callback;
	private ScanEvents listener;
	
	public BaseTask(Context context, ScanEvents listener, SpsControllerImpl controller) {
		
		this.taskType = 1;
		
		// The application context is kept instead of the caller's context. A null context stays
		// null, and canRun then returns false.
		if (null != context) this.context = context.getApplicationContext();
		this.callback = controller;
		this.listener = listener;
		
	}

	
	public final void reportError(int errorCode, String errorMessage) {
		if (null != listener) {
			toString();
			listener.onError(errorCode, errorMessage);
		}
	}

	public final void reportProgress(int progress, String message,
			int total) {
		// The task's toString() goes to the listener as the third argument, and total is not
		// forwarded.
		if (null != listener) listener.onEvent(progress, message, toString());
	}

	public final void reportResult(List threatGroupArrayList, boolean canceled) {
		if (null != listener) {
			toString();
			listener.onResult(threatGroupArrayList, canceled);
		}
	}


	// util 
	
	final boolean canRun() {
		
		// The checks run in order: no context; a nonzero progress value, reported as an error
		// code; cancellation, reported as an empty canceled result; and running plus finished,
		// reported as an empty normal result. Each of these reports once and stops the task. With
		// no controller or no scan state, the task runs.
		if (null == context) return false;
		
		ScanState scanConfig = null;
		if (null != callback) scanConfig = callback.scanConfig;
		
		if (null != scanConfig) {
			if (scanConfig.hasProgress()) {
				reportError(scanConfig.getProgress(),"");
				return false;
			}
		
			if (scanConfig.isCancelled()) {
				reportResult(new ArrayList(), true);
				return false;
			}
	
			if (scanConfig.isRunning() && scanConfig.isFinished()) {
				reportResult(new ArrayList(), false);
				return false;
			}
			
		}
		
		return true;
	}

}
