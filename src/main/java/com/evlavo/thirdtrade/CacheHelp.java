package com.evlavo.thirdtrade;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 请求结果的文件缓存，以URL的md5为文件名，存于应用的缓存目录
 */
public class CacheHelp {

	/**
	 * 缓存文件存在且未超过cacheTime毫秒时返回其内容，否则返回null
	 */
	public static InputStream hasCacheInTime(String url, long cacheTime,
			Context context) {
		File file = cacheFile(url, context);
		if (file.exists()
				&& System.currentTimeMillis() - file.lastModified() < cacheTime) {
			try {
				return new FileInputStream(file);
			} catch (FileNotFoundException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * 保存内容并返回缓存文件的内容；写入失败时返回null
	 */
	public static InputStream saveCacheFile(String url, InputStream in,
			Context context) {
		File file = cacheFile(url, context);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
			out = null;
			in.close();
			return new FileInputStream(file);
		} catch (IOException e) {
			HbLog.logDebug("CacheHelp", url + " " + e);
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
			try {
				in.close();
			} catch (IOException ignored) {
			}
			file.delete();
			return null;
		}
	}

	private static File cacheFile(String url, Context context) {
		return new File(context.getCacheDir(), MD5Utils.toMD5(url));
	}
}
