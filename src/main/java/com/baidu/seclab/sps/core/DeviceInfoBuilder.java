/*
 * Builds a JSON object of device identifiers: device ID, subscriber ID, Android ID, model and
 * Android release. Each value is stored under a key name returned by ConfigLookup.lookup. An
 * exception stops the filling, and the partly filled object is returned.
 */
package com.baidu.seclab.sps.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.seclab.sps.sdk.ConfigLookup;

import org.json.JSONObject;

public final class DeviceInfoBuilder {
	public static JSONObject buildDeviceInfo(Context context) {
		JSONObject deviceInfo = new JSONObject();
		try {
			deviceInfo.put(ConfigLookup.lookup(context, "16"),
					ConfigLookup.getDeviceId(context));
			deviceInfo.put(ConfigLookup.lookup(context, "17"),
					ConfigLookup.getSubscriberId(context));
			// The Android ID is read from Settings.Secure; an empty string is stored when the
			// context is null or the value is empty.
			deviceInfo
					.put(ConfigLookup.lookup(context, "18"),
							TextUtils
									.isEmpty(context != null ? android.provider.Settings.Secure
											.getString(
													context.getContentResolver(),
													"android_id")
											: "") ? "" : context != null ? android.provider.Settings.Secure
											.getString(
													context.getContentResolver(),
													"android_id")
											: "");
			// An empty Build.MODEL is replaced by the text "Emulator?".
			deviceInfo.put(ConfigLookup.lookup(context, "19"),
					TextUtils.isEmpty(android.os.Build.MODEL) ? "Emulator?"
							: android.os.Build.MODEL);
			// Stored as "Android:" followed by Build.VERSION.RELEASE.
			deviceInfo.put(ConfigLookup.lookup(context, "20"),
					String.format("%s:%s", new Object[] { "Android",
							android.os.Build.VERSION.RELEASE }));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}
}
