/*
 * Static helpers for the scan: reading settings from the cs_cloudscan.properties asset, deriving
 * an APK's signing digest, and checking connectivity. The class also holds the flags ScanManager
 * reads and writes. debugMode and cancelled are plain static fields, so every ScanManager in the
 * process shares them.
 */
package com.baidu.cloudscan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 扫描需要的一些工具方法
 *
 */
public class ScanUtils {
	/**
	 * Checked before the asset is read; while these are null or empty, each getter reads the
	 * properties file again.
	 */
	private static String sdkVersion = null; 
	private static String appKey = null;
	private static String appSecret = null;
	public static boolean debugMode = false;
	/**
	 * Set true to request a stop; ScanManager.checkCancelled resets it to false when it throws.
	 */
	public static boolean cancelled = false;
	/**
	 * 60 * 60 * 1000 = 3,600,000 milliseconds.
	 */
	public static long cacheTimeMillis = 60 * 60 * 1000;//默认一小时
	
	public static String getSdkVersion(Context context) {
		String version = "";
		// Never returns null: a missing key gives an empty string.
		if(!TextUtils.isEmpty(sdkVersion)) {
			version = sdkVersion;
		}else {
			version = readProperty(context,"cs_cloudscan.properties","sdk_version");
			if(TextUtils.isEmpty(version)) {
				version = "";
			}
		}
		return version;
	}
	
	/**
	 * Returns null when the key is absent and an empty string when the file cannot be opened or
	 * parsed; the stream is closed either way.
	 */
	private static String readProperty(Context context,String file,String key) {
		String value = "";
		Properties pro = new Properties();
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(file);
			pro.load(inputStream);
			value = pro.getProperty(key);
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}
	
	//取文件名最小的一份签名作为整个apk的签名
	public static String getApkSignatureMd5(String path) {
		// Only non-directory .SF entries whose names start with META-INF count, compared after
		// "META-INF/" is removed, with ties keeping the first seen. For example, CERT.SF and
		// ALIAS.SF give ALIAS.SF. Returns an empty string when there is no such entry or the zip
		// cannot be read, and null when hashing fails.
		String md5 = "";
		ZipFile file = null;
		try {
			file = new ZipFile(path);
			
			Enumeration<? extends ZipEntry> entries = file.entries();
			ZipEntry sfZipEntry = null;
			String minSfName = "";
			while(entries.hasMoreElements()) {
				ZipEntry zipEntry = entries.nextElement();
				String name = zipEntry.getName().trim();
				if(!zipEntry.isDirectory()) {
					if(name.endsWith(".SF") && name.startsWith("META-INF")) {
						name = name.replace("META-INF/", "");
						if(sfZipEntry == null) {
							minSfName = name;
							sfZipEntry = zipEntry;
						}else {
							// compareTo is case-sensitive, so uppercase names sort before
							// lowercase ones.
							if(minSfName.compareTo(name) <= 0) {
								continue;
							}else {
								minSfName = name;
								sfZipEntry = zipEntry;
							}
						}
					}
				}
				
			}
			if(sfZipEntry != null) {
				InputStream stream = null;
				try {
					stream = file.getInputStream(sfZipEntry);
					md5 =  Md5Utils.md5OfStream(stream);
				}finally{
					if(stream != null) {
						stream.close();
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return md5;
	}
	
	public static String getAppSecret(Context context) {
		// Read from the app_secret key of the asset, not from the preferences that
		// ScanManager.saveCredentials writes.
		String value = "";
		if(!TextUtils.isEmpty(appSecret)) {
			value = appSecret;
		}else {
			value = readProperty(context,"cs_cloudscan.properties","app_secret");
			if(TextUtils.isEmpty(value)) {
				value = "";
			}
		}
		return value;
	}
	
	public static String getAppKey(Context context) {
		// Read from the app_key asset entry, with the same caching and empty fallback as the
		// secret.
		String value = "";
		if(!TextUtils.isEmpty(appKey)) {
			value = appKey;
		}else {
			value = readProperty(context,"cs_cloudscan.properties","app_key");
			if(TextUtils.isEmpty(value)) {
				value = "";
			}
		}
		return value;
	}
	
	public static boolean isDebuggable(Context context) {
		// True only for the value "true" in any letter case; a missing file or key gives false.
		String value = readProperty(context,"cs_cloudscan.properties","debuggable");
		return (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("true"));
	}
	
	/**
	 * 检测网络是否为wifi
	 */
	public static boolean isWifiNetwork(Context context) {
		// False when no network is active, even if Wi-Fi is switched on.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null) {
			return false;
		}

		return ConnectivityManager.TYPE_WIFI == networkInfo.getType();
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Needs the network state permission; the active network must be connected, not merely
		// present.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		if (activeNetInfo == null) {
			return false;
		}
		
		return activeNetInfo.isConnected();
	}
  
}
