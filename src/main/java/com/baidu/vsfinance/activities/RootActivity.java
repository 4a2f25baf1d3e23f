/*
 * Base activity that the app's screens extend: it holds shared dialog helpers, gesture-lock
 * storage and account checks. onCreate registers a receiver for the operation and new-message
 * actions. Each onResume recreates the local database if its file is gone, then checks that the
 * signed-in account's stored gesture lock decrypts to an accepted value; if not, it logs out and
 * opens the login screen. The dialog fields are created on first use, reused by later show calls,
 * and skipped once the activity is finishing. Lock rows are read and written through the shared
 * AppRuntime.database, keyed by the session uid, and onDestroy may redirect to the gesture check
 * screen before unregistering and dismissing everything.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.VSFinanceApplication;
import com.baidu.vsfinance.cache.ListCache;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.util.NewAES;
import com.baidu.vsfinance.views.AutoDismissDialog;
import com.baidu.vsfinance.views.InputDialog;
import com.baidu.vsfinance.views.MessageDialog;
import com.baidu.vsfinance.views.MessageDialog2;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 本activity继承自Activity，目的是自定义一些规范方法，便于所有activity使用
 * 
 */
@SuppressLint("InflateParams")
public class RootActivity extends Activity {
	public static boolean isActive = true;
	public static long locktime = 0;

	/**
	 * 接收操作广播的action
	 */
	static String OP_RECEIVED = "android.provider.Telephony.OP_RECEIVED";
	/**
	 * 收到新消息
	 */
	static String OP_NEW_MSG = "com.baidu.vsfinance.newMsg";

	// 自定义dialog
	Dialog errorDialog;
	private AutoDismissDialog customCancelToastDialog;
	/**
	 * Shared by showToast(text, action) and showOkToast, which build it with different theme
	 * resources; whichever runs first fixes the theme, because the other only reuses the existing
	 * instance.
	 */
	private AutoDismissDialog customToastDialog;
	/**
	 * Text, click listener and cancel behaviour are set only when this is created, so a later
	 * showLoadingProgress call with other text keeps the old text until dismissLoadingProgress
	 * nulls the field.
	 */
	private MessageDialog2 customLoadingDialog;
	/**
	 * One instance serves every showPopupDialog overload; its cancelable flag is fixed by
	 * whichever overload creates it, and later calls only change message, icon, alignment and
	 * buttons.
	 */
	MessageDialog popupDialog;
	/**
	 * Reused by showPasswordDialog until dismissPasswordDialog nulls it; onPasswordDialogCancel
	 * hides it but keeps the reference.
	 */
	private InputDialog passwordPopupDialog;
	/**
	 * Holds the layout most recently inflated by a showPop or showPopupDialogUpdate call; each
	 * call replaces it with a fresh inflation.
	 */
	private View updateView;

	// 界面特效
	public static Method mOverridePendingTransition;

	protected boolean shouldLock = true;
	// 加解密
	private NewAES newAES = new NewAES();
	// BroadcastReceiver
	private BroadcastReceiver rootBroadcastReceiver = new RootOpReceiver(this);

	/**
	 * 手机返回，关闭dialog
	 */
	private OnCancelListener customPopupCancelListener = new RootPopupCancelListener(
			this);
	/**
	 * Also attached to the loading dialog by the three-argument showLoadingProgress, so backing
	 * out of loading goes through the same listener as backing out of the password dialog.
	 */
	private OnCancelListener customPasswordPopupCancelListener = new RootPasswordCancelListener(
			this);

	static {
		// Looked up by reflection once when the class loads; if the lookup fails, the field stays
		// null and activityAnimUp and activityAnimDown do nothing.
		try {
			mOverridePendingTransition = Activity.class.getMethod(
					"overridePendingTransition", Integer.TYPE, Integer.TYPE);
		} catch (NoSuchMethodException e) {
			// overridePendingTransition not available
		}
	}

	/**
	 * 将查询到的lock_info表如果存在就更新，没有就新增
	 * 
	 * @param lockInfo
	 *            lockInfo对象
	 */
	public void saveOrUpdateLockInfo(LockInfo lockInfo) {
		// Single quotes in the account are doubled so it fits inside the quoted SQL literal, e.g.
		// abc'd becomes 'abc''d'; String.valueOf turns a null account into the text null.
		List<LockInfo> list = AppRuntime.database.findAllByWhere(
				LockInfo.class, "account='"
						+ String.valueOf(lockInfo.getAccount()).replace("'", "''") + "'");
		// No row for this account yet, so the record is inserted.
		if (list == null || list.size() == 0) {
			AppRuntime.database.save(lockInfo);
		} else {
			// Only the first matching row is consulted; the update rewrites every row whose
			// account equals that row's account.
			LockInfo info = list.get(0);
			if (info != null) {
				AppRuntime.database.update(lockInfo, "account='"
						+ String.valueOf(info.getAccount()).replace("'", "''") + "'");
			} else {
				// A null first element falls back to the single-argument update on the passed
				// record.
				AppRuntime.database.update(lockInfo);
			}
		}
	}

