/*
 * Drives a tab group whose first four tabs have icon pairs here, shows a new-message dot on tab 3
 * and switches tabs according to intent extras. onCreate registers a receiver for three broadcast
 * actions under the app's broadcast permission, and onDestroy unregisters it. The receiver calls
 * back through the static accessors to show or hide the dot. handleIntentExtras finishes the
 * activity, switches tab, or sends a logged-in user who has no stored gesture lock to lock setup
 * first.
 */
package com.baidu.vsfinance.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.cache.ListCache;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.views.AutoDismissDialog;
import com.baidu.vsfinance.views.MessageDialog;
import com.baidu.vsfinance.views.MessageDialog2;
import com.common.prefs.PreferenceHelper;

public class CustomTabActivity extends RootActivityGroup {
	public int currentTab = 0;
	int[] selectedIcons = { R.drawable.tab_btn_home_pressed,
			R.drawable.tab_btn_stock_pressed, R.drawable.tab_btn_ehuabei_pressed, R.drawable.tab_btn_finance_pressed };
	int[] normalIcons = { R.drawable.tab_btn_home_nomal,
			R.drawable.tab_btn_stock_nomal, R.drawable.tab_btn_ehuabei_nomal, R.drawable.tab_btn_finance_nomal };
	static String opReceivedAction = "android.provider.Telephony.OP_RECEIVED";
	static String newMessageAction = "com.baidu.vsfinance.newMsg";
	static String hideMessageAction = "com.baidu.vsfinance.newMsg.hide";
	private MessageDialog waitDialog;
	protected boolean allowLock = true;
	private AutoDismissDialog hintDialog;
	private MessageDialog2 choiceDialog;
	public static boolean enabled = true;
	public static long lastActiveTime = 0;
	/**
	 * Built with this activity so received broadcasts can call back into it.
	 */
	private BroadcastReceiver newMessageReceiver = new CustomTabReceiver(this);

	// Accessors used by the receiver class
	static void showNewMessageDot(CustomTabActivity activity) {
		activity.showNewMessageDot();
	}

	static void setNewMessageDotVisible(CustomTabActivity activity, boolean visible) {
		activity.setNewMessageDotVisible(visible);
	}

	private void showNewMessageDot() {
		// Records hasNew as true in preferences and shows the dot unless tab 3 is already current.
		PreferenceHelper.getInstance().putBoolean("hasNew", true);
		if(currentTab != 3){
			tabHost.getTabWidget().getChildAt(3).findViewById(R.id.mine_dot)
					.setVisibility(View.VISIBLE);
		}
	}

	private void setNewMessageDotVisible(boolean visible) {
		View tabView = tabHost.getTabWidget().getChildAt(3);
		if (visible) {
			tabView.findViewById(R.id.mine_dot).setVisibility(View.VISIBLE);
		} else {
			tabView.findViewById(R.id.mine_dot).setVisibility(View.GONE);
		}
	}

	/**
	 * The first argument is the tab made current. When the indices differ, it gets its normalIcons
	 * entry and rgb(0,146,255) text, and the second tab gets its selectedIcons entry and
	 * rgb(156,181,215). When they match, only that tab is restyled. Either way the current tab
	 * ends with its normalIcons icon and the blue text, and nothing happens without a tabHost or
	 * if either tab view is missing.
	 */
	private void switchTab(int oldIndex, int currIndex) {
		if (tabHost != null) {
			View oldtab = tabHost.getTabWidget().getChildAt(oldIndex);
			View selectedTab = tabHost.getTabWidget().getChildAt(currIndex);
			if (oldtab != null && selectedTab != null && oldIndex != currIndex) {
				ImageView img = (ImageView) oldtab.findViewById(R.id.icon_tab_pressed);
				TextView lab = (TextView) oldtab.findViewById(R.id.tab_name);
				ImageView img2 = (ImageView) selectedTab
						.findViewById(R.id.icon_tab_pressed);
				TextView lab2 = (TextView) selectedTab
						.findViewById(R.id.tab_name);
				img.setImageResource(normalIcons[oldIndex]);
				lab.setTextColor(Color.rgb(0, 146, 255));

				img2.setImageResource(selectedIcons[currIndex]);
				lab2.setTextColor(Color.rgb(156, 181, 215));
				currentTab = oldIndex;
				tabHost.setCurrentTab(currentTab);
			} else if (oldtab != null && selectedTab != null) {
				ImageView img2 = (ImageView) selectedTab
						.findViewById(R.id.icon_tab_pressed);
				TextView lab2 = (TextView) selectedTab
						.findViewById(R.id.tab_name);
				img2.setImageResource(normalIcons[currIndex]);
				lab2.setTextColor(Color.rgb(0, 146, 255));
				currentTab = currIndex;
				tabHost.setCurrentTab(currentTab);
			}
		}
	}

