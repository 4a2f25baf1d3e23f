/*
 * Shows the user's wealth summary, with yesterday's income, cumulative income and plan value, plus
 * links to trade records, assets and income lists. The header is inflated into a pull-to-refresh
 * scroll view whose refresh listener is MyWealthLoadListener. On every resume, initStatusBar
 * checks login state through SapiAccountManager. When logged in it shows the income rows and calls
 * loadAssets, whose result goes to MyWealthRequestCallback. applyWealthData then fills the views
 * from myWealthResponse and switches between the figures and the open-account prompt. When logged
 * out it shows the login prompt with placeholder values. The assetRequest field is the only guard
 * against sending the load twice.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaiduLoginActivity;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.DealRecordActivity_org;
import com.baidu.vsfinance.activities.HomeActivity;
import com.baidu.vsfinance.activities.LjsyRecordActivity;
import com.baidu.vsfinance.activities.NewIncomeRecordActivity;
import com.baidu.vsfinance.activities.OpenAccountActivity;
import com.baidu.vsfinance.activities.SettingActivity;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.HttpCallback;
import com.baidu.vsfinance.views.MyRefreshScrollView;
import com.baidu.vsfinance.wealth.request.MyWealthRequest;
import com.baidu.vsfinance.wealth.response.MyWealthResponse;
import com.common.util.StringUtils;

/**
 * 我的理财
 * */
public class MyWealthActivity extends BaseActivity implements View.OnClickListener {

	// 规范title layout的ID
	private ImageView backButton;
	private ImageView menuButton;
	private PopupWindow menuPopup;

	// more menu item
	private RelativeLayout homeItem;
	private RelativeLayout productItem;
	private RelativeLayout settingsItem;

	// scroll view
	MyRefreshScrollView scrollView;
	/**
	 * Read only by applyWealthData, which changes no views while this is null.
	 */
	MyWealthResponse myWealthResponse;
	/**
	 * Non-null while a load exists; loadAssets sends a new request only after this is cleared.
	 */
	MyWealthRequest assetRequest;
	// header view
	private View headerView;

	// view
	private LinearLayout dealRecordItem; // 交易记录
	private LinearLayout assetItem; // 理财资产
	private RelativeLayout cumulativeIncomeItem; // 累计收益
	private RelativeLayout yesterdayIncomeItem; // 昨日收益
	private RelativeLayout loginPrompt;// 登录提示
	private RelativeLayout openAccountPrompt;// 开户提示
	private Button loginButton; // 去登录
	private Button openAccountButton;// 去开户
	private TextView exactAddTimeView;
	private TextView yesterdayIncomeView;// 昨日收益
	private TextView cumulativeIncomeView;// 累计收益
	private TextView planValueView;// 计划总值

