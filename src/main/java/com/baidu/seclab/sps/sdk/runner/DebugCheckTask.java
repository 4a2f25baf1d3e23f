/*
 * Runs the anti-debug check and reports at most one debug threat for the host app. After canRun
 * passes, it registers one progress unit with the controller and reports progress 1 of 1. It then
 * reports a non-canceled result list, which is empty when the check returned an empty or null
 * string or threw.
 */
package com.baidu.seclab.sps.sdk.runner;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.seclab.sps.sdk.ScanEvents;
import com.baidu.seclab.sps.sdk.ScanUtils;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;

import java.util.ArrayList;
import java.util.List;

public final class DebugCheckTask extends BaseTask {

	private boolean deepCheck;

	public DebugCheckTask(Context context, ScanEvents listener, SpsControllerImpl controller, boolean deepCheck) {
		super(context, listener, controller);
		this.deepCheck = deepCheck;
	}

	@Override
	public final void run() {
		Context c = this.context;
		
		if (!super.canRun()) return;
		
		String debugBy = "";
		
			try {
				this.callback.addProgress(1);
				String debugFlag = ScanUtils.runAntiDebug(c, deepCheck);
				// A null result becomes an empty string, so the isEmpty test below alone decides
				// whether a threat is built.
				debugBy = TextUtils.isEmpty(debugFlag) ? "" : debugFlag;
			} catch (Exception ex) {

				ex.printStackTrace();
			}
			super.reportProgress(1, null, 1);
			List<ThreatFromAppImp> threatFromAppList = new ArrayList<ThreatFromAppImp>();
			// The threat has type 2 and rating 4, and the string returned by the check goes into
			// its description.
			if (!TextUtils.isEmpty(debugBy)) {
				ThreatFromAppImp threatFromApp = new ThreatFromAppImp();
				threatFromApp.setPackageName(c.getPackageName());

				ThreatImp threat = new ThreatImp();
				threat.setType(2);
				threat.setRatingLevel(4);
				threat.setDescription(String
						.format("Debugged by %s", debugBy));
				threat.setSummary("调试威胁");

				threatFromApp.addThreat(threat);

				threatFromAppList.add(threatFromApp);

			}
			super.reportResult(threatFromAppList, false);
	}

}
