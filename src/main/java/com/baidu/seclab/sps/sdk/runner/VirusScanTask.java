/*
 * Sends APK paths to the cloud scan engine and turns its callbacks into listener events. run
 * builds the path list from the flag bits, registers one progress unit per path, stores the
 * credentials and starts the scan. The engine then calls onProgress, which also cancels the engine
 * once the shared scan state is cancelled. It also calls onResult, which maps code 3 to a result,
 * code 2 to a canceled result and any other code to an error.
 */
package com.baidu.seclab.sps.sdk.runner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.baidu.cloudscan.model.ApkInfo;
import com.baidu.cloudscan.model.ScanBatch;
import com.baidu.cloudscan.scan.ScanCallback;
import com.baidu.cloudscan.scan.ScanManager;
import com.baidu.seclab.sps.sdk.ConfigLookup;
import com.baidu.seclab.sps.sdk.ScanEvents;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;
import com.baidu.seclab.sps.sdk.ThreatGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VirusScanTask extends BaseTask implements ScanCallback {

	private ScanManager engine;
	/**
	 * Holds the paths handed to the engine; once the list is non-empty, its size is also the
	 * progress total.
	 */
	List scannedFiles;

	private final String statusMessage = "运行云端病毒查杀引擎...";
	/**
	 * Bit 1 adds the host app's own APK, bit 2 adds system apps and bit 4 adds non-system apps.
	 */
	private int scanFlags;

	public VirusScanTask(Context context, ScanEvents listener, int flag, SpsControllerImpl controller) {
		super(context, listener, controller);
		this.scanFlags = flag;
	}
	
	@Override
	public final int onStart(int scanCount) {
		return 0;
	}

	@Override
	public final int onProgress(int totalCount, int currentCount) {
		
		
		// The total is the path count. Before run fills the list, or while it is empty,
		// currentCount is used instead. The engine's totalCount is not used.
		super.reportProgress(currentCount, statusMessage,(this.scannedFiles == null || this.scannedFiles.size() <= 0) ? currentCount : this.scannedFiles.size());
		
		ScanState scanConfig = null;
		if (null != callback) scanConfig = callback.scanConfig;
		// Cancellation is checked only here, once per progress callback.
		if (scanConfig != null && scanConfig.isCancelled() && this.engine != null)
			this.engine.cancel();

		return 0;
	}

	@Override
	public final int onResult(int scanResult, List scanRes, int causeid) {
		if (scanResult == 3) {
			String status = "";
			status += "扫描成功\n";
			List<ThreatGroup> scanResults = new ArrayList<ThreatGroup>();

			// One group is built per matched item. For example, an app with three matches gives
			// three groups with the same package name, each holding one type-8 threat rated with
			// the app's status.
			for (int num = 0; num < scanRes.size(); num++) {
				ApkInfo res = (ApkInfo) scanRes.get(num);
				for (int j = 0; j < res.matchedItems.size(); j++) {
					ScanBatch b = (ScanBatch) res.matchedItems.get(j);

					ThreatFromAppImp appImp = new ThreatFromAppImp();
					appImp.setPackageName(res.packageName);

					ThreatImp threat = new ThreatImp();
					threat.setType(8);
					threat.setRatingLevel(res.status);
					threat.setDescription(b.batchPath);
					threat.setSummary(b.batchName);

					appImp.addThreat(threat);
					scanResults.add(appImp);
				}
				status += "\n";
			}

			super.reportResult(scanResults, false);
		} else if (scanResult == 2) {
			String status = "取消了";
			super.reportResult(new ArrayList(), true);
		} else {
			super.reportError(-1, "失败了" + causeid);
		}
		return 0;
	}

	@Override
	public final void run() {

		if (!super.canRun())
			return;
		
		Context c = context;
		scannedFiles = new ArrayList();
		if (1 == (scanFlags & 1))
			scannedFiles.add(c.getPackageResourcePath());

		// With only bit 1 set, installed packages are not listed. Any other value walks them;
		// flags 0 walks the list but adds nothing.
		if (scanFlags == 1) {

		} else {
			PackageInfo pi;

			List<PackageInfo> installedPackages = c.getPackageManager()
					.getInstalledPackages(0);
			for (Iterator iter = installedPackages.iterator(); iter.hasNext();) {
				pi = (PackageInfo) iter.next();

				// FLAG_SYSTEM has the value 1, so comparing the masked flags with 1 tests that
				// bit.
				boolean isSystem = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
				boolean shouldAll = (2 == (scanFlags & 2)) ? true : false;
				boolean shouldFilter = (4 == (scanFlags & 4)) ? true : false;
				// For example, flags 6 takes both system and non-system apps, while flags 5 takes
				// the own APK plus non-system apps only.
				if (isSystem ? shouldAll : shouldFilter) {
					// Skips a path already in the list, such as the own APK added by bit 1.
					if (scannedFiles.indexOf(pi.applicationInfo.sourceDir) == -1)
						scannedFiles.add(pi.applicationInfo.sourceDir);

				}
			}

		}
		try {
			// Registers one progress unit per file. Any exception from here on is printed and
			// reported as an error.
			this.callback.addProgress(scannedFiles.size());
			
			this.engine = new ScanManager(c, this);
			engine.saveCredentials(
					ConfigLookup.lookup(c, "24"),
					ConfigLookup.lookup(c, "25"));
			this.engine.scan(scannedFiles);

		} catch (Exception ex) {
			ex.printStackTrace();
			super.reportError(-1, "失败了" + ex);
		}
	}
}
