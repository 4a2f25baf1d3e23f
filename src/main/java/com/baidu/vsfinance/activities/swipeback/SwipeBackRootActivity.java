/*
 * Root activity that handles lock checks, broadcasts and dialogs for swipe-back screens. onCreate
 * registers a receiver for two actions, and the receiver calls hook methods here that subclasses
 * may override. On each resume it makes sure the database file exists, then checks whether a
 * logged-in user has a stored gesture lock. Before that check it moves any lock kept in a legacy
 * file into the database. A failed check logs the user out and opens the login screen. Three
 * cancel listeners let dialogs close the dialog fields that this class holds.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.VSFinanceApplication;
import com.baidu.vsfinance.activities.BaiduLoginActivity;
import com.baidu.vsfinance.cache.ListCache;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.util.NewAES;
import com.baidu.vsfinance.views.AutoDismissDialog;
import com.baidu.vsfinance.views.InputDialog;
import com.baidu.vsfinance.views.MessageDialog;
import com.baidu.vsfinance.views.MessageDialog2;
import com.common.util.StringUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SwipeBackRootActivity extends SwipeBackActivity {
    /**
     * Looked up once by reflection. It stays null when Activity has no such method.
     */
    public static Method overridePendingTransitionMethod = null;
    static String opReceivedAction = "android.provider.Telephony.OP_RECEIVED";
    static String newMsgAction = "com.baidu.vsfinance.newMsg";
    public static boolean swipeEnabled = true;
    public static long timestamp = 0;
    private MessageDialog progressDialog;
    private InputDialog popupDialog;
    private AutoDismissDialog alertDialog;
    private MessageDialog2 tipDialog;
    protected boolean needLock = true;
    private NewAES aes = new NewAES();
    /**
     * Built with this instance, so broadcasts reach the hooks of the activity that registered the
     * receiver.
     */
    private BroadcastReceiver msgReceiver = new MsgBroadcastReceiver(this);
    private DialogInterface.OnCancelListener dialogsCancelListener = new DialogsCancelListener(this);
    private DialogInterface.OnCancelListener progressCancelListener = new ProgressCancelListener(this);
    private DialogInterface.OnCancelListener popupCancelListener = new PopupCancelListener(this);

    static {
        try {
            overridePendingTransitionMethod = Activity.class.getMethod("overridePendingTransition", new Class[]{Integer.TYPE, Integer.TYPE});
        } catch (NoSuchMethodException e) {
        }
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal.
    private static String escapeSql(String value) {
        // For example, o'neil becomes o''neil, so the quote does not end the literal in the where
        // clauses below.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Saves a lock record by account. If no row has the account, a new row is saved. Otherwise the
     * existing row is updated.
     */
    public void saveLockInfo(LockInfo info) {
        List<LockInfo> onDbList = AppRuntime.database.findAllByWhere(LockInfo.class, "account='" + escapeSql(info.getAccount()) + "'");
        if (onDbList == null || onDbList.size() == 0) {
            AppRuntime.database.save(info);
            return;
        }
        LockInfo oldLockInfo = onDbList.get(0);
        if (oldLockInfo != null) {
            // The stored row matched the same account in the query, so this update targets the
            // rows for info's account.
            AppRuntime.database.update(info, "account='" + escapeSql(oldLockInfo.getAccount()) + "'");
        } else {
            AppRuntime.database.update(info);
        }
    }

    /**
     * Rebuilds the database handle when the file is gone. The old handle is closed first, and
     * FinalDb creates the file again with version 4 and the empty upgrade listener.
     */
    public void ensureDatabase() {
        File file = getDatabasePath("afinal.db");
        if (file == null || !file.exists()) {
            AppRuntime.database.close();
            AppRuntime.database = FinalDb.create(VSFinanceApplication.appContext, "afinal.db", false, 4, new DbUpgradeListener(this));
        }
    }

    /**
     * Moves a lock kept in the legacy file into the database, encrypting the gesture value on the
     * way. The value "-1" is written when nothing was found or encryption failed. The file is
     * deleted afterwards, so migration runs only while that file exists.
     */
    public void migrateLegacyLock() {
        File file = new File(AppConfig.gestureLockPath);
        if (file != null && file.exists()) {
            LockInfo lockInfo = new LockInfo(SapiAccountManager.getInstance().getSession("uid"), "");
            lockInfo = (LockInfo) ListCache.getInstance().find(lockInfo, AppConfig.gestureLockPath);
            if (lockInfo != null) {
                // A found record whose gesture value is empty or "-1" is not saved, but the file
                // is still deleted.
                if (!StringUtils.isEmpty(lockInfo.getGestureLock()) && !lockInfo.getGestureLock().equals("-1")) {
                    try {
                        lockInfo.setGestureLock(this.aes.encrypt(lockInfo.getGestureLock()));
                    } catch (Exception e) {
                        lockInfo.setGestureLock("-1");
                        SapiAccountManager.getInstance().logout();
                    }
                    saveLockInfo(lockInfo);
                }
            } else {
                LockInfo lockInfo2 = new LockInfo();
                lockInfo2.setAccount(SapiAccountManager.getInstance().getSession("uid"));
                lockInfo2.setGestureLock("-1");
                saveLockInfo(lockInfo2);
            }
            file.delete();
        }
    }

    public boolean hasValidLock() {
        // With no login there is nothing to protect, so the check passes.
        if (!SapiAccountManager.getInstance().isLogin()) {
            return true;
        }
        boolean b = false;
        // Migration runs first so that a lock still held in the legacy file is in the database
        // before the query below.
        migrateLegacyLock();
        String uid = SapiAccountManager.getInstance().getSession("uid");
        List<LockInfo> onDbList = AppRuntime.database.findAllByWhere(LockInfo.class, "account='" + escapeSql(uid) + "'");
        // A logged-in user with no lock row is logged out and fails the check.
        if (onDbList == null || onDbList.size() == 0) {
            SapiAccountManager.getInstance().logout();
            return false;
        }
        LockInfo oldLockInfo = onDbList.get(0);
        if (oldLockInfo == null) {
            SapiAccountManager.getInstance().logout();
            return false;
        }
        if (!StringUtils.isEmpty(oldLockInfo.getGestureLock()) && !oldLockInfo.equals("-1")) {
            b = true;
        }
        return b;
    }

    protected void onNewMsg() {
    }

    protected void onCardBundle(Bundle bundle) {
        // Both bundle hooks close the activity only when "finish" is true. It defaults to false
        // when absent.
        if (bundle != null) {
            boolean needClose = bundle.getBoolean("finish", false);
            if (needClose) {
                finish();
            }
        }
    }

    protected void onOtherBundle(Bundle bundle) {
        if (bundle != null) {
            boolean needClose = bundle.getBoolean("finish", false);
            if (needClose) {
                finish();
            }
        }
    }

    protected void onCloseOpen() {
    }

    protected void dismissDialogs() {
        // Each dialog is dismissed only if it exists and is showing, so calling this at any time
        // is harmless.
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        if (this.tipDialog != null && this.tipDialog.isShowing()) {
            this.tipDialog.dismiss();
        }
    }

    protected void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    protected void dismissPopupDialog() {
        if (this.popupDialog != null && this.popupDialog.isShowing()) {
            this.popupDialog.dismiss();
        }
    }

    public void openInputMethod(View v) {
        // Any exception from the input method service is swallowed.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(opReceivedAction);
        filter.addAction(newMsgAction);
        // Registered with AppConfig.broadcastPermission, so only senders holding that permission
        // reach msgReceiver.
        registerReceiver(this.msgReceiver, filter, AppConfig.broadcastPermission, null);
    }

    @Override
    protected void onResume() {
        // Runs before the lock check, because hasValidLock queries AppRuntime.database and needs
        // the file to exist.
        ensureDatabase();
        super.onResume();
        com.baidu.mobstat.e.a(this);
        // On failure the user is logged out, and the login screen is brought to the front with
        // isRestartApp set.
        if (!hasValidLock()) {
            SapiAccountManager.getInstance().logout();
            Intent i = new Intent(getApplicationContext(), BaiduLoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("isRestartApp", true);
            startActivity(i);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.baidu.mobstat.e.b(this);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate. The receiver must be unregistered before the
        // activity is destroyed, or Android reports it as leaked.
        unregisterReceiver(this.msgReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
