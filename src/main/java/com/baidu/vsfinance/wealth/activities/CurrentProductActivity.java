/*
 * Shows the demand-deposit wealth product screen, with a back button, a drop-down menu and product
 * dialogs. onCreate builds the title bar and the popup menu. onResume calls loadProduct, which
 * sends CurrentProductRequest only while no request object exists. The result goes to
 * CurrentProductRequestCallback. showUpdateDialog and showProductInfo both read productResponse,
 * so that field must be set before either is called. onDestroy breaks the pending HTTP task and
 * clears the field.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.HomeActivity;
import com.baidu.vsfinance.activities.SettingActivity;
import com.baidu.vsfinance.wealth.request.CurrentProductRequest;
import com.baidu.vsfinance.wealth.response.CurrentProductResponse;
import com.common.util.StringUtils;

public class CurrentProductActivity extends BaseActivity implements
		View.OnClickListener {

	// title bar widget
	private ImageView backButton;
	private ImageView menuButton;

	// menu
	private PopupWindow menuPopup;
	private RelativeLayout homeItem;
	private RelativeLayout productItem;
	private RelativeLayout settingsItem;

	// logic object
	CurrentProductRequest productRequest;
	/**
	 * Read by both dialog methods; a null value would make either one fail.
	 */
	CurrentProductResponse productResponse;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_product);
		initTitleBar();
		initStatusBar();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, but a new request is sent only while productRequest is null, so
		// coming back to this screen does not start a second load.
		loadProduct();
	}

	private void initTitleBar() {
		super.showTitleText("活期理财");
		// show back button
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

	@SuppressLint("InflateParams")
	private void initStatusBar() {
		// create menu view
		View view = LayoutInflater.from(this).inflate(
				R.layout.menu_layout, null);
		this.homeItem = (RelativeLayout) view.findViewById(R.id.menu_home);
		this.productItem = (RelativeLayout) view.findViewById(R.id.menu_product);
		this.settingsItem = (RelativeLayout) view
				.findViewById(R.id.menu_settings);
		// Event
		this.homeItem.setOnClickListener(this);
		this.productItem.setOnClickListener(this);
		this.settingsItem.setOnClickListener(this);
		// create menu
		this.menuPopup = new PopupWindow(view, StringUtils.dip2px(this, 140), LayoutParams.WRAP_CONTENT, true);
		this.menuPopup.setTouchable(true);
		// A non-null background drawable lets the focusable popup close on an outside touch or the
		// back key.
		this.menuPopup.setBackgroundDrawable(new BitmapDrawable());
	}
	
	/**
	 * 加载活期产品
	 */
	private void loadProduct(){
		if(productRequest == null){
			productRequest = new CurrentProductRequest();
			productRequest.StartRequest(new CurrentProductRequestCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view id, so the title buttons and the three menu items need
		// different ids for each branch to be reached.
		if(v.getId() == backButton.getId()){
			this.onBackPressed();
		}else if(v.getId() == menuButton.getId()){
			if(this.menuPopup != null){
				this.menuPopup.showAsDropDown(this.getRightButton());
			}
		}else if(v.getId() == homeItem.getId()){
			if(menuPopup != null && menuPopup.isShowing()){
				menuPopup.dismiss();
			}
			Intent homeIntent = new Intent(this, HomeActivity.class);
			this.startActivity(homeIntent);
			// The home and product branches finish this screen after starting HomeActivity; the
			// settings branch leaves it open underneath.
			this.finish();
		}else if(v.getId() == productItem.getId()){
			if(menuPopup != null && menuPopup.isShowing()){
				menuPopup.dismiss();
			}
			Intent productIntent = new Intent(this, HomeActivity.class);
			Bundle productBundle = new Bundle();
			// Starts the same HomeActivity as the home branch; the only difference is the extra
			// "cur" with value 3.
			productBundle.putInt("cur", 3);
			productIntent.putExtras(productBundle);
			this.startActivity(productIntent);
			this.finish();
		}else if(v.getId() == settingsItem.getId()){
			if(menuPopup != null && menuPopup.isShowing()){
				menuPopup.dismiss();
			}
			// Records a statistics event with an id and label before opening settings.
			com.baidu.mobstat.e.a(this, "shezhi", "设置");
			Intent settingIntent = new Intent(this, SettingActivity.class);
			this.startActivity(settingIntent);
		}
	}

	/**
	 * 显示活期产品更新对话框
	 */
	final void showUpdateDialog(){
		// Uses the update-style dialog with an update listener; showProductInfo below uses the
		// plain dialog with an exit listener. Both take title and message from the same response.
		super.showPopupDialogUpdate( 
				this.productResponse.getTitle(), this.productResponse.getMessage(),
				new CurrentProductUpdateClickListener(this));
	}
	
	/**
	 * 活期产品信息
	 */
	final void showProductInfo(){
		super.showPopDialog(this.productResponse.getTitle(),
				this.productResponse.getMessage(), new CurrentProductExitClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		if(productRequest != null){
			// Breaking the task and clearing the field means no request is still pending for this
			// screen once it is destroyed.
			productRequest.breakHttpTask();
			productRequest = null;
		}
		super.onDestroy();
	}
}
