package com.baidu.seclab.sps.sdk.runner;

import android.content.Context;

import com.baidu.seclab.sps.sdk.ScanEvents;
import com.baidu.seclab.sps.sdk.ScanUtils;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;

public final class EngineScanTask extends BaseTask {

	/**
	 * Set by ScanMonitorAdapter so the total is added to controller progress only once.
	 */
	boolean progressReported;
	public EngineScanTask(Context context, ScanEvents listener, SpsControllerImpl controller) {
		super(context, listener, controller);
	}

	@Override
	public final void run() {
		
		if (!super.canRun()) return;

		Context c = context;
			try {
				// Results and errors arrive through the adapter; an exception here is printed and
				// reported as an error.
				ScanUtils.runAntiHook(new ScanMonitorAdapter(this), c);
			} catch (Exception ex) {
				ex.printStackTrace();
				super.reportError(-1, "失败了" + ex);
			}

	}
}
