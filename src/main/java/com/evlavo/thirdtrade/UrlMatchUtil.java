package com.evlavo.thirdtrade;

import android.content.Context;

import com.evlavo.thirdtrade.common.GlobalParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求地址拼接。服务器地址是公开的字段，可在运行时改为别的服务器。
 */
public class UrlMatchUtil {

	/** 线上环境服务器地址 */
	public static String basePath = "https://thirdtrade.example/hb/";
	/** 测试环境服务器地址 */
	public static String testBasePath = "https://thirdtrade-test.example/hb/";

	/**
	 * GlobalParams.DEBUGFLAG为true时用测试环境
	 */
	public static String getBasepath() {
		return GlobalParams.DEBUGFLAG ? testBasePath : basePath;
	}

	/**
	 * 银行图标所在路径
	 */
	public static String getBasepath2() {
		return getBasepath() + "bankicon/";
	}

	/**
	 * 拼接URL，带上公共参数
	 */
	public static String urlUtilOnPublicP(String basePath, String path,
			Map<String, String> maps, Context context) {
		Map<String, String> all = new HashMap<String, String>(
				GlobalParams.getPubParams(context));
		all.putAll(maps);
		return urlUtilUnPublicP(basePath, path, all);
	}

	/**
	 * 拼接URL，只带传入的参数
	 */
	public static String urlUtilUnPublicP(String basePath, String path,
			Map<String, String> maps) {
		StringBuilder url = new StringBuilder(basePath).append(path);
		char sep = '?';
		for (Map.Entry<String, String> e : maps.entrySet()) {
			url.append(sep).append(e.getKey()).append('=').append(encode(e.getValue()));
			sep = '&';
		}
		return url.toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
