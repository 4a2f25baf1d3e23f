package com.baidu.vsfinance;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.FinalDb;

/**
 * 运行时共享对象，由VSFinanceApplication启动时创建
 */
public class AppRuntime {

	private static AppRuntime instance = new AppRuntime();

	/** 主线程Handler */
	public static Handler mainHandler;

	public static Handler handler;

	public static RequestQueue requestQueue;

	public static FinalDb database;

	public static ImageLoader imageLoader;

	private Context context;

	/** 登录等流程结束后由首页打开的界面 */
	private Intent pendingIntent;

	public static AppRuntime getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setPendingIntent(Intent intent) {
		pendingIntent = intent;
	}

	/**
	 * 取出并清除待打开的界面
	 */
	public Intent takePendingIntent() {
		Intent intent = pendingIntent;
		pendingIntent = null;
		return intent;
	}
}
