package com.baidu.vsfinance;

import android.os.Build;

/**
 * 全局配置
 */
public class AppConfig {

	public static String versionName = "1.0";

	/** 渠道，下单时作为来源提交 */
	public static String otherChannel = "";

	/** 临时保存渠道 */
	public static String userName = "";

	/** 手势验证通过后为"true" */
	public static String sessionId = null;

	/** 旧版本手势密码文件，启动时指向应用的files目录 */
	public static String gestureLockPath = "lockinfo";

	public static String pushOldChannelKey = "push_old_channel_id";

	public static String openPushKey = "open_push";

	/** 应用内广播的接收权限（签名级），其他应用发来的广播收不到 */
	public static String broadcastPermission = "com.baidu.vsfinance.permission.BROADCAST";

	/** 离线模式下请求走本地数据 */
	public static boolean offlineMode = false;

	/** 为true时使用系统证书校验 */
	public static boolean payEnabled = true;

	public static String buildUserAgent() {
		return "vsfinance/" + versionName + " (Android " + Build.VERSION.RELEASE + "; "
				+ Build.MODEL + ")";
	}
}
