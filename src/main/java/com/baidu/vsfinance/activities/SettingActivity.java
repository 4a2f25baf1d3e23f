/*
 * Runs the settings screen: it shows rows that depend on login state, drives the gesture-lock
 * switch and the push switch, shares the app, checks for a new version, opens the feedback and
 * info pages, and logs out. onCreate sets up the title bar, then the share link, the push flag and
 * the delayed toggle task, then binds the views. updateLoginState redraws the account and gesture
 * rows on every resume. The gesture switch state lives in three places that are updated together:
 * a per-uid preference, the Boolean tag on gestureLayout and the switch icon.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.models.Message;
import com.baidu.vsfinance.models.MessageDb;
import com.baidu.vsfinance.requests.CheckVersionRequest;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.requests.MsgRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.util.NewAES;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.AttentionStore2;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.baidu.vsfinance.views.SharePopupWindow;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {

	private RelativeLayout msgLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout mailLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout versionLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout popupLayout;
	private RelativeLayout gestureLayout;
	private RelativeLayout gestureResetLayout;
	private TextView accountText;
	private View divider;
	private Button logoutButton;
	private TextView versionText;
	CheckVersionRequest versionRequest;
	MsgRequest msgRequest;
	MsgRequest.MsgReponse msgResponse;
	
	//分享内容
	private SharePopupWindow sharePopup;
	/**
	 * These three share fields are passed to SharePopupWindow only once, when the popup is first
	 * created.
	 */
	private String shareContent = "让大家一起发财的理财神器";
	private String shareTitle = "百度财富";
	/**
	 * initStatusBar appends the package name to this value, so each extra call to it would append
	 * the name again.
	 */
	private String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=";
	private ImageView gestureIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initTitleBar();
		initStatusBar();
		initViews();
	}
	
	private void initStatusBar() {
		shareUrl += getPackageName();
		//是否打开push信息
		toggleOn = PreferenceHelper.getInstance().getBoolean(AppConfig.openPushKey, true);
		//push开关的延迟处理尚未安排
		toggleScheduled = false;
		// One runnable instance is created here and reused by every postDelayed call from the push
		// toggle.
		toggleRunnable = new PushToggleRunnable(this);
	}

	/**
	 * When logged in, the switch is drawn on only if all of these hold: the stored lock decrypts
	 * to a non-empty string, that string differs from the account's default gesture, checkLock
	 * accepts it, and the per-uid switch preference is true. Every other case draws it off. When
	 * logged out, the gesture rows and divider are hidden and the button invites login.
	 */
	final void updateLoginState() {
		if(SapiAccountManager.getInstance().isLogin()) {
			gestureLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			accountText.setVisibility(View.VISIBLE);
			
			//手势设置
			LockInfo mlocakinfo = getLockInfo();
			//是否开启手势锁屏
			boolean flag_gesture = false;
			// The key is the uid plus "_gesture_switch", so each account keeps its own switch.
			// onClick, onActivityResult and logout write the same key.
			flag_gesture = PreferenceHelper.getInstance(this).getBoolean(SapiAccountManager.getInstance().getSession("uid")+"_gesture_switch");
			NewAES newAES = new NewAES();
			try {
				//获取用户之前设置的手势,解密
				String gestured = newAES.decrypt(mlocakinfo.getGestureLock());
				// If the decrypted gesture is empty, no gesture view is touched, so the tag and
				// icon keep whatever they showed before.
				if(!StringUtils.isEmpty(gestured)){
					//如果是默认的手势密码,不显示重新输入按钮
					String defaultgesture = "cai" + mlocakinfo.getAccount() + "fu";
					if (mlocakinfo != null && !gestured.equals(defaultgesture)
							&& checkLock(gestured) && flag_gesture) {
						
						//已经开启了手势密码,显示"重新输入"
						gestureResetLayout.setVisibility(View.VISIBLE);
						// onClick reads this tag to decide whether a tap turns the lock off
						// (verify first) or on.
						gestureLayout.setTag(true);
						gestureIcon.setImageResource(R.drawable.set_switch_on);
					}else {
						gestureResetLayout.setVisibility(View.GONE);
						gestureLayout.setTag(false);
						gestureIcon.setImageResource(R.drawable.set_switch_off);
					}
				}
			} catch (Exception e) {
				// Any exception while reading or decrypting the stored lock, including a missing
				// LockInfo record, falls back to the off state.
				gestureResetLayout.setVisibility(View.GONE);
				gestureLayout.setTag(false);
				gestureIcon.setImageResource(R.drawable.set_switch_off);
			}
			
			
			logoutButton.setText("安全退出");
		}
		else {
			gestureLayout.setVisibility(View.GONE);
			gestureResetLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			accountText.setVisibility(View.INVISIBLE);
			logoutButton.setText("登录");
		}
	}

	private ImageView debugIcon;
	
	private void initViews() {
		msgLayout = (RelativeLayout) findViewById(R.id.setting_msg_view);
		aboutLayout = (RelativeLayout) findViewById(R.id.setting_about_layout);
		mailLayout = (RelativeLayout) findViewById(R.id.setting_mail_layout);
		accountText = (TextView) findViewById(R.id.setting_account_text);
		versionText = (TextView) findViewById(R.id.setting_version_text);
		versionLayout = (RelativeLayout) findViewById(R.id.setting_version_layout);
		shareLayout = (RelativeLayout) findViewById(R.id.setting_share_layout);
		phoneLayout = (RelativeLayout) findViewById(R.id.setting_phone_layout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.setting_feedback_layout);
		popupLayout = (RelativeLayout) findViewById(R.id.popup_browser_layout);
		gestureLayout = (RelativeLayout) findViewById(R.id.setting_gesture_layout);
		gestureResetLayout = (RelativeLayout) findViewById(R.id.setting_gesture_reset_layout);
		divider = findViewById(R.id.setting_divide);
		gestureLayout.setOnClickListener(this);
		gestureResetLayout.setOnClickListener(this);
		//push 开关
		toggleLayout = (RelativeLayout) findViewById(R.id.setting_toggle_msg);
		toggleIcon = (ImageView) findViewById(R.id.setting_toggle_icon);
		toggleLayout.setOnClickListener(this);
		// toggleOn is loaded in initStatusBar, so onCreate must call that before initViews or the
		// icon would show the default false.
		if(!toggleOn){
			toggleIcon.setImageResource(R.drawable.set_switch_off);
		}else {
			toggleIcon.setImageResource(R.drawable.set_switch_on);
		}
		
		logoutButton = (Button) findViewById(R.id.setting_logout_button);
		logoutButton.setOnClickListener(this);
		
		phoneLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		mailLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		msgLayout.setOnClickListener(this);
		popupLayout.setOnClickListener(this);
		gestureIcon = (ImageView)findViewById(R.id.setting_gesture_icon); 

		try {
			versionText.setText("当前版本:" + AppConfig.versionName);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "版本号获取错误",
					Toast.LENGTH_SHORT).show();
			versionText.setText("当前版本:无");
		}
		// The debug long-press entry is wired only in offline mode.
		if(AppConfig.offlineMode)
			initDebugButton();
	}


	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so returning from the login or gesture screens redraws the
		// rows with the new state.
		updateLoginState();
	}


	private void initTitleBar() {
		showTitleText("设置");
		getLeftButton().setImageResource(R.drawable.back_icon);
		getLeftButton().setOnClickListener(new SettingBackClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. Cancelled results leave the gesture state untouched, but the
		// share handler below still receives every result.
		if(resultCode == -1){
			LockInfo mlocakinfo = getLockInfo();
			// Request code 0 comes from the verify screen that onClick opens to turn the switch
			// off.
			if(requestCode == 0){		//验证通过,关闭手势开关
				gestureResetLayout.setVisibility(View.GONE);
				gestureLayout.setTag(false);
				gestureIcon.setImageResource(R.drawable.set_switch_off);
				 //关闭手势开关
				PreferenceHelper.getInstance(this).putBoolean(SapiAccountManager.getInstance().getSession("uid")+"_gesture_switch", false);
				NewAES newAES = new NewAES();
				
				// A default gesture is stored when none exists, so later checks can tell a default
				// lock from one the user set. hasLockInfo decides between update and save.
				if(mlocakinfo != null){
					//还没有保存手势时写入默认手势
					if(StringUtils.isEmpty(mlocakinfo.getGestureLock())){
						String flag = "cai" + mlocakinfo.getAccount() + "fu";
						mlocakinfo.setAccount(SapiAccountManager.getInstance().getSession("uid"));
						mlocakinfo.setTryTime(5);
						// Encryption or database failures are swallowed, so the switch still shows
						// off even if nothing was stored.
						try {
							mlocakinfo.setGestureLock(newAES.encrypt(flag));
							if (hasLockInfo()) {
								AppRuntime.database.update(mlocakinfo);
							} else {
								AppRuntime.database.save(mlocakinfo);
							}
						} catch (Exception e) {
							
						}
					}
				}else{
					//没有手势记录时新建一条默认记录
					mlocakinfo = new LockInfo();
					mlocakinfo.setAccount(SapiAccountManager.getInstance().getSession("uid"));
					// Here the account is set to the uid first, so the default string is built
					// from the current uid.
					String flag = "cai" + mlocakinfo.getAccount() + "fu";
					mlocakinfo.setTryTime(5);
					try {
						mlocakinfo.setGestureLock(newAES.encrypt(flag));
						if (hasLockInfo()) {
							AppRuntime.database.update(mlocakinfo);
						} else {
							AppRuntime.database.save(mlocakinfo);
						}
					} catch (Exception e) {
						
					}
				}
			}else if(requestCode == 1) {	//打开手势密码开关
				// Request code 1 comes from SetHandGestureActivity after the user has drawn a new
				// gesture.
				PreferenceHelper.getInstance(this).putBoolean(SapiAccountManager.getInstance().getSession("uid")+"_gesture_switch", true);
				gestureResetLayout.setVisibility(View.VISIBLE);
				gestureLayout.setTag(true);
				gestureIcon.setImageResource(R.drawable.set_switch_on);
			}
		}
		if(sharePopup != null){
			if(sharePopup.getSsoHandler() != null){
				//分享完成之后回调
				sharePopup.getSsoHandler().handleActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	/**
	 * Each tap creates a fresh request and shows a cancellable progress dialog; the result goes to
	 * VersionCheckCallback2.
	 */
	private void checkVersion() {
		versionRequest = new CheckVersionRequest();
		showLoadingProgress("正在检查新版本...", null,
				new SettingCancelListener(this));
		versionRequest.StartRequest(new VersionCheckCallback2(this));
	} 


	/**
	 * Required by IWXAPIEventHandler; both callbacks do nothing in this class.
	 */
	@Override
	public void onReq(BaseReq arg0) {
	}

	@Override
	public void onResp(BaseResp resp) {

	}
	
	@Override
	public void onClick(View v) {
		// A true tag means the switch is on, so turning it off first requires verification. The
		// outcome arrives in onActivityResult with code 0.
		if (v == gestureLayout) {
			if (Boolean.TRUE.equals(gestureLayout.getTag())) {
				Intent intent = new Intent(SettingActivity.this,CheckHandGestureActivity.class);
				intent.putExtra("fromsetting_switchoff", true);
				startActivityForResult(intent, 0);
			} else {
				//手势关闭时:已有有效的手势则直接开启,否则进入设置手势
				LockInfo mlocakinfo = getLockInfo();
				//是否开启手势锁屏
				boolean flag_gesture = false;
				flag_gesture = PreferenceHelper.getInstance(this).getBoolean(SapiAccountManager.getInstance().getSession("uid")+"_gesture_switch");
				NewAES newAES = new NewAES();
				// Re-enabling skips drawing a new gesture only when a stored lock exists, the
				// switch preference is off, and the decrypted gesture is non-empty, differs from
				// the account and passes checkLock. Any other case, or an exception, falls through
				// to SetHandGestureActivity with code 1.
				if(mlocakinfo != null && !StringUtils.isEmpty(mlocakinfo.getGestureLock()) && !flag_gesture){
					
					try {
						//获取用户之前设置的手势,解密
						String gestured = newAES.decrypt(mlocakinfo.getGestureLock());
						if (!StringUtils.isEmpty(gestured) && !gestured.equals(mlocakinfo.getAccount())
								&& checkLock(gestured)) {
							PreferenceHelper.getInstance(this).putBoolean(SapiAccountManager.getInstance().getSession("uid")+"_gesture_switch", true);
							gestureResetLayout.setVisibility(View.VISIBLE);
							gestureLayout.setTag(true);
							gestureIcon.setImageResource(R.drawable.set_switch_on);
							// Returning here skips opening the set-gesture screen, because the
							// switch is already on.
							return;
						}
					} catch (Exception e) {
					}
				}
				Intent intent = new Intent(SettingActivity.this,SetHandGestureActivity.class);
				intent.putExtra("fromsetting", true);
				intent.putExtra("opengestureswitch", true);
				startActivityForResult(intent, 1);
			}
		} else if (v == gestureResetLayout) {
			// This is opened without a result code, so the switch is not changed here; onResume
			// redraws it afterwards.
			Intent intent = new Intent(SettingActivity.this,CheckHandGestureActivity.class);
			intent.putExtra("gestureChange", true);
			startActivity(intent);
		} else if (v == logoutButton) {// 登录/退出
			if (!SapiAccountManager.getInstance().isLogin()) {
				startActivity(new Intent(this, BaiduLoginActivity.class));
			} else {
				// If unsynced fund attention items exist, only their sync request is sent and the
				// local logout steps in the else branch do not run; LogoutCallback receives the
				// sync result.
				if(fundSync.getSyncItems().size() > 0){
					syncAttention(fundSync.getSyncItems());
				}else {
					// The message-status request goes through requestLogout, which sends at most
					// one request per activity.
					if (!StringUtils.isEmpty(messageSync.getUpStatus().toString())) {
						requestLogout(true);
                		
					} 
					
					//还原设置
					LockInfo mlockInfo = new LockInfo();
					mlockInfo.setAccount(SapiAccountManager.getInstance().getSession("uid"));
					mlockInfo.setGestureLock("-1");
					mlockInfo.setTryTime(5);
					//关闭手势密码还原
					PreferenceHelper.getInstance(this).putBoolean(SapiAccountManager.getInstance().getSession("uid")+"_gesture_switch", false);
                	if (hasLockInfo()) {
						// Single quotes in the uid are doubled so the value stays inside the SQL
						// string literal.
						AppRuntime.database.deleteByWhere(LockInfo.class, "account='" + String.valueOf(mlockInfo.getAccount()).replace("'", "''") + "'");
					}
                	SapiAccountManager.getInstance().logout();
                	SapiUtils.webLogout(getApplicationContext());
                	// 重置当前界面登录状态，同时发送消息通知其他使用到登录相关的界面去同步登陆状况
                	updateLoginState();
                	fundSync.clear();
                	Toast.makeText(getApplicationContext(), "退出成功", Toast.LENGTH_SHORT).show();
                	Bundle bundle = new Bundle();
                	bundle.putBoolean("hasLoginOut", true);
                	sendOperation(bundle);
				}
				// Runs after either logout branch, whether the sync request was sent or the local
				// logout ran.
				com.baidu.ufosdk.b_2.a("");
				PreferenceHelper.getInstance().putBoolean("isLogin", true);
			} 
		} else if (v == phoneLayout) {
			Intent intent = new Intent(this, PhoneActivity.class);
			startActivity(intent);
		} else if (v == shareLayout) {
			showSharePopup();
		} else if (v == versionLayout) {
			checkVersion();
		} else if (v == mailLayout) {
			startActivity(new Intent(this, MailActivity.class));
		} else if (v == aboutLayout) {
			startActivity(new Intent(this, AboutActivity.class));
		} else if (v == feedbackLayout) {
			com.baidu.ufosdk.b_2.a(-1);
			Intent intent = com.baidu.ufosdk.b_2.b(this);
			intent.putExtra("feedback_channel", 11);
			startActivity(intent);
		} else if (v == msgLayout) {
			startActivity(new Intent(this, MsgActivity.class));
		} else if (v == toggleLayout) { //push开关设置
			if(toggleOn) {
				toggleIcon.setImageResource(R.drawable.set_switch_off);
			}else {
				toggleIcon.setImageResource(R.drawable.set_switch_on);
			}
			toggleOn = !toggleOn;
			// Taps while a post is pending only flip toggleOn and the icon, so the value read 800
			// ms later reflects every tap. Example: three quick taps from on end at off with a
			// single post.
			if(!toggleScheduled) {
				//延迟处理push开关,避免重复安排
				toggleScheduled = true;
				AppRuntime.mainHandler.postDelayed(toggleRunnable, 800);
			}
			
		} else if (v == popupLayout) { //分享到聊天
			showSharePopup();
		}
	}
	
	/**
	 * The popup is built once and reused, anchored at the bottom centre of setting_layout.
	 */
	public void showSharePopup(){
		if(sharePopup == null){
			sharePopup = new SharePopupWindow(this, shareContent, shareTitle, shareUrl);
		}
		sharePopup.showAtLocation((View) findViewById(R.id.setting_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	volatile boolean toggleScheduled;
	boolean toggleOn;
	private RelativeLayout toggleLayout;
	private ImageView toggleIcon;
	private Runnable toggleRunnable;
	GetAttentionRequest attentionRequest;
	GetAttentionRequest.AttentionResponse attentionResponse;
	/**
	 * These stores are created with the activity. Logout reads pending fund items and the message
	 * up-status from them.
	 */
	AttentionStore<Fund> fundSync = new AttentionStore<Fund>(FundDb.class);
	AttentionStore2<Message> messageSync = new AttentionStore2<Message>(MessageDb.class);
	
	/**
	 * Nothing here resets msgRequest, so once it is set, later calls do nothing.
	 */
	final void requestLogout(boolean progress) {
		if(msgRequest == null) {
			if(progress)
    			showLoadingProgress("正在退出登录...", null);
			msgRequest = new MsgRequest(messageSync.getUpStatus());
			msgRequest.StartRequest(new MsgListCallback(this));
		}
	}
	
    /**
     * Shows a progress dialog without a cancel listener and replaces any earlier attentionRequest
     * reference.
     */
    private void syncAttention(final List<SyncItem> unSyncItemList) {
    		showLoadingProgress("正在退出登录...", null);
        attentionRequest = new GetAttentionRequest(unSyncItemList);
        attentionRequest.StartRequest(new LogoutCallback(this));
    }

    /**
     * Called only from initViews, and only when AppConfig.offlineMode is set.
     */
    private void initDebugButton() {
        debugIcon = (ImageView)findViewById(R.id.setting_debug_icon);
        debugIcon.setOnLongClickListener(new UrlTypeLongClickListener(SettingActivity.this));
    }
	
}