	/**
	 * 获取lockinfo信息
	 * 
	 * @return
	 */
	public LockInfo getLockInfo() {
		// Returns the first lock row for the session uid, or null when there is none.
		String accountName = SapiAccountManager.getInstance().getSession("uid");
		List<LockInfo> list = AppRuntime.database.findAllByWhere(
				LockInfo.class, "account='"
						+ String.valueOf(accountName).replace("'", "''") + "'");
		if (list == null || list.size() == 0) {
			return null;
		} else {
			LockInfo lockInfo = list.get(0);

			if (lockInfo == null) {
				return null;
			}
			return lockInfo;
		}
	}

	/**
	 * 检查数据库如果存在就不处理，没有就重新创建
	 */
	public void checkDataBase() {
		// If the database file has been removed while the app runs, the old handle is closed and
		// AppRuntime.database is replaced, so later queries from any screen use the new file.
		File dbFile = getDatabasePath("afinal.db");
		if (dbFile == null || !dbFile.exists()) {
			AppRuntime.database.close();
			AppRuntime.database = FinalDb.create(
					VSFinanceApplication.appContext, "afinal.db", false,
					4, new RootDbUpgradeListener(this));
		}
	}

	/**
	 * 验证是否存在lockinfo
	 * 
	 * @return
	 */
	public boolean hasLockInfo() {
		// True only when at least one non-null lock row exists for the session uid.
		String accountName = SapiAccountManager.getInstance().getSession("uid");
		List<LockInfo> list = AppRuntime.database.findAllByWhere(
				LockInfo.class, "account='"
						+ String.valueOf(accountName).replace("'", "''") + "'");
		if (list == null || list.size() == 0) {
			return false;
		} else {
			LockInfo lockInfo = list.get(0);
			if (lockInfo == null) {
				return false;
			}
			return true;
		}
	}

	/**
	 * 第一次保存新密码
	 */
	public void saveOldLockInfo() {
		// One-time move of a lock kept in the file at AppConfig.gestureLockPath into the database;
		// the file is deleted at the end of every branch, so this only works once.
		File _file = new File(AppConfig.gestureLockPath);
		NewAES aes = new NewAES();
		if (_file != null && _file.exists()) {
			LockInfo lockinfoTemp = new LockInfo(
					SapiAccountManager.getInstance().getSession("uid"), "");
			LockInfo info = (LockInfo) ListCache.getInstance().find(
					lockinfoTemp, AppConfig.gestureLockPath);
			if (info != null) {
				// A stored gesture of -1 writes nothing, though the file is still deleted.
				if (!StringUtils.isEmpty(info.getGestureLock())) {
					if (!info.getGestureLock().equals("-1")) {
						// On success the plain gesture is saved encrypted; on failure the default
						// marker is stored (or an empty string if that also fails) and the account
						// is logged out.
						try {
							// 原先的手势是明文的
							info.setGestureLock(aes.encrypt(info
									.getGestureLock()));
						} catch (Exception e) {
							try {
								info.setGestureLock(aes
										.encrypt("cai"
												+ info.getAccount()
												+ "fu"));
							} catch (Exception ex) {
								info.setGestureLock("");
							}
							SapiAccountManager.getInstance().logout();
						}
						saveOrUpdateLockInfo(info);
					}
				} else {
					// An empty cached gesture gets the encrypted default marker "cai" + account +
					// "fu", which checkIsValidateLock accepts as valid.
					LockInfo _new = new LockInfo();
					_new.setAccount(SapiAccountManager.getInstance().getSession(
							"uid"));
					try {
						_new.setGestureLock(aes
								.encrypt("cai"
										+ _new.getAccount()
										+ "fu"));
					} catch (Exception ex) {
						_new.setGestureLock("");
					}
					saveOrUpdateLockInfo(_new);
				}
			} else {
				// No cached record at all is handled the same as an empty gesture: a new row with
				// the encrypted default marker.
				LockInfo _new = new LockInfo();
				_new.setAccount(SapiAccountManager.getInstance().getSession(
						"uid"));
				try {
					_new.setGestureLock(aes
							.encrypt("cai"
									+ _new.getAccount()
									+ "fu"));
				} catch (Exception ex) {
					_new.setGestureLock("");
				}
				saveOrUpdateLockInfo(_new);
			}
			_file.delete();
		}
	}

