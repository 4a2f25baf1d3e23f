/*
 * On a touch-down, opens a popup saying a forgotten gesture requires logging in again.
 * forgotGestureListener and gestureHelpListener are passed as its button handlers. The touch is
 * consumed only for ACTION_DOWN.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;

class ForgetGestureTouchListener implements View.OnTouchListener {
	final CheckHandGestureActivity activity;

	ForgetGestureTouchListener(CheckHandGestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			activity.showPopupDialog("取消", "确定", "忘记手势密码，需要重新登录。", activity.forgotGestureListener, activity.gestureHelpListener, false,
					false, true);
			return true;
		} else {
			return false;
		}
	}
}
