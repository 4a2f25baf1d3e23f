/*
 * Shares mutable static state across the whole process: debug flags, a request counter and a
 * name-keyed table of open Activities. It also reads a fixed set of public request parameters from
 * the private preferences file "sfbaseuser", which other classes also write.
 */
package com.evlavo.thirdtrade.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class GlobalParams {

	/** 短信广播收到 */
	public static String		OP_RECEIVED			= "android.provider.Telephony.OP_RECEIVED";
	/** debug状态 */
	public static boolean		DEBUGFLAG			= false;
	/** debug状态，加解密调试用 */
	public static boolean		DebugEncryFlag		= false;

	public static boolean		DEBUGFLAGInner		= false;
	/** 全局请求次数,初始化为0 */
	public static int			RequestSum			= 0;
	/** 当前程序管理界面的Activity表 */
	public static Map<String, Activity>	mActivities		= new HashMap<String, Activity>();

	/**
	 * Copies ten stored values into a new map under request-facing keys, reading each one through
	 * getSf. A key that was never stored maps to an empty string.
	 */
	public static final Map<String, String> getPubParams(Context ctx) {
		SharedPreferences sf = getSf(ctx);
		Map<String, String> pubs = new HashMap<String, String>();
		pubs.put("version", sf.getString("SFfirstVersion-1", ""));
		pubs.put("channelId", sf.getString("SFfirstChanneIdId", ""));
		pubs.put("productId", sf.getString("SFfirstProductId", ""));
		pubs.put("parPhoneModel", sf.getString("SFfirstParPhoneModel", ""));
		pubs.put("subPhoneModel", sf.getString("SFfirstSubPhoneModel", ""));
		pubs.put("token", sf.getString("SFfirstUUid", ""));
		pubs.put("iVer", sf.getString("SFfirstIVer", ""));
		pubs.put("corpId", sf.getString("SFfirstcorpId", ""));
		pubs.put("coopId", sf.getString("SFfirstCoopId", ""));
		pubs.put("actionId", sf.getString("SFfirstactionId", ""));
		return pubs;

	}
	
	/**
	 * Each call opens the same file in private mode, so getPubParams and the RSA secret writer in
	 * HBBindCardUtil read and write one shared store.
	 */
	public static final SharedPreferences getSf(Context context){
		SharedPreferences sp = context.getSharedPreferences("sfbaseuser", Context.MODE_PRIVATE);
		return sp;
	}

}
