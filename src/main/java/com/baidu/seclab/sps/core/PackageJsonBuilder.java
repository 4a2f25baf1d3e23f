/*
 * Builds a JSON object with this app's package name and the value ConfigLookup.getPackageDigest
 * returns for it, under keys from ConfigLookup.lookup. A null context gives an empty object, and
 * an exception leaves a partial one.
 */
package com.baidu.seclab.sps.core;

import android.content.Context;

import com.baidu.seclab.sps.sdk.ConfigLookup;

import org.json.JSONObject;

public final class PackageJsonBuilder {
	public static JSONObject buildPackageInfo(Context context) {
		JSONObject packageInfo = new JSONObject();
		try {
			if (context != null) {
				packageInfo.put(ConfigLookup.lookup(context, "8"),
						context.getPackageName());
				packageInfo.put(ConfigLookup.lookup(context, "6"),
						ConfigLookup.getPackageDigest(context, context.getPackageName()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageInfo;
	}
}
