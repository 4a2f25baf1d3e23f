package com.evlavo.thirdtrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evlavo.thirdtrade.common.GlobalParams;

import java.util.UUID;

/**
 * 公共参数的初始化，写入GlobalParams.getPubParams读取的"sfbaseuser"配置
 */
public class InitParams {
	private final Context mContext;
	private final SharedPreferences mSf;

	public InitParams(Context context) {
		mContext = context;
		mSf = GlobalParams.getSf(context);
	}

	/**
	 * 还没有生成过token时为首次启动
	 */
	public boolean isFirstStart() {
		return !mSf.contains("SFfirstUUid");
	}

	/**
	 * 写入版本号、机型、系统版本和本机token
	 */
	public void initNetPublicParams() {
		String version = "";
		try {
			version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSf.edit().putString("SFfirstVersion-1", version)
				.putString("SFfirstParPhoneModel", Build.MANUFACTURER)
				.putString("SFfirstSubPhoneModel", Build.MODEL)
				.putString("SFfirstIVer", Build.VERSION.RELEASE)
				.putString("SFfirstUUid", UUID.randomUUID().toString()).commit();
	}

	/**
	 * 本机token，请求中的tokenId
	 */
	public String getToken() {
		return mSf.getString("SFfirstUUid", "");
	}
}
