/*
 * Lets the user switch a fund's dividend mode between reinvestment (code 0) and cash (code 1).
 * onCreate reads vendor_id and fund_code from the intent, binds the views in a greyed, unselected
 * state, then starts FundBonusTypeListRequest with a callback given this activity.
 * updateDividendUi reads fhResponse to enable the allowed options, mark the current and pending
 * modes, and enable submit through canModifyFh. The choice is kept as Boolean tags on the two row
 * layouts. submitChange turns those tags into a mode code for ChangeFundBonusTypeRequest, and
 * showSubmitResult reports the outcome.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.ChangeFundBonusTypeRequest;
import com.baidu.vsfinance.requests.FundBonusTypeListRequest;
import com.baidu.vsfinance.response.FhResponse;
import com.baidu.vsfinance.response.SettingFhResponse;
import com.common.util.StringUtils;

public class SettingFhActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout cashLayout;
	private RelativeLayout reinvestLayout;
	private TextView cashLabel;
	private TextView reinvestLabel;
	private TextView tipText;
	private Button submitButton;
	private ImageView cashRadio;
	private ImageView reinvestRadio;
	private TextView reinvestSubLabel;
	private TextView cashSubLabel;

	private String vendorId;
	private String fundCode;

	FundBonusTypeListRequest fhRequest;
	FhResponse fhResponse;
	ChangeFundBonusTypeRequest submitRequest;
	SettingFhResponse submitResponse;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_fh);
		initTitleBar();
		initStatusBar();
		bindViews();
		loadFhData();
	}
	
	private void initTitleBar() {
		showTitleText("修改分红方式");
		getLeftButton().setImageResource(R.drawable.back_icon);
		getLeftButton().setOnClickListener(this);
		// Works out to rgb(240, 239, 244).
		setContentBackgroundColor(Color.rgb(255 - 15, 255 - 16, 255 - 11));
		// A full-screen loading overlay is installed and kept hidden until needed.
		setOverlayLayout(R.layout.fullown_progress_loading);
		setOverlayVisible(false);
	}

	private void initStatusBar() {
		vendorId = getIntent().getStringExtra("vendor_id");
		fundCode = getIntent().getStringExtra("fund_code");
	}

	private void bindViews() {
		cashLayout = (RelativeLayout)findViewById(R.id.fh_cash_layout);
		reinvestLayout = (RelativeLayout)findViewById(R.id.fh_reinvest_layout);
		submitButton = (Button)findViewById(R.id.fh_submit);
		cashLabel = (TextView)findViewById(R.id.fh_cash_label);
		reinvestLabel = (TextView)findViewById(R.id.fh_reinvest_label);
		reinvestSubLabel = (TextView)findViewById(R.id.text_reinvest_sub_label);
		cashSubLabel = (TextView)findViewById(R.id.text_cash_sub_label);
		tipText = (TextView)findViewById(R.id.tip_text);
		cashRadio = (ImageView)findViewById(R.id.fh_cash_radio);
		reinvestRadio = (ImageView)findViewById(R.id.fh_reinvest_radio);
		// Both rows start grey and unselected with false tags, so selectedMode returns 2 until the
		// user taps an option.
		setLabelColors(cashLabel, cashSubLabel, false);
		setLabelColors(reinvestLabel, reinvestSubLabel, false);
		setRadioIcon(reinvestRadio, false, false);
		setRadioIcon(cashRadio, false, false);
		reinvestLayout.setTag(false);
		cashLayout.setTag(false);
	}

	/**
	 * Examples: available "1" with change_type "-1" hides the tip and enables submit; available
	 * "0" with "-1" says the fund does not support changes; any other non-empty pair says a
	 * previous change is still being processed. If either field is empty, the tip keeps its layout
	 * text and submit is disabled. The submit click listener is attached only on the success path.
	 */
	private boolean canModifyFh() {
		if(!StringUtils.isEmpty(fhResponse.getAvailable()) 
				&& !StringUtils.isEmpty(fhResponse.getChange_type())) {
			if(fhResponse.getAvailable().equals("1") 
					&& fhResponse.getChange_type().equals("-1")) {
				tipText.setVisibility(View.INVISIBLE);
				submitButton.setEnabled(true);
				submitButton.setOnClickListener(this);
				return true;
			}
			else if(fhResponse.getAvailable().equals("0")) {
				if(fhResponse.getChange_type().equals("-1"))
					tipText.setText("该基金不支持分红修改");
				else tipText.setText("基金公司完成本次修改后才可再次提交修改申请");
			} else {
				tipText.setText("基金公司完成本次修改后才可再次提交修改申请");
			}
		}
		tipText.setVisibility(View.VISIBLE);
		submitButton.setEnabled(false);
		return false;
	}
	
	/**
	 * Order matters: bindOption resets the radios, then the current mode is marked, then a pending
	 * change overrides it. Example: current "0" with change_type "1" first marks reinvest as
	 * current, then moves the radio to cash with a processing label.
	 */
	final void updateDividendUi() {
		if(fhResponse != null && fhResponse.getList() != null) {
			int i = 0;
			boolean canModify = canModifyFh();
			// Entries other than 0 and 1 are ignored by bindOption.
			for(i = 0; i < fhResponse.getList().length; i++) {
				bindOption(fhResponse.getList()[i], canModify);
			}
			if(!StringUtils.isEmpty(fhResponse.getCurrent())){
				showCurrentMode(fhResponse.getCurrent(), true);
			}
			if(!StringUtils.isEmpty(fhResponse.getChange_type())){
				showPendingChange(fhResponse.getChange_type());
			}
		}
	}
	
	/**
	 * A change_type of "-1" matches neither branch and leaves the radios as they are.
	 */
	private void showPendingChange(String change_type) {
		if(change_type.equals("1")) {
			cashLabel.setText("现金分红(基金公司修改处理中)");
			setRadioIcon(reinvestRadio, false, false);
			setRadioIcon(cashRadio, true, false);
			
		} else if(change_type.equals("0")) {
			reinvestLabel.setText("红利再投资(基金公司修改处理中)");
			setRadioIcon(reinvestRadio, true, false);
			setRadioIcon(cashRadio, false, false);
		}
	}

	/**
	 * With current false, only the radios change and the labels keep their text.
	 */
	private void showCurrentMode(String type, boolean current) {
		if(!current){
			showSelectedMode(type);
			return;
		}
		if(type.equals("1")) {
			cashLabel.setText("现金分红(当前方式)");
			setRadioIcon(reinvestRadio, false, false);
			setRadioIcon(cashRadio, true, false);
		} else if(type.equals("0")) {
			reinvestLabel.setText("红利再投资(当前方式)");
			setRadioIcon(reinvestRadio, true, false);
			setRadioIcon(cashRadio, false, false);
		}
	}
	
	private void showSelectedMode(String type) {
		if(type.equals("1")) {
			setRadioIcon(reinvestRadio, false, false);
			setRadioIcon(cashRadio, true, false);
		} else if(type.equals("0")) {
			setRadioIcon(reinvestRadio, true, false);
			setRadioIcon(cashRadio, false, false);
		}
	}
	
	/**
	 * disabled takes priority over on; no caller in this class passes true for it.
	 */
	private void setRadioIcon(ImageView radio, boolean on, boolean disabled) {
		if(disabled) {
			radio.setImageResource(R.drawable.set_fh_grop);
		} else if(on) {
			radio.setImageResource(R.drawable.set_fh_current);
		} else {
			radio.setImageResource(R.drawable.set_fh_white);
		}
	}

	private void setLabelColors(TextView labelText, TextView subLabelText, boolean enabled) {
		if(enabled) {
			labelText.setTextColor(Color.parseColor("#262626"));
			subLabelText.setTextColor(Color.parseColor("#acacac"));
		} else {
			labelText.setTextColor(Color.parseColor("#d1d1d1"));
			subLabelText.setTextColor(Color.parseColor("#d1d1d1"));
		}
	}

	/**
	 * Listed options always get the enabled colours, but they become clickable only when enabled
	 * is true. Options missing from the list stay grey and unclickable.
	 */
	private void bindOption(int which, boolean enabled) {
		switch(which) {
		case 0:
			if(enabled)
				reinvestLayout.setOnClickListener(this);
			setLabelColors(reinvestLabel, reinvestSubLabel, true);
			setRadioIcon(reinvestRadio, false, false);
			break;
		case 1:
			if(enabled)
				cashLayout.setOnClickListener(this);
			setLabelColors(cashLabel, cashSubLabel, true);
			setRadioIcon(cashRadio, false, false);
			break;
		}
	}
	
	/**
	 * Any earlier list request is cancelled first, so only the newest one is live.
	 */
	private void loadFhData() {
		showLoadingProgress();
		if(fhRequest != null) {
			fhRequest.breakHttpTask();
			fhRequest = null;
		}
		fhRequest = new FundBonusTypeListRequest(vendorId, fundCode);
		fhRequest.StartRequest(new SettingFhInfoCallback(this));
	}

	/**
	 * A null tag counts as false. The result is 1 when only cash is selected, 0 when only reinvest
	 * is, and 2 for neither or both.
	 */
	private int selectedMode() {
		Boolean cashFlag = (Boolean)cashLayout.getTag();
		Boolean reinvestFlag = (Boolean)reinvestLayout.getTag();
		if(cashFlag == null)
			cashFlag = false;
		if(reinvestFlag == null)
			reinvestFlag = false;
		return cashFlag && !reinvestFlag ? 1
				: !cashFlag && reinvestFlag  ? 0 : 2;
	}
	
	/**
	 * Status 1 shows a confirmation dialog; any other status shows the server's message in a
	 * toast.
	 */
	final void showSubmitResult() {
		if(submitResponse != null) {
			if(submitResponse.getStatus() == 1) {
				showPopDialog("修改提交成功", "基金公司将于1-2个工作日内完成修改", "知道了", false,
						new FhDialogClickListener(this), new FhDismissListener(this));
			}
			else {
				Toast.makeText(getApplicationContext(), submitResponse.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void submitChange() {
		int selected = selectedMode();
		// With result 2 nothing is sent and the user gets no feedback.
		if(selected != 2) {
			showLoadingProgress("正在提交中...", null);
			if(submitRequest != null) {
				submitRequest.breakHttpTask();
				submitRequest = null;
			}
			submitRequest = new ChangeFundBonusTypeRequest(vendorId, fundCode, selected);
			submitRequest.StartRequest(new SettingFhResultCallback(this));
		}
	}

	@Override
	public void finish() {
		// Stops the pending list request before the activity closes.
		if(fhRequest != null) {
			fhRequest.breakHttpTask();
			fhRequest = null;
		}
		super.finish();
	}
	
	/**
	 * Keeps the two tags mutually exclusive. The default case clears both tags but leaves the
	 * radio icons unchanged.
	 */
	private void selectOption(int which) {
		switch(which) {
		case 0:
			cashLayout.setTag(false);
			reinvestLayout.setTag(true);
			showSelectedMode(String.valueOf(which));
			break;
		case 1:
			cashLayout.setTag(true);
			reinvestLayout.setTag(false);
			showSelectedMode(String.valueOf(which));
			break;
		default:
			cashLayout.setTag(false);
			reinvestLayout.setTag(false);
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		// left_btn is the title-bar back button registered in initTitleBar. fh_submit clicks
		// arrive only after canModifyFh has attached this listener.
		switch(view.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.fh_cash_layout:
			selectOption(1);
			break;
		case R.id.fh_reinvest_layout:
			selectOption(0);
			break;
		case R.id.fh_submit:
			submitChange();
			break;
		}
	}
	
}
