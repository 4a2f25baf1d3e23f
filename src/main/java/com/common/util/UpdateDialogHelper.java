package com.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 新版本提示框：立即更新打开下载地址
 */
public class UpdateDialogHelper {

	private final Activity activity;

	public UpdateDialogHelper(Activity activity) {
		this.activity = activity;
	}

	public void showUpdateDialog(final Activity context, final String downloadUrl, String version, String hints) {
		if (context.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + version)
				.setMessage(hints)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!StringUtils.isEmpty(downloadUrl)) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
						}
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