	/**
	 * True only after a response with is_open other than 0; set false again on the logged-out path
	 * or when is_open is 0.
	 */
	boolean isOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_asset);
		initTitleBar();
		// initTitleBar must run first because it looks up all the header views. initStatusBar in
		// onResume then uses those views, and also runs after initTitleBar16 and initMenu.
		initTitleBar16();
		initMenu();
	}

	/**
	 * 创建StatusBar
	 */
	@SuppressLint("InflateParams")
	private void initTitleBar() {
		headerView = LayoutInflater.from(this).inflate(
				R.layout.wealth_header_layout, null);
		scrollView = (MyRefreshScrollView) this
				.findViewById(R.id.wealth_scrollview);

		// The header goes in at index 1 of the scroll view's container.
		scrollView.addViewToContainer(headerView, 1);
		scrollView.setHeaderBackgroundColor(Color.rgb(51, 133, 255));
		scrollView.setHeaderTextColor(Color.WHITE);
		scrollView.setBackgroundColor(Color.rgb(255, 255, 255));

		// bind widget
		dealRecordItem = (LinearLayout) headerView
				.findViewById(R.id.wealth_item_deal_record);
		assetItem = (LinearLayout) headerView.findViewById(R.id.wealth_item_asset);
		cumulativeIncomeItem = (RelativeLayout) headerView
				.findViewById(R.id.wealth_item_cumulative_income);
		yesterdayIncomeItem = (RelativeLayout) headerView
				.findViewById(R.id.wealth_item_yesterday_income);
		loginPrompt = (RelativeLayout) headerView
				.findViewById(R.id.wealth_login);
		openAccountPrompt = (RelativeLayout) headerView
				.findViewById(R.id.wealth_open_account);
		loginButton = (Button) headerView.findViewById(R.id.wealth_button_login);
		openAccountButton = (Button) headerView
				.findViewById(R.id.wealth_button_goto_open_account);
		exactAddTimeView = (TextView) headerView
				.findViewById(R.id.wealth_exact_add_time);
		yesterdayIncomeView = (TextView) headerView
				.findViewById(R.id.wealth_yesterday_income);
		cumulativeIncomeView = (TextView) headerView
				.findViewById(R.id.wealth_cumulative_income);
		planValueView = (TextView) headerView.findViewById(R.id.wealth_plan_count);

		// event
		dealRecordItem.setOnClickListener(this);
		assetItem.setOnClickListener(this);
		cumulativeIncomeItem.setOnClickListener(this);
		yesterdayIncomeItem.setOnClickListener(this);

		// refresh event listener
		scrollView.setonRefreshListener(refreshListener);
		// Only a user who is logged in at creation sees the refresh state and progress at once;
		// logged-out users see neither until they log in.
		if (SapiAccountManager.getInstance().isLogin() == true) {
			scrollView.setRefresh(true);
			this.showLoadingProgress();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, so the layout follows login changes made on other screens, for
		// example after returning from BaiduLoginActivity.
		this.initStatusBar();
	}

	// refresh
	HttpCallback refreshListener = new MyWealthLoadListener(this);

	/**
	 * 创建内容区
	 * */
	private void initStatusBar() {
		if (SapiAccountManager.getInstance().isLogin() == true) {
			this.loginPrompt.setVisibility(View.GONE);
			this.yesterdayIncomeItem.setVisibility(View.VISIBLE);
			// The open-account prompt's visibility stands in for the last is_open result. GONE
			// means the account is open or no response has arrived yet, so cumulative income is
			// shown. Otherwise the row is INVISIBLE, keeping its space in the layout.
			if (this.openAccountPrompt.getVisibility() == View.GONE) {
				this.cumulativeIncomeItem.setVisibility(View.VISIBLE);
			} else {
				this.cumulativeIncomeItem.setVisibility(View.INVISIBLE);
			}
			loadAssets();
		} else {
			// 3: 正在刷新状态
			if (!scrollView.isRefreshing()
					&& scrollView.getState() != 3) {
				scrollView.onRefreshComplete();
			}
			isOpen = false;
			// Logged-out placeholders: cumulative income "0.00", blank plan value and "-- --" for
			// yesterday's income.
			this.cumulativeIncomeView.setText("0.00");
			planValueView.setText("");
			this.yesterdayIncomeView.setText("-- --");
			this.loginPrompt.setVisibility(View.VISIBLE);
			this.yesterdayIncomeItem.setVisibility(View.GONE);
			this.openAccountPrompt.setVisibility(View.GONE);
			this.cumulativeIncomeItem.setVisibility(View.GONE);
			// The login button gets its listener only on this logged-out path.
			this.loginButton.setOnClickListener(this);
		}
	}

	/**
	 * 创建覆盖TitleBar的布局
	 * */
	private void initTitleBar16() {
		this.setOverlayLayout(R.layout.progress_layout);
		super.showTitleText("我的理财");
		backButton = super.getLeftButton();
		super.getLeftButton().setImageResource(R.drawable.nox_back_arrow);
		backButton.setOnClickListener(this);
		menuButton = super.getRightButton();
		super.getRightButton().setImageResource(R.drawable.nox_menu);
		menuButton.setOnClickListener(this);
	}

	/**
	 * 创建更多
	 * */
	@SuppressLint("InflateParams")
	private void initMenu() {
		View view = LayoutInflater.from(this)
				.inflate(R.layout.menu_layout, null);
		this.homeItem = (RelativeLayout) view.findViewById(R.id.menu_home);
		this.productItem = (RelativeLayout) view.findViewById(R.id.menu_product);
		this.settingsItem = (RelativeLayout) view
				.findViewById(R.id.menu_settings);
		this.homeItem.setOnClickListener(this);
		this.productItem.setOnClickListener(this);
		this.settingsItem.setOnClickListener(this);
		this.menuPopup = new PopupWindow(view, StringUtils.dip2px(this, 140), LayoutParams.WRAP_CONTENT, true);
		this.menuPopup.setTouchable(true);
		this.menuPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 加载理财资产信息
	 */
	final void loadAssets() {
		// If assetRequest is already set, nothing happens. Otherwise a logged-out user gets the
		// refresh ended, unless the state is 3, and the method returns without sending a request.
		if (assetRequest == null) {
			if (!SapiAccountManager.getInstance().isLogin()) {
				if (scrollView.getState() != 3) {
					scrollView.onRefreshComplete();
				}
				return;
			}
			assetRequest = new MyWealthRequest();
			assetRequest.StartRequest(new MyWealthRequestCallback(this));
		}
	}

	/**
	 * 处理回调事件
	 * */
	@Override
	public void onClick(View v) {
		// The first six branches compare view ids; the later ones compare view references.
		if (v.getId() == backButton.getId()) {
			this.onBackPressed();
		} else if (v.getId() == menuButton.getId()) {
			if (this.menuPopup != null) {
				this.menuPopup.showAsDropDown(this.getRightButton());
			}
		} else if (v.getId() == homeItem.getId()) {
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
			Intent homeIntent = new Intent(this, HomeActivity.class);
			this.startActivity(homeIntent);
			this.finish();
		} else if (v.getId() == productItem.getId()) {
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
			Intent productIntent = new Intent(this, HomeActivity.class);
			Bundle productBundle = new Bundle();
			productBundle.putInt("cur", 3);
			productIntent.putExtras(productBundle);
			this.startActivity(productIntent);
			this.finish();
		} else if (v.getId() == settingsItem.getId()) {
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
			com.baidu.mobstat.e.a(this, "shezhi", "设置");
			Intent settingIntent = new Intent(this, SettingActivity.class);
			this.startActivity(settingIntent);
		} else if (v.getId() == dealRecordItem.getId()) {
			Intent dealIntent = new Intent(this, DealRecordActivity_org.class);
			// Product type "2" and the target class are passed in the intent to
			// FundUtils.startIntentWithLogin, which is given the intent rather than starting it
			// directly.
			dealIntent.putExtra("product_type", "2");
			dealIntent.putExtra("class", DealRecordActivity_org.class);
			FundUtils.startIntentWithLogin(this, dealIntent);
		} else if (v.getId() == assetItem.getId()) {

			Intent assetIntent = new Intent(this, WealthAssetActivity.class);
			assetIntent.putExtra("class", WealthAssetActivity.class);
			FundUtils.startIntentWithLogin(this, assetIntent);
		} else if (v == loginButton) {
			this.startActivity(new Intent(this, BaiduLoginActivity.class));
		} else if (v == openAccountButton) {
			Intent openAccount = new Intent(this, OpenAccountActivity.class);
			// The open-account screen receives the vendor_id extra "5" as a string.
			openAccount.putExtra("vendor_id", "5");
			this.startActivity(openAccount);
		}

		else if (v == yesterdayIncomeItem) {
			com.baidu.mobstat.e.a(this, "zuorishouyi", "昨日收益-收益列表");
			Intent incomeIntent = new Intent(this, NewIncomeRecordActivity.class);
			incomeIntent.putExtra("product_type", "2");
			this.startActivity(incomeIntent);
		} else if (v == cumulativeIncomeItem) {
			com.baidu.mobstat.e.a(this, "leijishouyi", "累计收益-收益列表");
			Intent ljsyIntent = new Intent(this, LjsyRecordActivity.class);
			ljsyIntent.putExtra("product_type", "2");
			this.startActivity(ljsyIntent);
		}
	}

	/**
	 * 隐藏遮罩界面，继续加载
	 */
	@Override
	public void hideOverlay() {
		super.hideOverlay();
		// Overlay retry: initStatusBar runs again, and a new request is sent only if assetRequest
		// has been cleared.
		this.initStatusBar();
	}

	/**
	 * 填充页面资产数据
	 */
	final void applyWealthData() {
		if (this.myWealthResponse != null) {
			// is_open 0 hides cumulative income as INVISIBLE and shows the open-account prompt.
			// Any other value shows the figures and hides the prompt, which initStatusBar later
			// reads back through its visibility.
			if (this.myWealthResponse.getIs_open() == 0) {
				isOpen = false;
				this.cumulativeIncomeItem.setVisibility(View.INVISIBLE);
				this.openAccountPrompt.setVisibility(View.VISIBLE);
				this.openAccountButton.setOnClickListener(this);
			} else {
				isOpen = true;
				this.cumulativeIncomeItem.setVisibility(View.VISIBLE);
				this.openAccountPrompt.setVisibility(View.GONE);
				exactAddTimeView.setText(formatAddTime(this.myWealthResponse
						.getExact_add_time()));
				yesterdayIncomeView.setText(formatIncome(this.myWealthResponse
						.getZrsy()));
				cumulativeIncomeView.setText(formatIncome(this.myWealthResponse
						.getLjsy()));
				this.yesterdayIncomeItem.setOnClickListener(this);
				this.cumulativeIncomeItem.setOnClickListener(this);
				// An empty mylc gives blank plan text. Otherwise it is formatted with 2 decimals
				// through the same helper used for income.
				if (StringUtils.isEmpty(this.myWealthResponse.getMylc())) {
					planValueView.setText("");
				} else {
					planValueView.setText(FundUtils.formatFixedString(2, this.myWealthResponse.getMylc(), true));
				}

			}
		}
	}

	/**
	 * 格式化加载时间
	 * */
	private String formatAddTime(String addTime) {
		if (StringUtils.isEmpty(addTime)) {
			// An empty add time gives a single space rather than an empty string.
			return " ";
		} else {
			return addTime;
		}
	}

	/**
	 * 格式化收益
	 * */
	private String formatIncome(String income) {
		if (StringUtils.isEmpty(income)) {
			// An empty income shows "-- --", the same placeholder initStatusBar uses when logged
			// out. Any other value is formatted with 2 decimal places.
			return "-- --";
		} else {
			return FundUtils.formatFixedString(2, income, true);
		}
	}
}
