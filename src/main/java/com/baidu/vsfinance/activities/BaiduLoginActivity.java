/*
 * Runs the account login page in a SapiWebView and, once login completes, decides where the user
 * goes next. onCreate reads the page indices and flags from the launching intent, and initWebView
 * wires a finish callback and the authorization listener, both built with this activity, before
 * loading the login page. onLoginSuccess records the login in preferences, uploads pending fund
 * attention changes, and then either routes through gesture-lock setup or hands the page indices
 * to sendOperation. onResume skips the page entirely when a session already exists, sending the
 * user to check or set a gesture. The package-visible helpers are reachable from the objects built
 * with this activity.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.ufosdk.UfoSdkHelper;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.cache.ListCache;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.requests.HowActivityRequest;
import com.baidu.vsfinance.util.NewAES;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.common.Log.LogUtil;
import com.common.prefs.PreferenceHelper;
import com.common.net.HttpClientWrapper;
import com.common.util.StringUtils;

import java.util.List;

public class BaiduLoginActivity extends RootActivity {

    private SapiWebView  webView;

    // 百度账号登录页的容器
    private LinearLayout containerLayout;

    /**
     * Target and previous page indices from the launching intent, -1 when the extra is absent; a
     * negative index selects the gesture-lock path in onLoginSuccess.
     */
    int index;
    int preIndex;
    boolean isRestartApp = false;

    GetAttentionRequest                 attentionRequest;
    GetAttentionRequest.AttentionResponse   attentionResponse;
    HowActivityRequest                   howActivityRequest;
    HowActivityRequest.HowActivityResponse   howActivityResponse;

    private String              displayName;

    /**
     * Local fund attention store backed by FundDb; any sync items it still holds are sent to the
     * server right after login.
     */
    AttentionStore<Fund>          fundAttention            = new AttentionStore<Fund>(FundDb.class);
    boolean isFromLicai = false;

    /**
     * 登录授权结果的回调
     */
    private AuthorizationListener authorizationListener = new BaiduLoginListener(this);

    @Override
    public boolean checkIsValidateLock() {
        return true;
    }

    /**
     * Makes sure the current uid has a LockInfo row whose gesture decrypts. An empty gesture gets
     * the encrypted default and the try counter reset to 5, an undecryptable one is replaced by
     * the encrypted default, and a missing row is saved fresh. A gesture that decrypts is left
     * untouched.
     */
    final void saveGestureLock() {
        checkDataBase();

        NewAES aes = new NewAES();
        String account = SapiAccountManager.getInstance().getSession("uid");
        // Default gesture value tied to the account; onLoginSuccess treats a decrypted gesture
        // equal to this as not yet chosen by the user.
        String defaultGesture = "cai" + account + "fu";

        List<LockInfo> dbInfo = AppRuntime.database.findAllByWhere(
                LockInfo.class, "account='" + account + "'");

        if (dbInfo != null && dbInfo.size() != 0) {
            LockInfo lockInfo = dbInfo.get(0);

            if (StringUtils.isEmpty(lockInfo.getGestureLock())) {
                lockInfo.setTryTime(5);
                try {
                    lockInfo.setGestureLock(aes.encrypt(defaultGesture));
                } catch (Exception e) {
                    lockInfo.setGestureLock("");
                }
                AppRuntime.database.update(lockInfo, "account='" + lockInfo.getAccount() + "'");
            } else {
                try {
                    // Decryption serves only as a validity probe here; its result is discarded.
                    aes.decrypt(lockInfo.getGestureLock());
                } catch (Exception e) {
                    // If encryption also fails here, the row is not updated.
                    try {
                        lockInfo.setGestureLock(aes.encrypt(defaultGesture));
                    } catch (Exception ex) {
                        return;
                    }
                    AppRuntime.database.update(lockInfo, "account='" + lockInfo.getAccount() + "'");
                }
            }
        } else {
            LockInfo lockInfo = new LockInfo(account, "");
            try {
                lockInfo.setGestureLock(aes.encrypt(defaultGesture));
            } catch (Exception e) {

            }
            // The row is saved even when encryption threw above.
            AppRuntime.database.save(lockInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view from its container and clears its children before destroy()
        // releases it.
        containerLayout.removeAllViews();
        webView.removeAllViews();
        webView.destroy();

        super.onDestroy();
    }

    /**
     * Passes on the pending next intent and the page context, so gesture setup can resume the
     * original navigation afterwards.
     */
    private void startSetHandGesture(Intent nextIntent) {
        Intent intent = new Intent(this, SetHandGestureActivity.class);
        intent.putExtra("next_intent", nextIntent);
        intent.putExtra("fromLogin", true);
        intent.putExtra("index", index);
        intent.putExtra("pre", preIndex);
        intent.putExtra("isFromLicai", isFromLicai);
        startActivity(intent);
    }

    /**
     * 登陆成功后进行的一系列操作，包括同步关注的基金
     */
    final void onLoginSuccess() {
        PreferenceHelper.getInstance().putBoolean("isLogin", true);

        //关注的基金同步至服务器
        if(fundAttention.getSyncItems() != null && fundAttention.getSyncItems().size() > 0){
            syncAttention(fundAttention.getSyncItems());
        }

        Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show();

        if (SapiAccountManager.getInstance().getSession() != null) {
            UfoSdkHelper.setUid(SapiAccountManager.getInstance().getSession().uid);
        }

        // May be null; only a non-null next intent allows the direct jump below.
        Intent nextIntent = (Intent) getIntent().getParcelableExtra("next_intent");
        LockInfo lockInfo = getLockInfo();
        NewAES aes = new NewAES();

        // Example: launched without an index extra, index is -1 and the gesture path runs;
        // launched with index 2, the bundle carries index 2 and pre to sendOperation.
        if (index < 0) {
            if (lockInfo != null) {
                if (!StringUtils.isEmpty(lockInfo.getGestureLock())) {
                    String gesture = "";

                    try {
                        gesture = aes.decrypt(lockInfo.getGestureLock());
                        String defaultGesture = "cai" + lockInfo.getAccount() + "fu";

                        // Gesture setup is skipped only for a user-chosen gesture (non-empty and
                        // not the account default) that passes checkLock while a next intent is
                        // present. Every other outcome, including a decryption exception, falls
                        // through to startSetHandGesture.
                        if(!StringUtils.isEmpty(gesture) && !defaultGesture.equals(gesture)) {
                            if(checkLock(gesture)) {
                                if(nextIntent != null) {
                                    // The target class travels as the serializable "class" extra
                                    // of the next intent.
                                    nextIntent.setClass(this, (Class<?>) nextIntent.getSerializableExtra("class"));
                                    nextIntent.putExtra("fromLogin", true);
                                    startActivity(nextIntent);
                                    // Returns before the finish() at the end, so this activity is
                                    // not finished on this path.
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    startSetHandGesture(nextIntent);
                } else {
                    startSetHandGesture(nextIntent);
                }
            } else if (lockInfo == null) {
                startSetHandGesture(nextIntent);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            bundle.putInt("pre", preIndex);
            bundle.putBoolean("isFromLicai", isFromLicai);
            sendOperation(bundle);
        }

        finish();
    }

    /**
     * 取回活动信息是否开启的值
     *
     * @return true-开启活动，false-没有活动
     */
    final boolean isActivityEnabled() {
        // True only when a response exists and its result is exactly the string "1"; a null or
        // empty result counts as no activity.
        if (this.howActivityResponse == null ||
                StringUtils.isEmpty(this.howActivityResponse.getResult()) ||
                !this.howActivityResponse.getResult().equals("1")) {
            return false;
        }
        return true;
    }

    /**
     * 请求服务器，看是否开启活动
     */
    final void requestHowActivity() {
        // Sets the shared static timeout to 10 seconds, which also applies to later requests that
        // read this field.
        HttpClientWrapper.DEFAULT_TIMEOUT = 10*1000;

        // Cancels any earlier request, so only the newest one is kept.
        if(howActivityRequest != null) {
            howActivityRequest.breakHttpTask();
            howActivityRequest = null;
        }

        howActivityRequest = new HowActivityRequest();
        howActivityRequest.StartRequest(new HowActivityCallback(this));
    }

    /**
     * 同步基金至服务器
     */
    private void syncAttention(List<SyncItem> attentionStores) {
        attentionRequest = new GetAttentionRequest(attentionStores);
        attentionRequest.StartRequest(new AttentionCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intentExtra = getIntent();
        index = intentExtra.getIntExtra("index", -1);
        preIndex = intentExtra.getIntExtra("pre", -1);
        isRestartApp = intentExtra.getBooleanExtra("isRestartApp", false);
        isFromLicai = intentExtra.getBooleanExtra("isFromLicai", false);

        setContentView(R.layout.activity_login);

        initWebView();
    }

    @Override
    protected void onResume() {
        // With an existing session the login page is skipped: a cached lock record for the display
        // name leads to gesture checking, otherwise to gesture setup, and the activity finishes in
        // both cases.
        if (SapiAccountManager.getInstance().isLogin()) {
            displayName = SapiAccountManager.getInstance().getSession("displayname");

            // The cache is keyed by display name. A cached record counts as an existing lock.
            LockInfo dbInfo = (LockInfo) ListCache.getInstance().find(
                    new LockInfo(displayName, ""), AppConfig.gestureLockPath);

            if (dbInfo != null) {
                Intent intent = new Intent(getApplicationContext(), CheckHandGestureActivity.class);
                intent.putExtra("account", displayName);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, SetHandGestureActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("account", displayName);
                intent.putExtra("fromLogin", true);
                intent.putExtra("isFromLicai", isFromLicai);

                startActivity(intent);

                LogUtil.verbose("login", String.valueOf(index));

                finish();
            }
        }

        super.onResume();
    }

    /**
     * 初始化WebView，WebView的登录完成回调和登录授权回调的设置
     */
    protected void initWebView() {
        webView = (SapiWebView) findViewById(R.id.login_webview);
        containerLayout = (LinearLayout) findViewById(R.id.container);

        webView.setOnFinishCallback(new BaiduLoginFinishCallback(this));
        webView.setAuthorizationListener(authorizationListener);
        webView.loadLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started by the login page go back to the web view so its
        // authorization flow can complete.
        webView.onAuthorizedResult(requestCode, resultCode, data);
    }
}
