/*
 * Acts as a trampoline for a link whose data URI carries fund_code and vendor_id. It inspects up
 * to ten running tasks, then opens the fund detail screen, brings back a listed in-progress
 * screen, or parks the detail intent as pending and launches the app's entry activity. It finishes
 * itself right after deciding, so it never stays on screen.
 */
package com.baidu.vsfinance.activities;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;

import java.util.List;

public class ViewActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initTitleBar();
		finish();
	}
	private void initTitleBar() {
		ComponentName topActivityName = null;
		boolean isHomeStart = false;
		Intent intent = getIntent();
		if (hasRequiredParams(intent)) {
			ActivityManager amanager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfos = amanager.getRunningTasks(10);
			// isHomeStart becomes true if any task's base is HomeActivity; topActivityName keeps
			// the last task whose top class appears in the list below.
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
				if (TextUtils.equals(HomeActivity.class.getName(),
						taskInfo.baseActivity.getClassName())) {
					isHomeStart = true;
				}
				// 栈顶为以下页面之一时，直接将该页面带回前台
				String topActivityTemp = "com.baidu.vsfinance.activities.BaiduLoginActivity;"
						+ "com.baidu.vsfinance.activities.BaiduLoginAgainActivity;"
						+ "com.baidu.vsfinance.activities.OpenAccountActivity;"
						+ "com.baidu.vsfinance.activities.SetupPaspActivity;"
						+ "com.baidu.vsfinance.activities.BindCardActivity;"
						+ "com.evlavo.thirdtrade.ui.HBDoActivity;"
						+ "com.hxcr.chinapay.activity.Initialize;"
						+ "com.hxcr.chinapay.activity.InfoMain;"
						+ "com.hxcr.chinapay.activity.ResultInfo;"
						+ "com.hxcr.chinapay.activity.HelpMain;"
						+ "com.hxcr.chinapay.activity.SustainBankList;"
						+ "com.hxcr.chinapay.activity.SubmitSujestion;";
				// A substring test on the semicolon-joined names, so a class name matches wherever
				// it occurs in that string.
				if (topActivityTemp.indexOf(taskInfo.topActivity.getClassName()) != -1) {
					topActivityName = taskInfo.topActivity;
				}
			}
			// With the home screen already running, a listed top screen is resumed as is instead
			// of opening fund details, so an ongoing login, account or payment flow is not
			// covered.
			if (isHomeStart) {
				if (topActivityName == null) {
					Intent detailIntent = buildDetailIntent(intent);
					startActivity(detailIntent);
				} else {
					Intent detailIntent = new Intent();
					detailIntent.setComponent(topActivityName);
					// SINGLE_TOP lets an instance already on top receive the intent instead of a
					// new copy being created.
					detailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(detailIntent);
				}
			} else {
				// Without the home screen, the app starts from its launcher entry and the detail
				// intent is stored in AppRuntime as the pending intent.
				Intent detailIntent = buildDetailIntent(intent);				
				AppRuntime.getInstance().setPendingIntent(detailIntent);
				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage(getPackageName());
				startActivity(launchIntent);
				
			}
		} else {
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * True only when the intent has a data URI whose fund_code and vendor_id are both non-empty; a
	 * URI with fund_code alone fails.
	 */
	private boolean hasRequiredParams(Intent intent) {
		boolean result = false;
		if (intent != null && (intent.getData() != null)) {
			String fundCode = intent.getData().getQueryParameter("fund_code");
			String vendorId = intent.getData().getQueryParameter("vendor_id");
			if (!TextUtils.isEmpty(fundCode) && !TextUtils.isEmpty(vendorId)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Copies the two query values into FundDetailActivity extras, renaming fund_code to fundCode
	 * while vendor_id keeps its name.
	 */
	private Intent buildDetailIntent(Intent intent) {
		Uri uri = intent.getData();
		Intent detailIntent = new Intent(this, FundDetailActivity.class);	
		detailIntent.putExtra("fundCode",
				uri.getQueryParameter("fund_code"));
		detailIntent.putExtra("vendor_id",
				uri.getQueryParameter("vendor_id"));
		return detailIntent;
	}
}
