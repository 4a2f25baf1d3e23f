package com.baidu.vsfinance;

import android.os.Handler;

/**
 * 界面间共享的全局值
 */
public class AppGlobals {

	public static Handler handler;

	/** 进入购买流程的入口 */
	public static String entrySource = "";
}
