/*
 * Shows one recommended wealth product in a header inside a pull-to-refresh scroll view, with a
 * buy button and the shared drop-down menu. onCreate builds the header, the title bar and the
 * menu, then calls loadRecommend. The result goes to RecommendProductRequestCallback.
 * bindRecommend copies recommendResponse into the header views and enables buying only when
 * allowGM is 0. Buying passes the fund code, vendor id and minimum amount to WealthBuyActivity
 * through FundUtils.startIntentWithLogin. onDestroy breaks any pending request and clears the
 * field.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.HomeActivity;
import com.baidu.vsfinance.activities.SettingActivity;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.HttpCallback;
import com.baidu.vsfinance.views.MyRefreshScrollView;
import com.baidu.vsfinance.wealth.request.RecommendProductRequest;
import com.baidu.vsfinance.wealth.response.RecommendProductResponse;
import com.common.util.StringUtils;

/**
 * 推荐产品理财界面
 * */
public class RecommendProductActivity extends BaseActivity implements
		View.OnClickListener {

	// widget
	private ImageView backButton;
	private ImageView menuButton;

	private PopupWindow menuPopup;
	private RelativeLayout homeItem;
	private RelativeLayout wealthItem;
	private RelativeLayout settingsItem;

	// scroll view
	MyRefreshScrollView scrollView;
	private View headerView;
	// product name
	private TextView nameView;
	// 投资期限
	private TextView periodView;
	// display name
	private TextView displayNameView;
	// year rate
	private TextView rateView;
	// amount view
	private TextView minAmountView;
	// highlight view
	private TextView highlightView;
	// 收益保障
	private TextView guaranteeView;

	private Button buyButton;

	// source for load recommend product
	HttpCallback refreshListener = new RecommendProductLoadListener(this);

	// logic objects
	RecommendProductRequest recommendRequest;
	/**
	 * Read by bindRecommend and by the buy branch of onClick.
	 */
	RecommendProductResponse recommendResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_products);
		initTitleBar();
		initStatusBar();
		initMenu();
		loadRecommend();
	}

	/**
	 * 创建标题栏
	 * */
	@SuppressLint("InflateParams")
	private void initTitleBar() {
		// load head view
		headerView = LayoutInflater.from(this).inflate(
				R.layout.product_header_layout, null);
		scrollView = (MyRefreshScrollView) this
				.findViewById(R.id.wealth_scrollview);
		scrollView.addViewToContainer(headerView, 1);
		scrollView.setHeaderBackgroundColor(Color.rgb(51, 133, 255));
		scrollView.setHeaderTextColor(Color.WHITE);
		scrollView.setBackgroundColor(Color.rgb(255, 255, 255));
		// for event
		scrollView.setonRefreshListener(refreshListener);
		// The scroll view starts in its refreshing state, matching the loadRecommend call made at
		// the end of onCreate.
		scrollView.setRefresh(true);

		nameView = (TextView) headerView.findViewById(R.id.product_name);
		periodView = (TextView) headerView.findViewById(R.id.product_period);
		displayNameView = (TextView) headerView
				.findViewById(R.id.product_type_name);
		rateView = (TextView) headerView.findViewById(R.id.product_year_rate);
		minAmountView = (TextView) headerView
				.findViewById(R.id.product_min_amount);
		highlightView = (TextView) headerView
				.findViewById(R.id.product_highlight);
		guaranteeView = (TextView) headerView
				.findViewById(R.id.product_guarantee_info);
		buyButton = (Button) headerView.findViewById(R.id.button_buy);

		// Buying stays disabled until bindRecommend sees a non-null response with allowGM 0. This
		// way the buy branch of onClick, which reads recommendResponse, runs only after a response
		// has been bound.
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(this);

	}

	/**
	 * 创建状态栏
	 * */
	private void initStatusBar() {
		this.setOverlayLayout(R.layout.progress_layout);
		super.showTitleText("理财精选");
		// back button
		backButton = super.getLeftButton();
		super.getLeftButton().setImageResource(R.drawable.nox_back_arrow);
		// Event
		backButton.setOnClickListener(this);

		// menu
		menuButton = super.getRightButton();
		super.getRightButton().setImageResource(R.drawable.nox_menu);
		// Event
		menuButton.setOnClickListener(this);
	}

	/**
	 * 加载推荐数据
	 */
	final void loadRecommend() {
		// Sends only while no request object exists; a repeated call does nothing until
		// recommendRequest is cleared.
		if (recommendRequest == null) {
			recommendRequest = new RecommendProductRequest();
			recommendRequest
					.StartRequest(new RecommendProductRequestCallback(this));
		}
	}

	/**
	 * 显示推荐理财数据
	 */
	final void bindRecommend() {
		if (recommendResponse != null) {
			// nullToEmpty keeps null response fields out of setText and out of the string joins
			// below.
			nameView.setText(nullToEmpty(recommendResponse.getJjjc()));
			periodView.setText("投资期限:"
					+ nullToEmpty(recommendResponse.getTzqx()));
			displayNameView.setText(nullToEmpty(recommendResponse
					.getDisplay_name()));
			// The rate gets 2 decimals plus "%"; the minimum purchase amount further down gets 0
			// decimals plus "元".
			rateView.setText(FundUtils.formatFixedString(2,
					nullToEmpty(recommendResponse.getHb()), true)
					+ "%");
			minAmountView.setText("起购金额:"
					+ FundUtils.formatFixedString(0,
							nullToEmpty(recommendResponse.getAppAmt()), true)
					+ "元");
			highlightView.setText(nullToEmpty(recommendResponse
					.getYunying_word()));
			guaranteeView
					.setText(nullToEmpty(recommendResponse.getGuarantee_info()));

			// Only allowGM == 0 enables buying; any other value disables it, including after a
			// refresh that changes the value.
			if (recommendResponse.getAllowGM() == 0) {
				buyButton.setEnabled(true);
			} else {
				buyButton.setEnabled(false);
			}
		}
	}

	/**
	 * 创建更多菜单
	 */
	@SuppressLint("InflateParams")
	private void initMenu() {
		View view = LayoutInflater.from(this)
				.inflate(R.layout.menu_layout, null);
		this.homeItem = (RelativeLayout) view.findViewById(R.id.menu_home);
		this.wealthItem = (RelativeLayout) view.findViewById(R.id.menu_product);
		this.settingsItem = (RelativeLayout) view
				.findViewById(R.id.menu_settings);
		this.homeItem.setOnClickListener(this);
		this.wealthItem.setOnClickListener(this);
		this.settingsItem.setOnClickListener(this);

		// create menu
		this.menuPopup = new PopupWindow(view, StringUtils.dip2px(this, 140), LayoutParams.WRAP_CONTENT, true);
		this.menuPopup.setTouchable(true);
		this.menuPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onClick(View v) {
		// This check is separate from the else-if chain below, so a buy click still goes on to the
		// id comparisons.
		if (v == buyButton) {
			Intent intent = new Intent(this, WealthBuyActivity.class);
			// The minimum amount is passed as the raw response string, not the formatted text
			// shown on screen.
			intent.putExtra("fundCode", recommendResponse.getFund_code());
			intent.putExtra("vendorId", recommendResponse.getVendor_id());
			intent.putExtra("appAmt", recommendResponse.getAppAmt());
			intent.putExtra("class", WealthBuyActivity.class);
			FundUtils.startIntentWithLogin(this, intent);
		}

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
		} else if (v.getId() == wealthItem.getId()) {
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
		}
	}

	/**
	 * 重载继续进入
	 */
	@Override
	public void hideOverlay() {
		super.hideOverlay();
		// The retry puts the scroll view back into refreshing, instead of calling loadRecommend
		// directly as onCreate does.
		scrollView.setRefresh(true);
	}

	/**
	 * null转为空字符串
	 * 
	 * @param str
	 * @return
	 */
	private String nullToEmpty(String str) {
		// Returns "" for null and the same string otherwise.
		return str == null ? "" : str;
	}

	@Override
	protected void onDestroy() {
		if (recommendRequest != null) {
			// Breaking the task and clearing the field ensures no recommend request is still
			// pending once this screen is destroyed.
			recommendRequest.breakHttpTask();
			recommendRequest = null;
		}
		super.onDestroy();
	}
}
