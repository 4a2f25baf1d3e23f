package com.baidu.cloudscan.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Turns ScanManager message codes into callback calls on the looper's thread.
 */
class ScanHandler extends Handler {
	final ScanManager manager;

	ScanHandler(ScanManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		ScanCallback scanCallback = manager.callback;
		// The callback is read on every message, so a null callback silently drops events.
		if (scanCallback == null) {
			return;
		}
		switch (paramMessage.what) {
		case 0: {
			scanCallback.onStart(paramMessage.arg1);
			break;
		}
		case 1: {// failure 设置失败
			// For failures and cancels, arg1 carries the error code in the score slot.
			scanCallback.onResult(1, null, paramMessage.arg1);
			break;
		}
		case 2: {// cancel
			scanCallback.onResult(2, null, paramMessage.arg1);
			break;
		}
		case 3: {// scanResults
			// Successful results always report a score of 200.
			scanCallback.onResult(3, (List) paramMessage.obj, 200);
			break;
		}
		case 4: {// onProgress
			scanCallback.onProgress(paramMessage.arg1, paramMessage.arg2);
			break;
		}

		}
	}

}