	/**
	 * 细化密码判定
	 * 
	 * @param acctountLock
	 * @return
	 */
	public boolean checkLock(String acctountLock) {
		// Accepts strings made only of digits, e.g. "2589" is true and "ab1" is false; the empty
		// string also matches, though checkIsValidateLock never passes an empty value.
		if (acctountLock.matches("^[0-9]*$")) {
			return true;
		}
		return false;
	}

	/**
	 * 检测保存的手势密码是否合法
	 * 
	 * @return boolean
	 */
	public boolean checkIsValidateLock() {
		// Not being logged in counts as valid, so onResume does nothing.
		if (SapiAccountManager.getInstance().isLogin()) {
			// The legacy lock file is migrated first, so a lock still stored in the file is
			// present in the database before the lookup below.
			saveOldLockInfo();
			NewAES aes = newAES;
			boolean isValidate = false;
			String accountName = SapiAccountManager.getInstance()
					.getSession("uid");
			String defaultValidate = "cai"
					+ accountName + "fu";
			List<LockInfo> list = AppRuntime.database.findAllByWhere(
					LockInfo.class, "account='"
							+ String.valueOf(accountName).replace("'", "''") + "'");
			// No row for the account is invalid, which makes onResume log the user out.
			if (list == null || list.size() == 0) {
				isValidate = false;
				return isValidate;
			}
			LockInfo lockInfo = list.get(0);
			if (lockInfo == null) {
				isValidate = false;
				return isValidate;
			}
			try {
				// The decrypted lock is accepted if it equals the default marker or consists only
				// of digits; anything else, or an empty result, returns false.
				String acctountLock = aes.decrypt(lockInfo.getGestureLock());
				if (!StringUtils.isEmpty(acctountLock)) {
					if (acctountLock.equals(defaultValidate)) {
						isValidate = true;
					} else if (checkLock(acctountLock)) {
						isValidate = true;
					}
				}
				return isValidate;
			} catch (Exception e) {
				isValidate = false;
			}

		} else {
			return true;
		}
		return false;
	}

	/**
	 * 有新的消息
	 */
	protected void hasNewMsg() {
	}

	protected void onNotifiedCardInfo(Bundle info) {
		// Finishes only when the bundle carries finish=true; a missing key reads as false.
		if (info != null && info.getBoolean("finish", false)) {
			this.finish();
		}
	}

	protected void onNotifiedOpAction(Bundle bundle) {
		// finishAllActivities broadcasts a bundle with this same finish flag.
		if (bundle != null && bundle.getBoolean("finish", false)) {
			this.finish();
		}
	}

	protected void onNotifiedCloseOpen() {
	}

	public InputDialog getPasswordPopupDialog() {
		return passwordPopupDialog;
	}

	/**
	 * The dialog is built once; message, buttons and extra listener are reset on every call, so
	 * calling again while it is visible updates its content without reopening it.
	 */
	public void showPasswordDialog(String message, String positiveText,
			String negativeText, View.OnClickListener positiveListener,
			View.OnClickListener negativeListener,
			View.OnClickListener extraListener) {
		if (isFinishing()) {
			return;
		}
		if (passwordPopupDialog == null) {
			passwordPopupDialog = new InputDialog(this,
					2131361792);
			passwordPopupDialog.setCancelable(true);
			passwordPopupDialog.setCanceledOnTouchOutside(false);
			passwordPopupDialog.setOnCancelListener(customPasswordPopupCancelListener);
		}
		passwordPopupDialog.setMessage(message);
		passwordPopupDialog.setPositiveButton(positiveText, positiveListener);
		passwordPopupDialog.setNegativeButton(negativeText, negativeListener);
		passwordPopupDialog.setExtraListener(extraListener);
		boolean isShowing = passwordPopupDialog.isShowing();
		if (isShowing == false) {
			passwordPopupDialog.show();
		}
	}

	/**
	 * When a dismiss listener is given it is attached; otherwise the shared cancel listener is
	 * attached on every call, not only at creation.
	 */
	public void showPopupDialog(String positiveText, String negativeText,
			String message, View.OnClickListener positiveListener,
			View.OnClickListener negativeListener, Boolean isShowIcon,
			boolean isCanceled, boolean isCentered,
			OnDismissListener dismissListener) {
		if (isFinishing()) {
			return;
		}
		if (popupDialog == null) {
			popupDialog = new MessageDialog(this, 2131361792);
			popupDialog.setCancelable(isCanceled);
			popupDialog.setCanceledOnTouchOutside(false);
		}
		if (dismissListener != null) {
			popupDialog.setOnDismissListener(dismissListener);
		} else {
			popupDialog.setOnCancelListener(customPopupCancelListener);
		}
		popupDialog.setMessage(message);
		popupDialog.setShowIcon(isShowIcon);
		popupDialog.setCentered(isCentered);
		popupDialog.setPositiveButton(positiveText, positiveListener);
		popupDialog.setNegativeButton(negativeText, negativeListener);
		boolean isShowing = popupDialog.isShowing();
		if (isShowing == false) {
			popupDialog.show();
		}
	}

