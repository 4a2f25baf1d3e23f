/*
 * Runs a device scan behind a full-screen tutorial screen and decides where a logged-in user goes
 * next. onCreate starts a first scan through showLoading. The start button disables itself and
 * starts a second scan that reports to a RedBlueLightProgress and a TutorialsCallback. Both scan
 * paths stop and drop the SpsController held in loadingDialog before fetching a new one.
 * navigateAfterLogin reads the account's LockInfo row from the shared database, plus a per-account
 * preference, to choose between gesture unlock and the home screen.
 */
package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.seclab.sps.sdk.SpsController;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.models.ThreatInfo;
import com.baidu.vsfinance.safe.RedBlueLightProgress;
import com.baidu.vsfinance.util.NewAES;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewUserTutorialsActivity extends Activity implements View.OnClickListener {
	Button startButton;
	private SpsController loadingDialog;
	private List<ThreatInfo> threatInfos = new ArrayList<ThreatInfo>();

	private void showLoading(boolean isDeepScan) {
		if (loadingDialog != null) {
			loadingDialog.stop();
			loadingDialog = null;
		}
		loadingDialog = SpsControllerImpl.getInstance(this);
		// setScanFlags receives 13 for a deep scan and 5 otherwise. onCreate passes false, so its
		// scan uses 5.
		int flag = 13;
		if (isDeepScan == true) {
			flag = 13;
		} else {
			flag = 5;
		}
		loadingDialog.setScanFlags(flag);
		loadingDialog.setDeepScan(true);
		loadingDialog.scanWithFlags(7);
	}

	/**
	 * A new account row stores the encrypted uid as its gesture lock. A decrypted value equal to
	 * the uid therefore means no gesture has been set, and the gesture screen is skipped. Any
	 * exception while decrypting also falls through to the home screen.
	 */
	final void navigateAfterLogin() {
		if (SapiAccountManager.getInstance().isLogin()) {
			NewAES newAES = new NewAES();
			String pimg = SapiAccountManager.getInstance().getSession("uid");
			List<LockInfo> lockInfos = AppRuntime.database
					.findAllByWhere(LockInfo.class, "account='" + pimg + "'");
			LockInfo lockInfo = null;
			if (lockInfos != null && lockInfos.size() != 0) {
				lockInfo = lockInfos.get(0);
				if (lockInfo != null) {
					if (!StringUtils.isEmpty(lockInfo.getGestureLock())) {
						try {
							// 1.解锁用户的手势密码
							// 2 判断用户手势密码是否合法
							// 3 判断用户是否已经打开了手势密码的辅助
							String password = newAES.decrypt(lockInfo.getGestureLock());
							if (!StringUtils.isEmpty(password) && !password.equals(pimg)) {
								// The gesture screen opens only when the boolean preference
								// "<uid>_gesture_switch" is true. Otherwise control drops to the
								// home-screen start below.
								if (PreferenceHelper.getInstance(NewUserTutorialsActivity.this).getBoolean(SapiAccountManager
										.getInstance().getSession("uid")
										+ "_" + "gesture_switch") == true) {
									Intent intent = new Intent(NewUserTutorialsActivity.this,
											CheckHandGestureActivity.class);
									intent.putExtra("lockInfo", lockInfo);
									intent.putExtra("fromsplash", true);
									startActivity(intent);
									this.finish();
									return;
								}
							}
						} catch (Exception e) {

						}
					}
				}
			} else {
				// With no row for this account yet, a placeholder is saved. If encryption throws,
				// the row is still saved with an empty gesture lock.
				LockInfo newLockInfo = new LockInfo(pimg, "");
				try {
					newLockInfo.setGestureLock(newAES.encrypt(pimg));
				} catch (Exception e) {

				}
				AppRuntime.database.save(newLockInfo);
			}
		}
		startActivity(new Intent(NewUserTutorialsActivity.this, HomeActivity.class));
		this.finish();
		return;
	}

	private void startRedBlueProgress() {
		if (loadingDialog != null) {
			loadingDialog.stop();
			loadingDialog = null;
		}
		loadingDialog = SpsControllerImpl.getInstance(this);
		RedBlueLightProgress aController = new RedBlueLightProgress(this);
		loadingDialog.setScanFlags(5);
		loadingDialog.setDeepScan(true);
		loadingDialog.addCallback(aController);
		loadingDialog.scan(new TutorialsCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_new_user_tutorial);
		startButton = (Button) findViewById(R.id.tutorials_start);
		startButton.setOnClickListener(this);
		showLoading(false);
	}

	@Override
	public void onClick(View v) {
		startButton.setEnabled(false);
		startRedBlueProgress();
	}
}
