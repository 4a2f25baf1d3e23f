package com.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Process-wide singleton answering questions about the device's state.
 */
public class DeviceInfoHelper 
{

	protected static DeviceInfoHelper instance = null;

	public synchronized static DeviceInfoHelper getInstance()
	{
		if (instance == null) {
			instance = new DeviceInfoHelper();
		}
		return instance;
	}

	/**
	 * Whether the active network is connected; false when there is none.
	 */
	public boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public boolean isNetworkConnected(Context context)
	{
		return isNetworkAvailable(context);
	}
}
