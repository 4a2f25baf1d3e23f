package com.baidu.vsfinance;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.Volley;
import com.baidu.vsfinance.models.Fund;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.tsz.afinal.FinalDb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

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

	/** 基金超市当前类型（-1为全部）在本地库中的基金 */
	private List<Fund> funds;
	private int fundType = -1;

	/**
	 * 从本地库读出该类型的基金，-1为全部类型
	 */
	public void loadFundsByType(int type) {
		fundType = type;
		funds = new ArrayList<Fund>();
		for (Fund fund : AppRuntime.database.findAll(Fund.class)) {
			if (type == -1 || String.valueOf(type).equals(fund.getFund_type())) {
				funds.add(fund);
			}
		}
	}

	public List<Fund> getFundsSortedBy1() {
		return getFundsSortedBy(1);
	}

	public List<Fund> getFundsSortedBy2() {
		return getFundsSortedBy(2);
	}

	public List<Fund> getFundsSortedBy3() {
		return getFundsSortedBy(3);
	}

	public List<Fund> getFundsSortedBy4() {
		return getFundsSortedBy(4);
	}

	/**
	 * 按第n个排行的收益降序排列的副本：货币型依次为七日年化、万份收益、年收益、三月收益，其他类型为年、三月、月、日收益
	 */
	private List<Fund> getFundsSortedBy(final int n) {
		loadFundsByType(fundType);
		List<Fund> sorted = new ArrayList<Fund>(funds);
		Collections.sort(sorted, new Comparator<Fund>() {
			@Override
			public int compare(Fund f1, Fund f2) {
				return Float.compare(hb(f2), hb(f1));
			}

			private float hb(Fund f) {
				String[] values = { f.getHb1(), f.getHb2(), f.getHb3(), f.getHb4(), f.getHb5(), f.getHb6() };
				String value = values[(fundType == 0 ? 6 : 4) - n];
				return value == null || value.length() == 0 ? 0f : Float.valueOf(value);
			}
		});
		return sorted;
	}
}
