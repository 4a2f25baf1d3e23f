/*
 * Shows a refreshable list of term wealth products and a title-bar menu for leaving the screen.
 * onCreate first builds the adapter, page state, request and parser, then the title bar and
 * overlay, then the RefreshListViewEx that needs the adapter, the page state and the two listener
 * objects, and finally the popup menu. The list loads its first page at once, showing a loading
 * message, and loads it again each time the overlay is hidden. Clicks from the two title buttons
 * and the three popup rows all reach one onClick, which tells them apart by view id.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.HomeActivity;
import com.baidu.vsfinance.activities.SettingActivity;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.adapter.ProductAdapter;
import com.baidu.vsfinance.wealth.parser.TermProductParser;
import com.baidu.vsfinance.wealth.response.model.TermProductItem;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TermProductActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView moreButton;

	private PopupWindow popupWindow;
	private LinearLayout container;
	private RefreshListViewEx listView;

	/**
	 * Created in initTitleBar before initStatusBar reads adapter and pageBean. They are left
	 * package-private, so other classes in this package can reach them.
	 */
	ProductAdapter adapter;
	PageBean pageBean;
	RequestConfig2 refreshHelper;
	TermProductParser parser;
	ApiRequest request;

	private RelativeLayout homeItem;
	private RelativeLayout wealthItem;
	private RelativeLayout settingItem;

	/**
	 * Handed to ProductAdapter in initTitleBar and starts empty.
	 */
	List<TermProductItem> products = new ArrayList<TermProductItem>();

	/**
	 * Built with this activity during construction, before onCreate runs, so both listeners exist
	 * when initStatusBar passes them to RefreshListViewEx.
	 */
	private RequestConfigProvider headerListener = new TermProductAdapterProvider(
			this);
	private RefreshResultListener loadListener = new TermProductLoadListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_term_product);

		// The order matters: initTitleBar must create adapter and pageBean before initStatusBar
		// gives them to the list view, and reloadFirstPage needs listView, which only
		// initStatusBar creates.
		initTitleBar();
		initTitleBar17();
		initStatusBar();
		initPopupWindow();

		listView.reloadFirstPage();
		showLoadingProgress("正在加载中...", null);
	}

	private void initTitleBar() {
		adapter = new ProductAdapter(products, this);

		pageBean = new PageBean();
		request = new ApiRequest(ApiRequest.primaryTradeUrl
				+ ApiRequest.termProductPath);
		refreshHelper = new RequestConfig2();
		parser = new TermProductParser();
	}

	private void initStatusBar() {
		container = (LinearLayout) findViewById(R.id.term_produce_item_ll);
		// The list view is created in code rather than taken from the layout, and it is added to
		// the term_produce_item_ll container before its adapter is set.
		listView = new RefreshListViewEx("timekey", loadListener, this,
				headerListener, pageBean);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(params);
		listView.setHeaderBkgcolor(Color.parseColor("#f0eff4"));
		listView.setBackgroundColor(Color.parseColor("#f0eff4"));
		container.addView(listView);
		listView.setAdapter(adapter);
		listView.setLastUpdated("还未更新过");
	}

	private void initTitleBar17() {

		// Registers the overlay layout with BaseActivity; hideOverlay below reloads the list after
		// BaseActivity has hidden it.
		setOverlayLayout(R.layout.layout_light_net_error);

		super.showTitleText("定期理财");
		// Both buttons come from BaseActivity. onClick matches them by id, so they must be
		// assigned before any click arrives.
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back_select);
		backButton.setOnClickListener(this);

		moreButton = getRightButton();
		getRightButton().setImageResource(R.drawable.image_title_more);
		moreButton.setOnClickListener(this);
	}

	@SuppressLint("InflateParams")
	private void initPopupWindow() {
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wealth,
				null);
		homeItem = (RelativeLayout) view.findViewById(R.id.title_item1);
		wealthItem = (RelativeLayout) view.findViewById(R.id.title_item2);
		settingItem = (RelativeLayout) view.findViewById(R.id.title_item3);

		homeItem.setOnClickListener(this);
		wealthItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);

		// 设置更多等属性
		popupWindow = new PopupWindow(view, StringUtils.dipToPx(this, 140),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The window was created focusable, with width StringUtils.dipToPx(this, 140) and a
		// wrapped height; onClick anchors it under the right title button.
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置了这一行点击空白处才会消失。
	}

	@Override
	public void onClick(View v) {
		// Each branch compares view ids. The popup rows are only non-null after initPopupWindow,
		// which onCreate runs before any click can arrive.
		if (v.getId() == backButton.getId()) {
			onBackPressed();
		} else if (v.getId() == moreButton.getId()) {
			// 点击更多时，弹出框显示
			if (popupWindow != null) {
				popupWindow.showAsDropDown(getRightButton());
			}
		} else if (v.getId() == homeItem.getId()) {
			// 关闭原来显示的弹出框
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// The home row opens HomeActivity with no extras and finishes this screen, so Back
			// will not return here.
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
			finish();
		} else if (v.getId() == wealthItem.getId()) {
			// 关闭原来显示的弹出框
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			Intent intent = new Intent(this, HomeActivity.class);
			Bundle bundle = new Bundle();
			// The wealth row opens HomeActivity with the extra cur set to 3, then finishes the
			// same way as the home row.
			bundle.putInt("cur", 3);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else if (v.getId() == settingItem.getId()) {
			// 关闭原来显示的弹出框
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			com.baidu.mobstat.e.a(this, "shezhi", "设置");
			// The settings row does not call finish, so leaving SettingActivity lands back on this
			// list.
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		listView.reloadFirstPage();
		showLoadingProgress("正在加载中...", null);
	}

}
