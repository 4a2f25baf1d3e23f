/*
 * Hands out one shared AntiHookScanner, created when the class loads, through the AntiHookInf
 * interface.
 */
package com.baidu.seclab.sps.core;

import com.baidu.seclab.sps.bag.AntiHookInf;

public final class AntiHookProvider {
	private static AntiHookScanner antiHookScanner = new AntiHookScanner();

	public static AntiHookInf getInstance() {
		return antiHookScanner;
	}

}
