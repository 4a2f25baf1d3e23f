/*
 * Shows a non-cancelable ScanDialog when the scan view should appear, rewrites its text with a
 * percentage on each progress callback, and dismisses it when the view should disappear. Result
 * and failure callbacks are ignored.
 */
package com.baidu.vsfinance.safe;

import android.app.Dialog;
import android.content.Context;

import com.baidu.seclab.sps.sdk.ScanCallback;
import com.baidu.seclab.sps.sdk.ui.ScanDialog;

import java.util.List;

/**
 * 进度对话框管理
 * 
 * 
 */
public class RotatingProgressBar implements ScanCallback
{

	private ScanDialog progressDlg;
	private Context context;

	public RotatingProgressBar(Context context)
	{
		this.context = context;
	}

	@Override
	public boolean onProgress(int cur, String packageName, int total)
	{
		// The null check skips updates before a dialog exists, and the total check avoids division
		// by zero. cur * 100 / total is integer math, so cur 1 of total 3 shows 33%.
		if (progressDlg != null && total != 0)
		{
			progressDlg.setStatusText(String.format("正在扫描支付环境...%d%%", cur
					* 100 / total));
		}
		return true;
	}

	@Override
	public void onSuccess(List result, boolean isPartial)
	{
	}

	@Override
	public void onFailure(int errcode, String message)
	{
	}

	private static ScanDialog showDlg(Context context)
	{
		ScanDialog dlg;
		// With a null context no dialog is built, and later progress and dismiss calls skip the
		// null.
		if (context == null)
			dlg = null;
		else
		{
			dlg = new ScanDialog(context);
			dlg.setCancelable(false);
			dlg.show();
		}
		return dlg;
	}

	private static void dismissDlg(Dialog dlg)
	{
		if (dlg != null && dlg.isShowing())
			dlg.dismiss();
	}

	@Override
	public void onViewShouldAppear()
	{
		progressDlg = showDlg(context);
	}

	@Override
	public void onViewShouldDisappear()
	{
		dismissDlg(progressDlg);
	}

	@Override
	public boolean appStarting()
	{
		return false;
	}

}
