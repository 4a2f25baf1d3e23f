/*
 * Runs the payment-password change screen. Card and ID numbers arrive as intent extras, and both
 * password fields share one text watcher. refreshSubmitButton enables submit only while both
 * trimmed fields are non-empty. On click, validateInput checks length and match, then submitChange
 * sends a BindCardStepRequest with ChangePwdCallback. showChangeResult reads changePwdResponse,
 * which must be set before it runs, and either opens ChangePwdResultActivity or shows the server
 * message.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.BindCardStepRequest;
import com.baidu.vsfinance.response.ChangePwdResponse;
import com.common.util.StringUtils;

public class SettingPwdActivity extends BaseActivity implements View.OnClickListener {

	private TextView tipView;
	private EditText confirmEdit;
	private EditText passwordEdit;
	private Button submitButton;
	private TextView errorView;
	private PwdTextWatcher textWatcher;
	
	private String cardNo;
	private String idNo;
	
	private String newPassword;
	private String confirmPassword;
	
	//submit change request
	BindCardStepRequest changePwdRequest;
	ChangePwdResponse changePwdResponse;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_settingpwdlayout);

		initTitleBar();
		initStatusBar();
		setupTitleBar();
	}

	private void initTitleBar() {

		// Despite its name, this only reads the intent extras; a missing extra leaves null, which
		// is passed unchanged into the request.
		cardNo = getIntent().getStringExtra("card_no");
		idNo = getIntent().getStringExtra("id_no");
	}

	private void initStatusBar() {

		// The watcher must exist before it is attached below, and both fields report to this same
		// instance.
		textWatcher = new PwdTextWatcher(this);
		errorView = (TextView) findViewById(R.id.error_msg);
		errorView.setVisibility(View.GONE);
		tipView = (TextView) findViewById(R.id.error2_msg);
		confirmEdit = (EditText) findViewById(R.id.change_confirm_pwd_edit);
		passwordEdit = (EditText) findViewById(R.id.change_new_pwd_edit);
		submitButton = (Button) findViewById(R.id.change_submit_button);
		tipView.setText("");

		confirmEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
		submitButton.setOnClickListener(this);
	}


	private void setupTitleBar() {
		showTitleText("修改支付密码");
		getLeftButton().setImageResource(R.drawable.title_back_btn);
		getLeftButton().setOnClickListener(this);
	}

	/**
	 * Only status "1" counts as success. Any other non-empty status shows the server message
	 * inline. A null response or an empty status does nothing.
	 */
	final void showChangeResult(){
		if(changePwdResponse != null){
			if(!StringUtils.isEmpty(changePwdResponse.getStatus())){

				if(changePwdResponse.getStatus().equals("1")){
					Intent intent = new Intent(this, ChangePwdResultActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("message", changePwdResponse.getMessage());
					startActivity(intent);
				}else{
					errorView.setText(changePwdResponse.getMessage());
					errorView.setVisibility(View.VISIBLE);

				}
			}
		}
	}

	@Override
	protected void onNotifiedOpAction(Bundle args) {
		if(args != null){
			// Closes this screen only when the notification carries is_change_ok set to true.
			if(args.getBoolean("is_change_ok")){
				finish();
			}
		}
	}

	private void submitChange(){
		showLoadingProgress("正在提交...", null);

		// Cancels any request still in flight, so a second tap cannot leave two submissions racing
		// to deliver a result.
		if(changePwdRequest != null){
			changePwdRequest.breakHttpTask();
			changePwdRequest = null;
		}

		// The passwords go in untrimmed, exactly as validateInput read them.
		changePwdRequest = new BindCardStepRequest("3", cardNo,idNo,newPassword,confirmPassword);
		changePwdRequest.StartRequest(new ChangePwdCallback(this));
	}


	private void validateInput(){
		errorView.setVisibility(View.GONE);
		// Unlike refreshSubmitButton, this does not trim, so spaces count toward the length: a
		// field of two spaces enables the button but fails the length check here.
		newPassword = passwordEdit.getText().toString();
		confirmPassword = confirmEdit.getText().toString();

		// Bounds are inclusive: 8 or 20 characters pass, 7 or 21 fail. Length is checked before
		// the two entries are compared.
		if(newPassword.length() >= 8 && newPassword.length() <= 20){
			if(newPassword.equals(confirmPassword)){
				submitChange();
			}else{
				errorView.setVisibility(View.VISIBLE);
				errorView.setText("您输入的两次密码不相同，请重新输入");
			}
		}else{
			errorView.setVisibility(View.VISIBLE);
			errorView.setText("密码长度应为8-20位");
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.left_btn:
			finish();
			break;
		case R.id.change_submit_button:
			validateInput();
			break;
		default:
			break;
		}
	}

	final void refreshSubmitButton(){
		String pwd = passwordEdit.getText().toString().trim();
		String confirm_pwd = confirmEdit.getText().toString().trim();

		// Either field being empty after trimming keeps submit disabled.
		if(StringUtils.isEmpty(pwd) == true
				|| StringUtils.isEmpty(confirm_pwd)  ==  true){
			submitButton.setEnabled(false);
		}else{
			submitButton.setEnabled(true);
		}
	}

}