	/**
	 * Same as the other overloads, with cancelable decided only when the dialog is first created.
	 */
	public void showPopupDialog(String positiveText, String negativeText,
			String message, View.OnClickListener positiveListener,
			View.OnClickListener negativeListener, Boolean isShowIcon,
			boolean isCanceled, boolean isCentered) {
		if (isFinishing()) {
			return;
		}
		if (popupDialog == null) {
			popupDialog = new MessageDialog(this, 2131361792);
			popupDialog.setCancelable(isCanceled);
			popupDialog.setCanceledOnTouchOutside(false);
			popupDialog.setOnCancelListener(customPopupCancelListener);
		}
		popupDialog.setMessage(message);
		popupDialog.setShowIcon(isShowIcon);
		popupDialog.setCentered(isCentered);
		popupDialog.setPositiveButton(positiveText, positiveListener);
		popupDialog.setNegativeButton(negativeText, negativeListener);
		boolean isShowing = popupDialog.isShowing();
		if (isShowing == false) {
			popupDialog.show();
		}
	}

	/**
	 * Minimal form: a new dialog is cancelable, and the icon and alignment keep whatever an
	 * earlier call set.
	 */
	public void showPopupDialog(String positiveText, String negativeText,
			String message, View.OnClickListener positiveListener,
			View.OnClickListener negativeListener) {
		if (isFinishing()) {
			return;
		}
		if (popupDialog == null) {
			popupDialog = new MessageDialog(this, 2131361792);
			popupDialog.setCancelable(true);
			popupDialog.setCanceledOnTouchOutside(false);
			popupDialog.setOnCancelListener(customPopupCancelListener);
		}
		popupDialog.setMessage(message);
		popupDialog.setPositiveButton(positiveText, positiveListener);
		popupDialog.setNegativeButton(negativeText, negativeListener);
		boolean isShowing = popupDialog.isShowing();
		if (isShowing == false) {
			popupDialog.show();
		}
	}

	/**
	 * Sets the icon but not the alignment, which stays as last set on the shared dialog.
	 */
	public void showPopupDialog(String positiveText, String negativeText,
			String message, View.OnClickListener positiveListener,
			View.OnClickListener negativeListener, Boolean isShowIcon,
			boolean isCanceled) {
		if (isFinishing()) {
			return;
		}
		if (popupDialog == null) {
			popupDialog = new MessageDialog(this, 2131361792);
			popupDialog.setCancelable(isCanceled);
			popupDialog.setCanceledOnTouchOutside(false);
			popupDialog.setOnCancelListener(customPopupCancelListener);
		}
		popupDialog.setMessage(message);
		popupDialog.setShowIcon(isShowIcon);
		popupDialog.setPositiveButton(positiveText, positiveListener);
		popupDialog.setNegativeButton(negativeText, negativeListener);
		boolean isShowing = popupDialog.isShowing();
		if (isShowing == false) {
			popupDialog.show();
		}
	}

