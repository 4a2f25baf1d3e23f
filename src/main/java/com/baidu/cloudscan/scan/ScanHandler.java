/*
 * Relays messages posted by ScanManager to its callback on the looper the handler was built with,
 * turning each message code into one callback call. The callback is read from the manager at every
 * message, so while it is null, messages are dropped.
 */
package com.baidu.cloudscan.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

class ScanHandler extends Handler {
	final ScanManager manager;

	ScanHandler(ScanManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		ScanCallback scanCallback = manager.callback;
		if (scanCallback == null) {
			return;
		}
		switch (msg.what) {
		case 0: {
			scanCallback.onStart(msg.arg1);
			break;
		}
		case 1: {// failure 设置失败
			// For failures and cancels, arg1 carries the code ScanManager chose, e.g. 1003 when
			// there is no network.
			scanCallback.onResult(1, null, msg.arg1);
			break;
		}
		case 2: {// cancel
			scanCallback.onResult(2, null, msg.arg1);
			break;
		}
		case 3: {// scanResults
			// The score handed over with results is fixed at 200.
			scanCallback.onResult(3, (List) msg.obj, 200);
			break;
		}
		case 4: {// onProgress
			scanCallback.onProgress(msg.arg1, msg.arg2);
			break;
		}

		}
	}

}
