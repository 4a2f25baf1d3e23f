/*
 * Hosts the app's four bottom tabs, each showing another activity launched by intent, and runs a
 * repeating version-check broadcast alarm. onCreate builds the tabs, restores the tab saved under
 * "cur", and starts the alarm, which onDestroy cancels. A tab requested through onNewIntent is
 * held in pendingTab and applied in the next onResume, which also launches any intent waiting in
 * AppRuntime. selectTab restyles the old and new tab indicators based on currentTab, so
 * programmatic switches go through it to keep currentTab and the visuals in step.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.CheckVersionRequest;

@SuppressWarnings("deprecation")
public class HomeActivity extends CustomTabActivity {
	boolean tabsInitialized;
	public static int initialTab;
	View tabContent;
	boolean tabSwitchPending = false;
	/**
	 * Tab index waiting to be applied by onResume; -1 means there is no pending switch.
	 */
	private int pendingTab = -1;
	CheckVersionRequest checkVersionRequest;

	private void showNewMessageDot() {
		checkVersionRequest = new CheckVersionRequest();
		checkVersionRequest
				.StartRequest(new VersionCheckCallback(HomeActivity.this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Read back in onCreate and passed to selectTab, so a recreated activity returns to the
		// same tab.
		outState.putInt("cur", this.currentTab);
		super.onSaveInstanceState(outState);
	}

	private AlarmManager alarmManager;
	private Intent alarmIntent;
	private PendingIntent alarmPendingIntent;

	// 每5分钟发送一次 "baidu.com.alarm" 广播，然后检查版本
	private void startVersionAlarm() {
		// Keeps the same Intent object across repeated calls instead of building a new one.
		alarmIntent = alarmIntent == null ? new Intent("baidu.com.alarm")
				: alarmIntent;
		alarmManager = (AlarmManager) getApplicationContext().getSystemService(
				Context.ALARM_SERVICE);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending broadcast for this
		// action, so starting again leaves one alarm instead of stacking several.
		alarmPendingIntent = PendingIntent.getBroadcast(
				getApplicationContext(), 0, alarmIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		int alarmType = AlarmManager.ELAPSED_REALTIME_WAKEUP;
		// The first trigger is now, and later ones follow roughly every 300000 ms (5 * 60 * 1000);
		// setInexactRepeating lets the system shift them to batch wakeups.
		long triggerAt = SystemClock.elapsedRealtime();
		long triggerInterval = 5 * 60 * 1000;
		alarmManager.setInexactRepeating(alarmType, triggerAt, triggerInterval,
				alarmPendingIntent);
		// Runs one check right away, without waiting for the alarm's first broadcast.
		showNewMessageDot();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the repeating broadcast once the activity is gone; alarmPendingIntent is set
		// because onCreate always calls startVersionAlarm.
		alarmManager.cancel(alarmPendingIntent);
	}

	/**
	 * 读取传入导航
	 * 
	 * @param intent
	 */
	private void readTabFromIntent(Intent intent) {
		pendingTab = intent.getIntExtra("cur", -1);
		// Indices above 3 have no tab and are dropped; a missing extra yields -1, which means no
		// switch.
		if (pendingTab > 3) {
			pendingTab = -1;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs);
		tabContent = findViewById(android.R.id.tabcontent);
		View decorView = this.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HomeGlobalLayoutListener(this));
		initTabs();
		if (savedInstanceState != null) {
			selectTab(savedInstanceState.getInt("cur"));
		}
		startVersionAlarm();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The intent is taken from AppRuntime rather than only read, so it is launched at most
		// once.
		final Intent pendingIntent = AppRuntime.getInstance()
				.takePendingIntent();
		if (pendingIntent != null) {
			startActivity(pendingIntent);
		}
		if (pendingTab != -1) {
			// Cleared after use so later resumes do not force the same tab again.
			selectTab(pendingTab);
			pendingTab = -1;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only records the requested tab; the switch happens in onResume, which Android runs after
		// onNewIntent.
		readTabFromIntent(intent);
		super.onNewIntent(intent);
	}

	/**
	 * pos must be 0 to 3, matching the child order built in initTabs and the icon arrays it
	 * indexes. Tabs 1 and 2 also set AppConfig.otherChannel before the switch.
	 */
	void selectTab(int pos) {
		switch (pos) {
		case 0:
			break;
		case 1:
			AppConfig.otherChannel = "market";
			break;
		case 2:
			AppConfig.otherChannel = "attention";
			break;
		case 3:
			break;
		}

		TabHost h = getTabHost();
		View n = h.getTabWidget().getChildAt(pos);
		ImageView imageView = (ImageView) n
				.findViewById(R.id.icon_tab_pressed);
		TextView txtview = (TextView) n.findViewById(R.id.tab_name);
		// The previous tab's indicator is found through currentTab before that field is
		// overwritten below. If pos equals currentTab, the same view is styled twice and ends with
		// the new-tab style.
		View o = h.getTabWidget().getChildAt(currentTab);
		ImageView oImage = (ImageView) o.findViewById(R.id.icon_tab_pressed);
		TextView oTxtview = (TextView) o.findViewById(R.id.tab_name);

		// The old tab takes its icon from selectedIcons with text rgb(156,181,215); the new tab
		// takes its icon from normalIcons with text rgb(0,146,255).
		oImage.setImageResource(selectedIcons[currentTab]);
		oTxtview.setTextColor(Color.rgb(156, 181, 215));
		imageView.setImageResource(normalIcons[pos]);
		txtview.setTextColor(Color.rgb(0, 146, 255));
		// Selecting a tab clears that tab's new-version badge.
		ImageView image_new = (ImageView) n.findViewById(R.id.icon_new_version);
		if (image_new.getVisibility() == View.VISIBLE) {
			image_new.setVisibility(View.INVISIBLE);
		}

		// Stored so the next call can restyle this tab as the old one.
		currentTab = pos;
		h.setCurrentTab(pos);
	}

	@SuppressLint("InflateParams")
	private void initTabs() {

		TabHost host = getTabHost();
		assert host != null;
		if (host != null) {
			host.setup();
			host.setOnTabChangedListener(new HomeTabChangeListener(this));
			/** 首頁 */
			View view_1 = LayoutInflater.from(this).inflate(R.layout.tab_bottom,
					null);
			// The view tag (Integer) and the icon and spec tags (String) all carry the tab index,
			// 0 for this first tab through 3 for the last.
			view_1.setTag(0);
			ImageView tabIcon_1 = (ImageView) view_1
					.findViewById(R.id.icon_tab_pressed);
			TextView tabLabel_1 = (TextView) view_1
					.findViewById(R.id.tab_name);
			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tab_homepage_select);
			tabIcon_1.setTag("0");
			tabIcon_1.setImageDrawable(drawable_1);
			tabIcon_1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			tabLabel_1.setText("首页");
			// Only the first tab starts with the highlighted text color, matching the
			// setCurrentTab(0) at the end.
			tabLabel_1.setTextColor(Color.rgb(0, 146, 255));
			Intent homeIntent = new Intent(this, NewHomePageActivity.class);
			host.addTab(host.newTabSpec("0").setIndicator(view_1)
					.setContent(homeIntent));

			/** 基金 */
			View view_2 = LayoutInflater.from(this).inflate(R.layout.tab_bottom,
					null);
			view_2.setTag(1);
			ImageView tabIcon_sec = (ImageView) view_2
					.findViewById(R.id.icon_tab_pressed);
			TextView tabLabel_sec = (TextView) view_2
					.findViewById(R.id.tab_name);
			Drawable drawable_sec = getResources().getDrawable(
					R.drawable.tab_funds_select);
			tabIcon_sec.setTag("1");
			tabIcon_sec.setImageDrawable(drawable_sec);
			tabIcon_sec.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			tabLabel_sec.setText("基金");
			Intent attentionIntent_sec = new Intent(this, MarketActivity.class);
			host.addTab(host.newTabSpec("1").setIndicator(view_2)
					.setContent(attentionIntent_sec));

			/** 关注 */
			View view_3 = LayoutInflater.from(this).inflate(R.layout.tab_bottom,
					null);
			view_3.setTag(2);
			ImageView tabIcon = (ImageView) view_3
					.findViewById(R.id.icon_tab_pressed);
			TextView tabLabel = (TextView) view_3.findViewById(R.id.tab_name);
			Drawable drawable = getResources().getDrawable(
					R.drawable.tab_attention_select);
			tabIcon.setTag("2");
			tabIcon.setImageDrawable(drawable);
			tabIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			tabLabel.setText("关注");
			Intent attentionIntent = new Intent(this, MyAttentionActivity.class);
			attentionIntent.putExtra("isTab", true);
			host.addTab(host.newTabSpec("2").setIndicator(view_3)
					.setContent(attentionIntent));

			/** 我 */
			View view_4 = LayoutInflater.from(this).inflate(R.layout.tab_bottom,
					null);
			view_4.setTag(3);
			ImageView tabIcon_4 = (ImageView) view_4
					.findViewById(R.id.icon_tab_pressed);
			TextView tabLabel_4 = (TextView) view_4
					.findViewById(R.id.tab_name);
			Drawable drawable_4 = getResources().getDrawable(
					R.drawable.tab_user_select);
			tabIcon_4.setTag("3");
			tabIcon_4.setImageDrawable(drawable_4);
			tabIcon_4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			tabLabel_4.setText("我");
			Intent assetIntent = new Intent(this, MyNewAssetActivity.class);
			host.addTab(host.newTabSpec("3").setIndicator(view_4)
					.setContent(assetIntent));
			tabsInitialized = true;
		}

		// Each indicator gets a click listener carrying its index, replacing the click handler the
		// TabWidget installed when the tab was added.
		for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
			View tv = getTabWidget().getChildAt(i);
			tv.setOnClickListener(new HomeTabClickListener(this, i));
		}
		host.setCurrentTab(0);
	}

	@Override
	protected void onPause() {
		// TabSelectionState holds a pending enter/exit animation pair. It is applied only when
		// both values are nonzero, and is then reset so it affects a single transition.
		if (TabSelectionState.firstValue != 0
				&& TabSelectionState.secondValue != 0) {
			super.overridePendingTransition(TabSelectionState.firstValue,
					TabSelectionState.secondValue);
			TabSelectionState.reset();
		}
		super.onPause();
	}
}
