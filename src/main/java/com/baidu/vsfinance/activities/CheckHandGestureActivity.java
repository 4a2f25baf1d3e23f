/*
 * Checks the user's unlock gesture against the encrypted one stored in the database row for the
 * signed-in account. onCreate loads that row and closes the screen if it is missing, and the
 * gesture view then calls onInput with each drawn pattern. A match resets the try counter and acts
 * on the launching extras. A miss lowers the counter, and when it runs out the stored gesture
 * becomes "-1", the gesture switch preference is removed and a dialog leads on. lockInfo is the
 * shared state each step reads and writes back.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.util.NewAES;
import com.baidu.vsfinance.util.ToastHelper;
import com.baidu.vsfinance.views.LockDotHintView;
import com.baidu.vsfinance.views.NinePointLineView;
import com.baidu.vsfinance.views.StringInputListener;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckHandGestureActivity extends RootActivity implements StringInputListener {

	private LinearLayout gestureContainer;
	private NinePointLineView gestureView;
	private LockDotHintView dotHintView;
	private TextView errorText;
	private LockInfo lockInfo;
	boolean pendingLock = false;

	final boolean lockInfoExists() {
		List<LockInfo> configs = AppRuntime.database.findAllByWhere(LockInfo.class, "account" + "='" + SapiAccountManager.getInstance().getSession("uid") + "'");
		return !(configs == null || configs.size() == 0);
	}

	private View.OnClickListener logoutListener = new HandGestureDismissListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		shouldLock = false;
		setContentView(R.layout.activity_gesture_modify);

		dotHintView = (LockDotHintView) findViewById(R.id.dot_hint_view);
		dotHintView.setTag(0);
		gestureContainer = (LinearLayout) findViewById(R.id.gesture_container);
		TextView displayName = (TextView) findViewById(R.id.displayname);
		String name = "欢迎回来，" + '\n' + SapiAccountManager.getInstance().getSession("displayname");

		// Placeholder so lockInfo is set before the lookup; the stored row replaces it below.
		lockInfo = new LockInfo(SapiAccountManager.getInstance().getSession("uid"), "");
		if (!lockInfoExists()) {
			Toast.makeText(getApplicationContext(), "亲，登录信息有误请重新登录一下", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		List<LockInfo> configList = AppRuntime.database.findAllByWhere(LockInfo.class, "account" + "='" + SapiAccountManager.getInstance().getSession("uid") + "'");
		if (configList == null || configList.size() <= 0) {
			Toast.makeText(getApplicationContext(), "亲，登录信息有误请重新登录一下", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		lockInfo = configList.get(0);
		if (lockInfo == null) {
			Toast.makeText(getApplicationContext(), "亲，登录信息有误请重新登录一下", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// Clamps a stored counter above the maximum down to it, so the remaining-tries text never
		// shows more than MAX_TRY_TIME.
		if (lockInfo.getTryTime() > LockInfo.MAX_TRY_TIME) {
			lockInfo.setTryTime(LockInfo.MAX_TRY_TIME);
		}
		displayName.setText(name);

		errorText = (TextView) findViewById(R.id.error_text);
		gestureView = (NinePointLineView) findViewById(R.id.gesture_view);

		// The remaining-tries warning appears only after at least one miss, that is, when the
		// counter is below the maximum.
		if (lockInfo.getTryTime() < LockInfo.MAX_TRY_TIME) {
			updateErrorText(1);
		} else {
			updateErrorText(0);
		}

		TextView forgetButton = (TextView) findViewById(R.id.check_gesture_forget);
		forgetButton.setOnTouchListener(new ForgetGestureTouchListener(this));

		TextView retry = (TextView) findViewById(R.id.check_gesture_retry);
		retry.setOnTouchListener(new GestureResetTouchListener(this));

		gestureView.setListener(this);

		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new GestureLayoutListener(this));

	}

	/**
	 * Shrinks the gesture view when the space between its top and the container's top is smaller
	 * than its height. It reads laid-out positions, so it only gives correct results once layout
	 * has run.
	 */
	final void adjustGestureHeight() {
		int venueHeight = gestureContainer.getTop() - gestureView.getTop();
		if (venueHeight < gestureView.getHeight()) {
			gestureView.setRealHeight(venueHeight);
		}
	}

	/**
	 * Logs out, closes every activity and starts the login screen as the new root, with index and
	 * pre set to 0.
	 */
	final void logoutAndRestart() {
		SapiAccountManager.getInstance().logout();
		finishAllActivities();
		Intent intent = new Intent(this, BaiduLoginAgainActivity.class);
		intent.putExtra("root", true);
		intent.putExtra("index", 0);
		intent.putExtra("pre", 0);
		startActivity(intent);
	}

	@Override
	protected String getStatistiName() {
		return "SetHandGesture";
	}

	@Override
	public void onCancel() {
		updateErrorText(0);
	}

	/**
	 * Turns each character into its offset from '0', so "0148" gives [0, 1, 4, 8]. Returns null
	 * for empty input.
	 */
	private List<Integer> parseGestureDots(String handleGesture) {
		if (!StringUtils.isEmpty(handleGesture)) {
			List<Integer> dots = new ArrayList<Integer>();
			for (int i = 0; i < handleGesture.length(); i++) {
				dots.add(Integer.valueOf(handleGesture.charAt(i) - '0'));
			}
			return dots;
		}
		return null;
	}

	/**
	 * 0 hides the warning and 1 shows the remaining count. The mode is stored in the view's tag
	 * for every value, including other values, which change nothing else.
	 */
	private void updateErrorText(int restTime) {
		if (restTime == 0) { // 不显示
			errorText.setVisibility(View.INVISIBLE);
		} else if (restTime == 1) {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("密码错误,还可以输入" + lockInfo.getTryTime() + "次");
		}
		errorText.setTag(restTime);
	}

	@Override
	public void onInput(String value) {
		// If no gesture is stored, or the drawn value is empty or differs, control falls through
		// to the failure counting below.
		if (!StringUtils.isEmpty(lockInfo.getGestureLock())) {
			String gesturelock = lockInfo.getGestureLock();
			NewAES aes = new NewAES();
			String mygesture;
			try {
				mygesture = aes.decrypt(gesturelock);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "配置文件出错", Toast.LENGTH_SHORT).show();
				finish();
				if (lockInfoExists()) {
					List<LockInfo> configList = AppRuntime.database.findAllByWhere(LockInfo.class,
							"account" + "='" + SapiAccountManager.getInstance().getSession("uid") + "'");
					if (configList != null && configList.size() > 0) {
						lockInfo = configList.get(0);
						if (lockInfo != null) {
							AppRuntime.database.deleteByWhere(LockInfo.class, "account" + "='" + lockInfo.getAccount() + "'");
						}
					}
				}
				SapiAccountManager.getInstance().logout();
				return;
			}

			if (!StringUtils.isEmpty(value)) {
				List<Integer> dots = parseGestureDots(value);
				dotHintView.setDots(dots);
				if (value.equals(mygesture)) {
					ToastHelper.showToast(this, "解锁成功");
					// On success the counter is reset to the maximum and saved. Each launching
					// extra that is set adds its own follow-up before the screen finishes: the
					// home screen, gesture setup, or RESULT_OK for the settings switch.
					AppConfig.sessionId = "true";
					PreferenceHelper.getInstance(this).putBoolean(SapiAccountManager.getInstance().getSession("uid") + "_gesture_switch", true);
					lockInfo.setTryTime(LockInfo.MAX_TRY_TIME);
					AppRuntime.database.update(lockInfo, "account" + "='" + lockInfo.getAccount() + "'");
					if (getIntent().getBooleanExtra("fromsplash", false)) {
						startActivity(new Intent(this, HomeActivity.class));
					}
					if (getIntent().getBooleanExtra("gestureChange", false)) {
						startActivity(new Intent(this, SetHandGestureActivity.class));
					}
					if (getIntent().getBooleanExtra("fromsetting_switchoff", false)) {
						setResult(RESULT_OK);
					}
					finish();
					return;
				}
			}
		}

		// Example: with 3 tries left, a miss saves 2 and shows "还可以输入2次". At 1, the miss counts as
		// the last one and takes the else branch.
		if (lockInfo.getTryTime() > 1) {
			lockInfo.setTryTime(lockInfo.getTryTime() - 1);
			AppRuntime.database.update(lockInfo, "account" + "='" + lockInfo.getAccount() + "'");
			updateErrorText(1);
		} else {
			// Replaces the row with one whose gesture is "-1" and removes the gesture switch
			// preference. The dialog's confirm button then runs logoutListener.
			if (hasLockInfo()) {
				AppRuntime.database.deleteByWhere(LockInfo.class, "account" + "='" + lockInfo.getAccount() + "'");
			}
			LockInfo info = new LockInfo();
			info.setAccount(SapiAccountManager.getInstance().getSession("uid"));
			info.setGestureLock("-1");
			saveOrUpdateLockInfo(info);
			PreferenceHelper.getInstance().remove(SapiAccountManager.getInstance().getSession("uid") + "_gesture_switch");
			showPopupDialog(null, "确定", "您已连续5次输错手势,手势解锁已关闭,请重新登录。", null,
					logoutListener, false, false, true);
		}
		return;
	}

	boolean exitPressed = false;

	@Override
	public void onResume() {
		super.onResume();
		exitPressed = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the screen was opened from gesture change or settings, Back behaves normally.
		// Otherwise the first Back only shows a toast and is consumed, and a second one closes
		// every activity.
		if (getIntent().getBooleanExtra("gestureChange", false) || getIntent().getBooleanExtra("fromsetting", false) || getIntent().getBooleanExtra("fromsetting_switchoff", false)) {
			return super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPressed) {
				ToastHelper.showToast(this, "再按一次退出百度财富");
				exitPressed = true;
				return true;
			}
			finishAllActivities();
		}
		return super.onKeyDown(keyCode, event);
	}

	View.OnClickListener gestureHelpListener = new ClearGestureListener(this);

	View.OnClickListener forgotGestureListener = new PopupCloseListener(this);
}
