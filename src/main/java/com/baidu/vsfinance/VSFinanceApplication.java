package com.baidu.vsfinance;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.tsz.afinal.FinalDb;

import java.io.File;

/**
 * 应用入口：创建并连接运行时对象
 */
public class VSFinanceApplication extends Application {

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		AppRuntime.getInstance().setContext(appContext);
		AppRuntime.mainHandler = new Handler(Looper.getMainLooper());
		AppRuntime.handler = AppRuntime.mainHandler;
		AppGlobals.handler = AppRuntime.mainHandler;
		AppRuntime.requestQueue = Volley.newRequestQueue(appContext);
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(appContext));
		}
		AppRuntime.imageLoader = loader;
		AppRuntime.database = FinalDb.create(appContext, "afinal.db", false, 4, null);
		AppConfig.gestureLockPath = new File(getFilesDir(), "lockinfo").getPath();
		try {
			AppConfig.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
