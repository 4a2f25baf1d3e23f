/*
 * Turns hook-scan engine callbacks into EngineScanTask reports: failures become task errors and
 * progress is forwarded. On success, each non-null ScanEntry becomes a group holding one threat.
 * The adapter shares the task's progressReported flag and controller, so the engine total is added
 * to the controller once, on the first progress call with a positive total.
 */
package com.baidu.seclab.sps.sdk.runner;

import android.text.TextUtils;

import com.baidu.seclab.sps.bag.ScanMonitor;
import com.baidu.seclab.sps.core.ScanEntry;
import com.baidu.seclab.sps.sdk.ThreatInfo2;

import java.util.ArrayList;
import java.util.List;

final class ScanMonitorAdapter implements ScanMonitor {

	final EngineScanTask task;

	ScanMonitorAdapter(EngineScanTask task) {
		this.task = task;
	}

	@Override
	public final void onFailure(int type, String message) {
		task.reportError(type, message);
	}

	@Override
	public final boolean onProgress(int progress, String message, int total) {
		if (!task.progressReported && total > 0) {
			task.callback.addProgress(total);
			task.progressReported = true;
		}
		task.reportProgress(progress, message, total);

		// stop the scan once it has been cancelled
		boolean canceled = task.callback.scanConfig.isCancelled();
		// Returning false tells the engine to stop. The scan state is read here without a null
		// check, so a controller and its scan state must exist.
		return !canceled;
	}

	@Override
	public final void onSuccess(Object scanResult) {

		List<ThreatFromAppImp> threatFromAppList = new ArrayList<ThreatFromAppImp>();
		// Anything that is not a List, including null, gives an empty result list.
		if (null != scanResult && scanResult instanceof List) {
			for (Object app : (List) scanResult) {
				if (null != app) {

					// Each non-null element must be a ScanEntry, or the cast throws
					// ClassCastException.
					ScanEntry entry = (ScanEntry) app;
					ThreatFromAppImp threatFromApp = new ThreatFromAppImp();

					ThreatInfo2 tmpThreat = ThreatImp.getPlaceHolder();
					if (null == tmpThreat) tmpThreat = ThreatImp.getPlaceHolder();
					
					threatFromApp.setPackageName(entry.name);

					ThreatImp threat = new ThreatImp();
					threat.setRatingLevel(entry.level);
					threat.setType(entry.type);
					// An empty hooker or hookee field falls back to the placeholder's empty
					// summary or description.
					threat.setSummary(TextUtils.isEmpty(entry.hooker) ? tmpThreat.getSummary() : entry.hooker);
					threat.setDescription(TextUtils.isEmpty(entry.hookee) ? tmpThreat.getDescription() : entry.hookee);

					threatFromApp.addThreat(threat);
					threatFromAppList.add(threatFromApp);
				}
			}
		}
		task.reportResult(threatFromAppList, false);
	}
}
