/*
 * Checks the installed package with the dex verification and reports a tamper threat for the host
 * app when the check says so. After canRun passes, it registers one progress unit and reports
 * progress 1 of 1. It then reports a non-canceled result holding either one group or an empty
 * list.
 */
package com.baidu.seclab.sps.sdk.runner;

import android.content.Context;

import com.baidu.seclab.sps.sdk.ScanEvents;
import com.baidu.seclab.sps.sdk.ScanUtils;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;

import java.util.ArrayList;
import java.util.List;

public final class TamperCheckTask extends BaseTask {

	public TamperCheckTask(Context context, ScanEvents listener, SpsControllerImpl controller) {
		super(context,listener, controller);
	}
	
	@Override
	public final void run() {
		Context c = this.context;
		
		if (!super.canRun()) return;
		
		this.callback.addProgress(1);
		// True means a threat is reported. An exception from this call is not caught here, so it
		// leaves run before either report is made.
		boolean unsafe = ScanUtils.verifyDex(c);
		if (unsafe) {
			ThreatFromAppImp threatFromApp = new ThreatFromAppImp();
			threatFromApp.setPackageName(c.getPackageName());

			ThreatImp threat = new ThreatImp();
			// Type 1 keeps this threat apart from the debug check's type 2; both checks use rating
			// 4.
			threat.setType(1);
			threat.setRatingLevel(4);
			threat.setDescription("对安装包进行了恶意篡改");
			threat.setSummary("恶意篡改");

			threatFromApp.addThreat(threat);

			super.reportProgress(1, null, 1);
			List<ThreatFromAppImp> threatFromAppList = new ArrayList<ThreatFromAppImp>();
			threatFromAppList.add(threatFromApp);
			super.reportResult(threatFromAppList, false);
		} else {
			super.reportProgress(1, null, 1);
			super.reportResult(new ArrayList(), false);
		}
	}
}
