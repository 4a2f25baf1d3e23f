/*
 * Holds package-name prefixes that HookedItem.classifyTrust searches for, case-insensitively,
 * anywhere in a hooker string. A match in the first list gives trust level 1 and a match in the
 * second gives level 2.
 */
package com.baidu.seclab.sps.core;

final class HookSignatures {

	public static String[] antiVirusPackages = new String[] { "com.anguanjia.",
			"com.anyisheng.", "com.avast.", "com.baidu.", "com.ijinshan.",
			"com.kindroid.", "com.lbe.", "com.lenovo.", "com.nqmobile.",
			"com.qihoo360.", "com.tencent.", "project.rising" };
	public static String[] xposedPackages = new String[] { "de.robv.android.xposed." };
}
