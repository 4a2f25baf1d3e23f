/*
 * Dispatches AsyncTaskEx messages on the handler's thread: message 1 finishes the task with
 * data[0], message 2 passes all the data to onProgressUpdate, and message 3 calls onCancelled.
 * These codes match the task's MESSAGE_POST constants.
 */
package com.common.async_http;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void handleMessage(Message msg) {
		AsyncTaskResult result = (AsyncTaskResult) msg.obj;
		switch (msg.what) {

		// result
		case 1:
			result.task.finish(result.data[0]);
			break;
		// progress
		case 2:
			result.task.onProgressUpdate(result.data);
			break;
		// cancel
		case 3:
			result.task.onCancelled();
			break;
		default:
		    break;
		}
	}
}
