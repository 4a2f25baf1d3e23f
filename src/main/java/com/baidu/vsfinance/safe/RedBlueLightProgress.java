/*
 * Drives two floating windows from scan callbacks. onViewShouldAppear shows both in state 1,
 * onSuccess stores the result list, and onViewShouldDisappear switches both to state 3 or 2
 * depending on hasDanger before hiding them. The stored list is the only link between onSuccess
 * and onViewShouldDisappear, so a verdict is shown only if a result arrived before the disappear
 * callback; otherwise both windows close at once.
 */
package com.baidu.vsfinance.safe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.seclab.sps.sdk.ScanCallback;
import com.baidu.seclab.sps.sdk.ThreatGroup;
import com.baidu.seclab.sps.sdk.ThreatInfo2;
import com.daldato.optimizer.module.paysecurity.PaySecurityFloatWindowManager;

import java.util.Iterator;
import java.util.List;

/**
 * 红蓝灯进度条显示和消失的管理
 * 
 * 
 */
public class RedBlueLightProgress implements ScanCallback
{
	private static final String TAG = "RedBlueLightProgress";
	Context context;
	/**
	 * Set by onViewShouldAppear and checked by onViewShouldDisappear, so a disappear callback that
	 * comes without a prior appear does nothing.
	 */
	private boolean progressStarted;
	private List threatList;

	public RedBlueLightProgress(Context context)
	{
		this.context = context;
	}

	@Override
	public boolean onProgress(int curr, String packageName, int total)
	{
		return true;
	}

	@Override
	public void onSuccess(List result, boolean isPartial)
	{
		threatList = result;
	}

	/**
	 * Leaves threatList as it was, so the next disappear callback takes the immediate-hide branch
	 * only if no earlier success stored a list.
	 */
	@Override
	public void onFailure(int errcode, String message)
	{

	}

	@Override
	public void onViewShouldAppear()
	{
		Log.d(TAG, "onViewShouldAppear");

		if (!progressStarted)
		{
			progressStarted = true;
		}

		// 1: 扫描中
		PaySecurityFloatWindowManager.getInstance(context).showStatusWindow(1);

		PaySecurityFloatWindowManager.getInstance(context).showScanWindow(1);
	}

	@Override
	public boolean appStarting()
	{
		return true;
	}

	@Override
	public void onViewShouldDisappear()
	{
		Log.d(TAG, "onViewShouldDisappear");

		if (progressStarted)
		{
			if (threatList != null)
			{
				// 3: 有风险，2: 无风险
				PaySecurityFloatWindowManager.getInstance(context)
						.showStatusWindow(hasDanger(threatList) ? 3 : 2);

				PaySecurityFloatWindowManager
						.getInstance(context)
						.showScanWindow(hasDanger(threatList) ? 3 : 2);

				/**
				 * 正常结束显示结果5秒后消失
				 */
				new Handler(Looper.getMainLooper()).postDelayed(
						new Runnable()
						{
							@Override
							public void run()
							{
								// The handler is bound to the main looper, so both hides run on
								// the main thread 5000 ms later, whatever thread called
								// onViewShouldDisappear.
								PaySecurityFloatWindowManager.getInstance(
										context).hideStatusWindow();

								PaySecurityFloatWindowManager.getInstance(
										context).hideScanWindow();
							}
						}, 5000l);
			}
			else
			{
				// 扫描失败提前结束，马上消失
				PaySecurityFloatWindowManager.getInstance(context)
						.hideStatusWindow();

				PaySecurityFloatWindowManager.getInstance(context)
						.hideScanWindow();
			}

		}

	}

	/**
	 * Walks each ThreatGroup and its ThreatInfo2 entries and returns true at the first security
	 * level of 3 or more. A null or empty list, or any exception while casting or iterating,
	 * yields false, which shows state 2. Example: groups with levels [1,2] and [4] return true on
	 * the third entry.
	 */
	private static final boolean hasDanger(List threats)
	{
		boolean hasTriggerTime = false;
		try
		{
			if (threats != null && !threats.isEmpty())
			{
				// 任一风险等级不低于3即视为有风险
				for (final Iterator groupIterator = threats.iterator(); groupIterator.hasNext(); )
				{
					final ThreatGroup group = (ThreatGroup) groupIterator.next();
					for (final Iterator threatIterator = group.getThreatList().iterator(); threatIterator
							.hasNext();)
					{
						final ThreatInfo2 ti = (ThreatInfo2) threatIterator.next();
						if (ti.getSecurityLevel() >= 3)
						{
							return true;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return hasTriggerTime;
	}
}