	/**
	 * A true "finish" extra ends the activity before anything else. Unless isFromLicai is true,
	 * "index" is the target tab and "pre" the previous one. A target of 0–3 with a non-negative
	 * pre switches there, unless the user is logged in and has no lock cached under the session
	 * uid; then SetHandGestureActivity opens instead, carrying the target and previous tabs as
	 * preIndex and prePre with index and pre set to 4.
	 */
	protected void handleIntentExtras(Bundle extras) {
		if (extras != null && extras.getBoolean("finish", false)) {
			finish();
			return;
		}
		if(extras != null && !extras.getBoolean("isFromLicai")){
			int next = extras.getInt("index", -1);
			int currIndex=extras.getInt("pre", -1);
			if(next >= 0 && next < 4 && currIndex >=0){
				LockInfo myinfo = new LockInfo(SapiAccountManager.getInstance().getSession("uid"), "");
				LockInfo myinfo2 = (LockInfo) ListCache.getInstance().find(myinfo, AppConfig.gestureLockPath);
				if(myinfo2 == null && SapiAccountManager.getInstance().isLogin()){
					Intent setHand = new Intent(CustomTabActivity.this, SetHandGestureActivity.class);
					setHand.putExtra("fromLogin", true);
					setHand.putExtra("index", 4);
					setHand.putExtra("pre", 4);
					setHand.putExtra("preIndex", next);
					setHand.putExtra("prePre", currIndex);
					setHand.putExtra("isFromLicai", false);
					startActivity(setHand);
				}else{
					switchTab(next, currIndex);
				}
			}else if(next == 4){
				int preIndex = extras.getInt("preIndex", -1);
				int prePreIndex = extras.getInt("prePre", -1);
				if(preIndex >= 2){
					switchTab(preIndex, prePreIndex);
				}
			}
			// "goto" makes tab 3 current, with tab 0 styled as the previous tab.
			if (extras.getBoolean("goto")) {
				switchTab(3, 0);
			}
		}

	}

	protected void dismissDialogs() {
		// Each dialog is dismissed only if it exists and is showing.
		if (hintDialog != null && hintDialog.isShowing()) {
			hintDialog.dismiss();
		}
		if (choiceDialog != null && choiceDialog.isShowing()) {
			choiceDialog.dismiss();
		}
	}

	protected void dismissWaitDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	public void openInputMethod(final View obj) {
		try {
			// Any failure getting the service or showing the keyboard is ignored.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(obj, InputMethodManager.SHOW_IMPLICIT);// 开启软键盘
		} catch (Exception e) {
		}
	}

	private DialogInterface.OnCancelListener progressCancelListener = new CustomTabCancelListener(this);
	private DialogInterface.OnCancelListener choiceCancelListener = new CustomTabDismissListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver handles three actions: the telephony one and the app's new-message and
		// hide-message broadcasts.
		IntentFilter filter = new IntentFilter(opReceivedAction);
		filter.addAction(newMessageAction);
		filter.addAction(hideMessageAction);
		// Only broadcasts from senders holding AppConfig.broadcastPermission are delivered to the
		// receiver.
		registerReceiver(newMessageReceiver, filter, AppConfig.broadcastPermission, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, matching the registration in onCreate.
		unregisterReceiver(newMessageReceiver);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