	/**
	 * A fresh layout is inflated and set as content on each call, while errorDialog itself is
	 * reused; with no listener, the button gets the default dismiss handler.
	 */
	public void showPopDialog(final String title, final String msgText,
			String btnText, View.OnClickListener listener) {
		// 判断activity的状态
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_toast_layout,
				null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(false);
			errorDialog.setCanceledOnTouchOutside(false);
		}
		errorDialog.setContentView(updateView);
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.dismiss);
		dismissButton.setText(btnText);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		} else {
			dismissButton.setOnClickListener(new RootErrorDismissListener(this));
		}
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * The dismiss listener is only replaced when one is given, so one attached by an earlier call
	 * stays on the reused dialog.
	 */
	public void showPopDialog(final String title, final String msgText,
			String btnText, View.OnClickListener listener,
			OnDismissListener dismissListener) {
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_toast_layout,
				null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(false);
			errorDialog.setCanceledOnTouchOutside(false);
		}
		errorDialog.setContentView(updateView);
		if (dismissListener != null) {
			errorDialog.setOnDismissListener(dismissListener);
		}
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.dismiss);
		dismissButton.setText(btnText);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		} else {
			dismissButton.setOnClickListener(new RootErrorDismissAltListener(
					this));
		}
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * No button text is set, so the button keeps the text from the layout.
	 */
	public void showPopDialog(final String title, final String msgText,
			View.OnClickListener listener) {
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_toast_layout,
				null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(false);
			errorDialog.setCanceledOnTouchOutside(false);
		}
		errorDialog.setContentView(updateView);
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.dismiss);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		} else {
			dismissButton.setOnClickListener(new RootErrorDismissSecondListener(
					this));
		}
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * With a null listener, the button gets the third finishing-dismiss handler.
	 */
	public void showPopDialog(final String title, final String msgText,
			boolean finishActivity, View.OnClickListener listener) {
		// 判断activity的状态
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_toast_layout,
				null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(false);
			errorDialog.setCanceledOnTouchOutside(false);
		}
		errorDialog.setContentView(updateView);
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.dismiss);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		} else {
			dismissButton
					.setOnClickListener(new RootErrorDismissFinishThirdListener(
							this));
		}
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * The two cancel flags apply only when errorDialog is created; an existing instance keeps its
	 * earlier settings.
	 */
	public void showPopDialog(final String title, final String msgText,
			boolean canceledTouchOutside, boolean canceledDialog,
			View.OnClickListener listener, OnDismissListener dismissListener) {
		// 判断activity的状态
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_toast_layout,
				null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(canceledDialog);
			errorDialog.setCanceledOnTouchOutside(canceledTouchOutside);
		}
		errorDialog.setContentView(updateView);
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.dismiss);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		} else {
			dismissButton
					.setOnClickListener(new RootErrorDismissFinishFourthListener(
							this));
		}
		if (dismissListener != null) {
			errorDialog.setOnDismissListener(dismissListener);
		}
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * Unlike most overloads, creation here leaves touch-outside cancelling at the dialog default.
	 */
	public void showPopDialog(final String title, final String msgText,
			String btnText, boolean finishActivity,
			View.OnClickListener listener, OnDismissListener dismissListener) {
		// 判断activity的状态
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_toast_layout,
				null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(false);
		}
		errorDialog.setContentView(updateView);
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.dismiss);
		dismissButton.setText(btnText);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		} else {
			dismissButton
					.setOnClickListener(new RootErrorDismissFinishListener(this));
		}
		if (dismissListener != null) {
			errorDialog.setOnDismissListener(dismissListener);
		}
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * Also leaves touch-outside cancelling at the default when creating the dialog.
	 */
	public void showPopDialog(final String title, final String msgText,
			View.OnClickListener listener, OnDismissListener dismissListener) {
		// 判断activity的状态
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_toast_layout,
				null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(false);
		}
		errorDialog.setContentView(updateView);
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.dismiss);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		} else {
			dismissButton
					.setOnClickListener(new RootErrorDismissFinishAltListener(
							this));
		}
		if (dismissListener != null) {
			errorDialog.setOnDismissListener(dismissListener);
		}
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * A new dialog is made non-cancelable, and a null listener falls back to the second
	 * finishing-dismiss handler.
	 */
	public void showPopDialog(final String title, final String msgText,
			boolean canceledDialog, View.OnClickListener listener,
			OnDismissListener dismissListener) {
		// 判断activity的状态
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_toast_layout,
				null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(false);
			errorDialog.setCanceledOnTouchOutside(false);
		}
		errorDialog.setContentView(updateView);
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.dismiss);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		} else {
			dismissButton
					.setOnClickListener(new RootErrorDismissFinishSecondListener(
							this));
		}
		if (dismissListener != null) {
			errorDialog.setOnDismissListener(dismissListener);
		}
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * The field is nulled even when not showing, so the next showPop call builds a dialog with
	 * that call's flags.
	 */
	public void dismissPopDialog() {
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
		errorDialog = null;
	}

	/**
	 * The primitive boolean icon flag makes this a separate overload from the Boolean ones; a new
	 * dialog here is cancelable.
	 */
	public void showPopupDialog(String positiveText, String negativeText,
			String message, View.OnClickListener positiveListener,
			View.OnClickListener negativeListener, boolean isShowIcon) {
		if (isFinishing()) {
			return;
		}
		if (popupDialog == null) {
			popupDialog = new MessageDialog(this, 2131361792);
			popupDialog.setCancelable(true);
			popupDialog.setCanceledOnTouchOutside(false);
			popupDialog.setOnCancelListener(customPopupCancelListener);
		}
		popupDialog.setMessage(message);
		popupDialog.setShowIcon(isShowIcon);
		popupDialog.setPositiveButton(positiveText, positiveListener);
		popupDialog.setNegativeButton(negativeText, negativeListener);
		boolean isShowing = popupDialog.isShowing();
		if (isShowing == false) {
			popupDialog.show();
		}
	}

	/**
	 * Shares errorDialog with showPop; the confirm button gets a listener only when one is given,
	 * and the cancel button always gets the update-dismiss handler.
	 */
	public void showPopupDialogUpdate(final String title, final String msgText,
			View.OnClickListener listener) {
		if (isFinishing()) {
			return;
		}
		updateView = LayoutInflater.from(this).inflate(
				R.layout.popup_dialog_checkversion_layout, null);
		if (errorDialog == null) {
			errorDialog = new Dialog(this, 2131361792);
			errorDialog.setCancelable(false);
			errorDialog.setCanceledOnTouchOutside(false);
		}
		errorDialog.setContentView(updateView);
		TextView errorTitleTextView = (TextView) updateView
				.findViewById(R.id.error_title);
		errorTitleTextView.setText(title);
		TextView errorTitleTextView2 = (TextView) updateView
				.findViewById(R.id.error_msg);
		errorTitleTextView2.setText(msgText);
		Button dismissButton = (Button) updateView.findViewById(R.id.confirm);
		if (listener != null) {
			dismissButton.setOnClickListener(listener);
		}
		Button cancelButton = (Button) updateView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new RootPopupUpdateDismissListener(this));
		if (!errorDialog.isShowing()) {
			errorDialog.show();
		}
	}

	/**
	 * Same steps as dismissPopDialog, since both act on errorDialog.
	 */
	public void dismissPopupDialogUpdate() {
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
		errorDialog = null;
	}

	/**
	 * Nulling the field lets the next showPopupDialog call apply a new cancelable flag.
	 */
	public void dismissPopupDialog() {
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		popupDialog = null;
	}

	/**
	 * Nulling the field forces showPasswordDialog to rebuild and re-attach the cancel listener.
	 */
	public void dismissPasswordDialog() {
		if (passwordPopupDialog != null && passwordPopupDialog.isShowing()) {
			passwordPopupDialog.dismiss();
		}
		passwordPopupDialog = null;
	}

	/**
	 * Text and the action run on dismiss are applied only when the toast is not already showing,
	 * so a call made during a visible toast is dropped.
	 */
	public void showToast(String text, Runnable action) {
		if (isFinishing()) {
			return;
		}
		if (customToastDialog == null) {
			customToastDialog = new AutoDismissDialog(this,
					2131361792);
			customToastDialog.setCancelable(true);
		}
		boolean isShowing = customToastDialog.isShowing();
		if (isShowing == false) {
			customToastDialog.setDismissAction(action);
			customToastDialog.setText2(text);
			customToastDialog.show();
		}
	}

	/**
	 * false shows the normal toast and true the alternate-background toast, e.g. showToast("x",
	 * true) goes to showCancelTosat.
	 */
	public void showToast(String text, boolean flag) {
		if (isFinishing()) {
			return;
		}
		if (flag == false) {
			showOkToast(text);
		} else {
			showCancelTosat(text);
		}
	}

	/**
	 * Built with a third constructor argument of true and set to the alternate background before
	 * each show.
	 */
	private void showCancelTosat(String text) {
		if (customCancelToastDialog == null) {
			customCancelToastDialog = new AutoDismissDialog(this,
					2131361814, true);
			customCancelToastDialog.setCancelable(true);
		}
		boolean isShowing = customCancelToastDialog.isShowing();
		if (isShowing == false) {
			customCancelToastDialog.setDismissAction(null);
			customCancelToastDialog.setAltBackground(true);
			customCancelToastDialog.setText2(text);
			customCancelToastDialog.show();
		}
	}

	/**
	 * Clears any dismiss action left by showToast(text, action) on the same shared dialog before
	 * showing.
	 */
	private void showOkToast(String text) {
		if (customToastDialog == null) {
			customToastDialog = new AutoDismissDialog(this,
					2131361814);
			customToastDialog.setCancelable(true);
		}
		boolean isShowing = customToastDialog.isShowing();
		if (isShowing == false) {
			customToastDialog.setDismissAction(null);
			customToastDialog.setAltBackground(false);
			customToastDialog.setText2(text);
			customToastDialog.show();
		}
	}

	public void showToast(String text) {
		// Same as showToast with no action on dismiss.
		showToast(text, null);
	}

	public void showLoadingProgress() {
		// Default text, cancelable, no click listener.
		showLoadingProgress("正在加载中...", true, null);
	}

	public void showLoadingProgress(String text, View.OnClickListener listener) {
		showLoadingProgress(text, true, listener);

	}

	public void showLoadingProgress(String text, View.OnClickListener listener,
			OnCancelListener cancelListener) {
		showLoadingProgress(text, true, listener, cancelListener);
	}

	/**
	 * If the loading dialog already exists, only show is attempted; needCancel and listener are
	 * ignored until it is nulled.
	 */
	public void showLoadingProgress(String text, boolean needCancel,
			View.OnClickListener listener) {
		if (isFinishing()) {
			return;
		}
		if (customLoadingDialog == null) {
			customLoadingDialog = new MessageDialog2(this,
					2131361792);
			customLoadingDialog.setMessage(text, listener);
			customLoadingDialog.setCancelable(needCancel);
			customLoadingDialog.setCanceledOnTouchOutside(false);
			customLoadingDialog
					.setOnCancelListener(customPasswordPopupCancelListener);
		}
		if (customLoadingDialog.isShowing() == false) {
			customLoadingDialog.show();
		}
	}

	public void showLoadingProgress(String text, boolean needCancel,
			View.OnClickListener clickListener,
			OnCancelListener cancelListener) {
		// A null cancel listener delegates to the three-argument form, which attaches the shared
		// password cancel listener instead.
		if (cancelListener == null) {
			showLoadingProgress(text, needCancel, clickListener);
			return;
		}
		if (isFinishing()) {
			return;
		}
		if (customLoadingDialog == null) {
			customLoadingDialog = new MessageDialog2(this,
					2131361792);
			customLoadingDialog.setMessage(text, clickListener);
			customLoadingDialog.setCancelable(needCancel);
			customLoadingDialog.setCanceledOnTouchOutside(false);
			customLoadingDialog.setOnCancelListener(cancelListener);
		}
		if (customLoadingDialog.isShowing() == false) {
			customLoadingDialog.show();
		}
	}
	/**
	 * 关闭加载Pop
	 * 
	 */
	public void dismissLoadingProgress() {
		// Nulling the field lets the next showLoadingProgress apply new text and cancel settings.
		if (customLoadingDialog != null && customLoadingDialog.isShowing()) {
			customLoadingDialog.dismiss();
		}
		customLoadingDialog = null;
	}
	/**
	 * Loading提示框关闭
	 * 
	 */
	protected void onLoadingDialogCancel() {
		// Hides the toast and the loading dialog but keeps both references for reuse.
		if (customToastDialog != null && customToastDialog.isShowing()) {
			customToastDialog.dismiss();
		}
		if (customLoadingDialog != null && customLoadingDialog.isShowing()) {
			customLoadingDialog.dismiss();
		}
	}
	/**
	 * 取消弹出框
	 * 
	 * 
	 */
	protected void onPopupDialogCancel() {
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
	}

	protected void onPasswordDialogCancel() {
		if (passwordPopupDialog != null && passwordPopupDialog.isShowing()) {
			passwordPopupDialog.dismiss();
		}
	}

	public void finishAllActivities() {
		// The finish flag is read by onNotifiedCardInfo and onNotifiedOpAction, which finish the
		// activity when it is true.
		Bundle bundle = new Bundle();
		bundle.putBoolean("finish", true);
		sendOperation(bundle);
	}

	public void hideInputDialog(EditText edittext) {
		// Any exception, for example from a null EditText, is swallowed.
		try {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

	/**
	 * 向广播发送intent
	 * 
	 * @param bundle
	 */
	public void sendOperation(Bundle bundle) {
		// Broadcasts on the same action that onCreate registers for, with the bundle under the
		// extra key "bundle".
		Intent intent = new Intent(OP_RECEIVED);
		intent.putExtra("bundle", bundle);
		sendBroadcast(intent);
	}

	public void closeInputMethod(IBinder token) {
		try {
			// HIDE_NOT_ALWAYS keeps a keyboard that was explicitly forced open; exceptions are
			// swallowed.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	public void openInputMethod(View view) {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {
		}
	}

	public boolean isInputMethodVisible() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns InputMethodManager.isActive(), which reports whether any view is active for the
		// input method.
		return imm.isActive();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter ift = new IntentFilter(OP_RECEIVED);
		ift.addAction(OP_NEW_MSG);
		// Registered with AppConfig.broadcastPermission, so only senders holding that permission
		// reach this receiver; onDestroy unregisters it.
		registerReceiver(rootBroadcastReceiver, ift, AppConfig.broadcastPermission, null);
	}

	@Override
	protected void onResume() {
		// Runs before the lock check so the queries in checkIsValidateLock have an existing
		// database file.
		checkDataBase();
		super.onResume();
		com.baidu.mobstat.e.a(this);
		if (!checkIsValidateLock()) {
			// An invalid lock logs the account out and brings the login screen to the front with
			// isRestartApp set.
			SapiAccountManager.getInstance().logout();
			Intent intent = new Intent(getApplicationContext(),
					BaiduLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("isRestartApp", true);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.e.b(this);
	}

	@Override
	protected void onDestroy() {
		// Every screen except SplashActivity, matched by simple class name, checks for the gesture
		// redirect while being destroyed.
		if (!this.getClass().getSimpleName().equals("SplashActivity")) {
			gotoCheckHandGestureActivity();
		}
		unregisterReceiver(rootBroadcastReceiver);
		// A reference is cleared only when its dialog was showing; hidden instances keep their
		// fields.
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
			errorDialog = null;
		}
		if (passwordPopupDialog != null && passwordPopupDialog.isShowing()) {
			passwordPopupDialog.dismiss();
			passwordPopupDialog = null;
		}
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
			popupDialog = null;
		}
		if (customToastDialog != null && customToastDialog.isShowing()) {
			customToastDialog.dismiss();
			customToastDialog = null;
		}
		if (customLoadingDialog != null && customLoadingDialog.isShowing()) {
			customLoadingDialog.dismiss();
			customLoadingDialog = null;
		}
		if (customCancelToastDialog != null
				&& customCancelToastDialog.isShowing()) {
			customCancelToastDialog.dismiss();
			customCancelToastDialog = null;
		}
		// super.onDestroy runs last, after the receiver is removed and dialogs are closed.
		super.onDestroy();
	}

	/**
	 * 判断界面是否需要跳转到手势密码界面
	 */
	private void gotoCheckHandGestureActivity() {
		// Runs only when logged in and AppConfig.sessionId is the text "false".
		if (AppConfig.sessionId != null
				&& SapiAccountManager.getInstance().isLogin()
				&& AppConfig.sessionId.equals("false")) {
			NewAES aes = new NewAES();
			String accountName = SapiAccountManager.getInstance().getSession(
					"uid");
			List<LockInfo> list = AppRuntime.database.findAllByWhere(
					LockInfo.class, "account='"
							+ String.valueOf(accountName).replace("'", "''") + "'");
			if (list == null || list.size() == 0) {
				// With no row, one is saved whose lock is the encrypted account name; if
				// encryption throws, the row is saved with an empty lock.
				LockInfo lockInfo = new LockInfo(accountName, "");
				try {
					lockInfo.setGestureLock(aes.encrypt(accountName));
				} catch (Exception e) {
				}
				AppRuntime.database.save(lockInfo);
			} else {
				LockInfo lockInfo = list.get(0);
				if (lockInfo != null && !StringUtils.isEmpty(lockInfo.getGestureLock())) {
					try {
						String lockAccountName = aes.decrypt(lockInfo
								.getGestureLock());
						// A lock that decrypts to the account name itself is treated as no gesture
						// set; any other non-empty value opens the check screen.
						if (!StringUtils.isEmpty(lockAccountName)
								&& !lockAccountName.equals(accountName)) {
							// The redirect also needs the per-account preference
							// "<uid>_gesture_switch" to be true, then passes the row and
							// fromsplash=true and finishes this screen.
							if (PreferenceHelper
									.getInstance(this)
									.getBoolean(SapiAccountManager.getInstance()
											.getSession("uid")
											+ "_gesture_switch")) {
								Intent intent = new Intent(this,
										CheckHandGestureActivity.class);
								intent.putExtra("lockInfo", lockInfo);
								intent.putExtra("fromsplash", true);
								startActivity(intent);
								finish();
							}
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 根据具体的activity获取统计的名称，交由子类实现
	 */
	protected String getStatistiName() {
		// Returns null here; subclasses return their own name.
		return null;
	}

	public void activityAnimUp() {
		if (mOverridePendingTransition != null) {
			try {

				// Inside a parent activity the transition is applied to the parent, otherwise to
				// this activity.
				Activity parent = getParent();
				if (parent == null) {
					parent = this;
				}
				// The incoming screen slides up while the current one stays; reflection failures
				// are printed and ignored.
				mOverridePendingTransition.invoke(parent, R.anim.activity_slide_up,
						R.anim.activity_remain_stay);
			} catch (InvocationTargetException ite) {
				ite.printStackTrace();
			} catch (IllegalAccessException ie) {
				ie.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void activityAnimDown() {
		if (mOverridePendingTransition != null) {
			try {

				Activity parent = getParent();
				if (parent == null) {
					parent = this;
				}
				// The reverse of activityAnimUp: the screen behind stays while the current one
				// slides down.
				mOverridePendingTransition.invoke(parent, R.anim.activity_remain_stay,
						R.anim.activity_slide_down);
			} catch (InvocationTargetException ite) {
				ite.printStackTrace();
			} catch (IllegalAccessException ie) {
				ie.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
