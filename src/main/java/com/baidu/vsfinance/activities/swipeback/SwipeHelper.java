package com.baidu.vsfinance.activities.swipeback;

import android.app.Activity;

/**
 * 侧滑返回的辅助对象，持有所属的界面
 */
class SwipeHelper {

	final Activity activity;

	SwipeHelper(Activity activity) {
		this.activity = activity;
	}
}
