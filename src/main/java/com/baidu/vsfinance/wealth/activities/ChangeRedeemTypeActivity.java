/*
 * Lets the user choose how money from a maturing fund is reinvested, and sends that choice for the
 * fund code passed in the intent. onCreate reads fundCode and creates an empty list that is shared
 * with the adapter. It then binds the list view and a hidden confirm button, starts the load
 * request and shows progress. The load result goes to RedeemTypeRequestCallback. Pressing confirm
 * sends the first checked entry through SetRedeemTypeRequest, and showResult displays the outcome.
 * Each request field also works as a guard: a request is sent only while its field is null.
 */
package com.baidu.vsfinance.wealth.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.wealth.adapter.RedeemTypeAdapter;
import com.baidu.vsfinance.wealth.request.RedeemTypeRequest;
import com.baidu.vsfinance.wealth.request.SetRedeemTypeRequest;
import com.baidu.vsfinance.wealth.response.GetRedeemTypeResponse;
import com.baidu.vsfinance.wealth.response.SetRedeemTypeResponse;
import com.baidu.vsfinance.wealth.response.model.RedeemType;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改到期资金投资方式
 * 
 */
public class ChangeRedeemTypeActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;

	private ListView typeList;
	RedeemTypeAdapter adapter;
	/**
	 * The adapter is built on this same list object, so the list view shows changes made to it;
	 * assigning a new list to this field would leave the adapter on the old one.
	 */
	List<RedeemType> redeemTypes;

	GetRedeemTypeResponse redeemTypeResponse;
	/**
	 * Set once the load starts. loadRedeemTypes sends only while this is null, so another load
	 * happens only after it is cleared.
	 */
	RedeemTypeRequest redeemTypeRequest;
	private String fundCode;

	// confirm button
	Button confirmButton;
	
	SetRedeemTypeResponse setRedeemTypeResponse;
	/**
	 * Same guard for submitting: repeated confirm clicks send nothing while this field is set.
	 */
	SetRedeemTypeRequest setRedeemTypeRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_redeem_type);
		// Order matters: initTitleBar reads fundCode and creates the adapter before initStatusBar
		// attaches it to the list, and all setup runs before loadRedeemTypes uses fundCode.
		initTitleBar();
		initTitleBar15();
		initStatusBar();
		loadRedeemTypes();
		showLoadingProgress();
	}

	/**
	 * 初始化数据和适配器
	 * */
	private void initTitleBar() {
		this.fundCode = this.getIntent().getStringExtra("fundCode");
		this.redeemTypes = new ArrayList<RedeemType>();
		this.adapter = new RedeemTypeAdapter(this, redeemTypes);
	}

	/**
	 * 绑定列表和确认按钮
	 * */
	private void initStatusBar() {
		this.typeList = (ListView) this.findViewById(R.id.list_cati);
		this.confirmButton = (Button) this.findViewById(R.id.button_confirm);
		this.confirmButton.setVisibility(View.GONE);
		this.confirmButton.setOnClickListener(this);
		this.typeList.setAdapter(adapter);
	}

	private void initTitleBar15() {
		setOverlayLayout(R.layout.progress_layout);
		super.showTitleText("修改到期资金投资方式");
		// 显示返回按钮
		backButton = super.getLeftButton();
		super.getLeftButton().setImageResource(R.drawable.nox_back_arrow);
		// 事件
		backButton.setOnClickListener(this);
	}

	/**
	 * 处理回调事件
	 * 
	 * */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.onBackPressed();
		} else if (v == this.confirmButton) {
			submitRedeemType();
		}
	}

	/**
	 * 隐藏进度界面，重新加载
	 */
	@Override
	public void hideOverlay() {
		super.hideOverlay();
		// The overlay works as a retry; the reload does nothing while redeemTypeRequest is still
		// non-null.
		loadRedeemTypes();
		showLoadingProgress();
	}
	
	/**
	 * 显示修改结果
	 * @param message
	 */
	final void showResult(String message){
		// A null message becomes an empty string, so the dialog always gets text.
		String msg = message == null ? "" : message;
		this.showPopDialog("修改结果", msg, false, new ChangeRedeemTypeCloseListener(this));
		// 通知刷新资产
		Bundle bundle = new Bundle();
		bundle.putBoolean("assertNeedRefresh", true);
		this.sendOperation(bundle);
	}
	
	/**
	 * 提交修改结果处理
	 */
	private void submitRedeemType() {
		if (this.setRedeemTypeRequest == null) {
			this.showLoadingProgress();
			// Stays 0 when no entry has is_check == 1. For entries with is_check values 0, 1, 1,
			// the loop takes the value of the second entry and stops at the first match.
			int redeem_type = 0;
			for(int i = 0; i < redeemTypes.size(); i++) {
				if(redeemTypes.get(i).getIs_check() == 1) {
					redeem_type = redeemTypes.get(i).getValue();
					break;
				}
			}
			this.setRedeemTypeRequest = new SetRedeemTypeRequest(this.fundCode,
					String.valueOf(redeem_type));
			this.setRedeemTypeRequest
					.StartRequest(new RedeemTypeCallback(this));
		}
	}

	/**
	 * 发起获取可修改到期投资方式接口
	 */
	private void loadRedeemTypes() {
		if (this.redeemTypeRequest == null) {
			this.redeemTypeRequest = new RedeemTypeRequest(this.fundCode);
			this.redeemTypeRequest
					.StartRequest(new RedeemTypeRequestCallback(this));
		}
	}

}
