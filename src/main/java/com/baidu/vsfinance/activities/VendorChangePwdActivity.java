/*
 * Runs the payment-password reset check. On start, and again whenever the overlay is hidden, it
 * loads step "1" card data through ChangePwdCallback2, and showCardHint turns cardInfoResponse
 * into card and phone hints. The user requests an SMS code, enters card number, ID number and
 * code, and submitForm sends them as step "2". Both steps share the verifyRequest field, and each
 * new request cancels the one it still holds. An SMS inbox observer is registered during setup and
 * removed in onDestroy.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.BindCardStepRequest;
import com.baidu.vsfinance.requests.GetCodeNewRequest;
import com.baidu.vsfinance.response.ChangePwdResponse;
import com.baidu.vsfinance.response.GetCodeResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.baidu.vsfinance.wealth.security.SmsCodeObserver;
import com.common.util.StringUtils;

public class VendorChangePwdActivity extends BaseActivity implements View.OnClickListener{
	Button getCodeButton;
	TextView loadingTipView;
	private RelativeLayout hintLayout;
	private TextView hintText;
	private TextView cardHintText;
	private TextView phoneHintText;
	private EditText cardNoEdit;
	private EditText idNoEdit;
	private EditText smsCodeEdit;
	private ChangePwdTextWatcher textWatcher;
	private SmsCodeObserver smsObserver;
	private Button nextButton;
	private String cardNo;
	private String phone;
	private String idNo;
	private String smsCode;
	/**
	 * Shared by the step-1 load and the step-2 submit; starting either stops whatever request this
	 * field still holds.
	 */
	BindCardStepRequest verifyRequest;
	ChangePwdResponse cardInfoResponse;
	GetCodeNewRequest getCodeRequest;
	GetCodeResponse getCodeResponse;
	/**
	 * Seconds shown on the get-code button; reset to 60 each time a code request succeeds.
	 */
	int countdown = 60;
	Runnable countdownRunnable = new CountdownTask2(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vendor_change_pwd_layout);
		initStatusBar();
		initTitleBar();
		// Runs after the views are looked up, since the loaded card data is later written into
		// those views.
		loadCardInfo("1");
	}

	@Override
	protected void onNotifiedOpAction(Bundle args){
		// Only a bundle carrying is_change_ok as true closes this screen; a null bundle or a false
		// flag is ignored.
		if(args != null && args.getBoolean("is_change_ok")){
			finish();
		}
	}

	@Override
	protected void onDestroy(){
		// smsObserver is only set in initStatusBar; unregistering stops inbox changes from
		// reaching a destroyed screen.
		if(smsObserver != null){
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		super.onDestroy();
	}
	
	private void initTitleBar(){
		showTitleText("修改支付密码");
		getLeftButton().setImageResource(R.drawable.top_back_icon);
		getLeftButton().setOnClickListener(this);
		this.setContentBackgroundColor(Color.rgb(240, 239, 244));

		setOverlayLayout(R.layout.view_blury_screen);
	}
	
	private void initStatusBar(){
		textWatcher = new ChangePwdTextWatcher(this);
		hintLayout = (RelativeLayout) findViewById(R.id.hint_layout);
		loadingTipView = (TextView)findViewById(R.id.loading_tip);
		cardNoEdit = (EditText)findViewById(R.id.card_no_edit);
		idNoEdit = (EditText)findViewById(R.id.id_no_edit);
		smsCodeEdit = (EditText)findViewById(R.id.sms_code_edit);
		hintText = (TextView)findViewById(R.id.title_hint);
		cardHintText = (TextView)findViewById(R.id.cardno_hint);
		phoneHintText = (TextView)findViewById(R.id.sms_hint);
		nextButton = (Button)findViewById(R.id.next_btn);
		getCodeButton = (Button)findViewById(R.id.get_code_btn);
		cardNoEdit.addTextChangedListener(textWatcher);
		idNoEdit.addTextChangedListener(textWatcher);
		smsCodeEdit.addTextChangedListener(textWatcher);
		hintText.setText("");
		nextButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		 // The observer is built with the main handler and the code field, and watches the inbox
		 // URI including descendant URIs.
		 smsObserver = new SmsCodeObserver(VendorChangePwdActivity.this,
				 AppRuntime.mainHandler, smsCodeEdit);
		 getContentResolver().registerContentObserver(
				 Uri.parse("content://sms/inbox"), true, smsObserver);
	}
	
	/**
	 * Enables Next only when card number, ID number and SMS code are all non-empty after trimming;
	 * an ID typed as only spaces keeps it disabled.
	 */
	final void updateSubmitState(){
		String card = cardNoEdit.getText().toString().trim();
		String idCard = idNoEdit.getText().toString().trim();	
		String smsCode = smsCodeEdit.getText().toString().trim();
		if(!StringUtils.isEmpty(card)
				&& !StringUtils.isEmpty(idCard)
				&& !StringUtils.isEmpty(smsCode)){
			nextButton.setEnabled(true);
		}else{
			nextButton.setEnabled(false);
		}
	}
	
	/**
	 * Returns an empty string for empty input or when decryption throws, so callers need a single
	 * emptiness test.
	 */
	private String decryptOrEmpty(String text){
		if(StringUtils.isEmpty(text)){
			return "";
		}
		String result = "";
		try{
			result = new RSAUtil().decryptString(text);
		}catch(Exception e){
			
		}
		return result;
	}
	
	/**
	 * True only when v is an EditText and the touch lies outside its window rectangle; edges count
	 * as outside, so with left 100 and width 200, x of 100 or 300 is outside. Null or non-EditText
	 * focus gives false.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent event){
		if(v != null && (v instanceof EditText)){
			int[] viewLocationxy={0,0};
			v.getLocationInWindow(viewLocationxy);
			int left = viewLocationxy[0];
			int top = viewLocationxy[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom){
				return false;
			}else{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {		
		// Only the finger-down event is checked, so the keyboard is hidden at most once per
		// gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if(isTouchOutsideEditText(v, event)){
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);			
				if(imm != null){
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}			
			}
			//必不可少，否则所有的组件都不会有TouchEvent了
			return super.dispatchTouchEvent(event);
		}
		// Other actions skip super and go straight to the window's views, with onTouchEvent
		// handling whatever they do not consume.
		return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
	}
	
	/**
	 * Needs cardInfoResponse with a card tail and a bank name; otherwise only a failure toast
	 * appears and nothing else changes.
	 */
	final void showCardHint(){
		if(cardInfoResponse == null
				|| StringUtils.isEmpty(cardInfoResponse.getCard_no())
				|| StringUtils.isEmpty(cardInfoResponse.getBank_name())){
			Toast.makeText(getApplicationContext(), "抱歉，加载失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		}
		hintLayout.setVisibility(View.VISIBLE);
		StringBuffer hint2 = new StringBuffer();
		hint2.append("请输入尾号为" + cardInfoResponse.getCard_no() + "的" 
				+ cardInfoResponse.getBank_name() 
				+ "卡号");
		cardHintText.setVisibility(View.VISIBLE);
		cardHintText.setText(hint2.toString());
		// Kept in a field because requestSmsCode later sends this phone number with the code
		// request.
		phone = decryptOrEmpty(cardInfoResponse.getPhone());
		if(!StringUtils.isEmpty(phone)){
			// Numbers longer than five characters keep the first three and last four around a
			// mask, e.g. 13812345678 becomes 138****5678; shorter ones are shown whole.
			if(phone.length() > 5){
				phoneHintText.setVisibility(View.VISIBLE);
				String part1 = phone.substring(0, 3);
				String part2 = phone.substring(phone.length() - 4, phone.length());
				String hint3 = part1 + "****" + part2;
				// The buffer is reused for the phone hint after the card hint was copied out with
				// toString.
				hint2.setLength(0);
				StringBuffer hint = hint2.append("系统将通过" 
						+ hint3 + "发送短信验证码");
				phoneHintText.setText(hint.toString().trim());
			}else{
				hint2.setLength(0);
				StringBuffer hint = hint2.append("系统将通过" 
						+ phone + "发送短信验证码");
				phoneHintText.setText(hint.toString().trim());
			}
		}
		
	}
	
	@Override
	public void hideOverlay(){
		super.hideOverlay();
		loadCardInfo("1");
	}
	
	private void loadCardInfo(String step){
		showLoadingProgress();
		if(verifyRequest != null){
			verifyRequest.breakHttpTask();
			verifyRequest = null;
		}
		verifyRequest = new BindCardStepRequest(step);
		verifyRequest.StartRequest(new ChangePwdCallback2(this));	
	}
	
	private void submitChangePwd(String step, String cardNo, String idNo, String smsCode){
		showLoadingProgress("正在提交数据...", null);
		if(verifyRequest != null){
			verifyRequest.breakHttpTask();
			verifyRequest = null;
		}
		verifyRequest = new BindCardStepRequest(step, cardNo, idNo, smsCode);
		verifyRequest.StartRequest(new ChangePwdSubmitCallback(this));
	}
	
	final void handleGetCodeResult(){
		// Only a result equal to "0" counts as success; null, empty or any other value re-enables
		// the button, restores its label and asks for a retry.
		if (getCodeResponse != null
				&& !StringUtils.isEmpty(getCodeResponse.getResult()) 
				&& getCodeResponse.getResult().equals("0")){
			countdown = 60;
			getCodeButton.setText(countdown + "秒后重新获取");
			// The first tick is posted one second later; the button stays disabled from
			// onGetCodeClick.
			AppRuntime.mainHandler.postDelayed(countdownRunnable, 1000);
		}else{
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
    		Toast.makeText(this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void requestSmsCode(){
		// Uses the decrypted phone that showCardHint stored, with the type "mobile".
		getCodeRequest = new GetCodeNewRequest(phone,
				"mobile");
		getCodeRequest.StartRequest(new GetCodeCallback2(this));	
	}
	
	private void submitForm(){
		// The trimmed values are kept in fields so openSettingPwd can later pass the card and ID
		// numbers on.
		loadingTipView.setVisibility(View.INVISIBLE);
		cardNo = cardNoEdit.getText().toString().trim();
		idNo = idNoEdit.getText().toString().trim();
		smsCode = smsCodeEdit.getText().toString().trim();
		submitChangePwd("2", cardNo, idNo, smsCode);
	}
	
	/**
	 * Starts SettingPwdActivity with the numbers from the last submitForm; this screen stays open
	 * and closes on an is_change_ok notification.
	 */
	final void openSettingPwd(){
		Intent intent = new Intent(this, SettingPwdActivity.class);
		intent.putExtra("id_no", idNo);
		intent.putExtra("card_no", cardNo);
		startActivity(intent);
	}
	
	private void onGetCodeClick(){
		// Disabling the button first stops repeated taps from starting several code requests;
		// handleGetCodeResult re-enables it only on failure.
		getCodeButton.setText("正在获取验证码");
		getCodeButton.setEnabled(false);
		requestSmsCode();
	}
	
	@Override
	public void onClick(View v) {
		// One handler serves the title back button, get-code and Next; any other ID does nothing.
		switch(v.getId()){
		case R.id.left_btn:
			finish();
			break;
		case R.id.get_code_btn:
			onGetCodeClick();
			break;
		case R.id.next_btn:
			submitForm();
			break;
		}
	}
}
