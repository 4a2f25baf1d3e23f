/*
 * Drives the account-opening screen: phone entry, an SMS code with a 60-second resend countdown, a
 * grid of banks, and an optional notice dialog. onCreate only sets the layout and posts
 * OpenAccountInitTask 50 ms later. initViews and initTopBar bind the inputs, buttons and title
 * bar. Requests are started with callbacks built from this activity. refreshBankGrid,
 * showNoticeDialog, handleOpenSuccess and onCodeRequestResult read the response fields.
 * phoneNumber is shared state, taken from a decrypted server value or the input box, and
 * requestCode and proceedToSetup both use it. onDestroy cancels the countdown and the phone, code
 * and bank requests.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.requests.CheckCodeRequest;
import com.baidu.vsfinance.requests.DialogRequest;
import com.baidu.vsfinance.requests.DialogRequest.DialogReponse;
import com.baidu.vsfinance.requests.GetBankRequest;
import com.baidu.vsfinance.requests.GetBankRequest.BankListResponse;
import com.baidu.vsfinance.requests.GetCodeRequest;
import com.baidu.vsfinance.requests.GetPhoneRequest;
import com.baidu.vsfinance.response.CheckCodeResponse;
import com.baidu.vsfinance.response.GetCodeResponse;
import com.baidu.vsfinance.response.PhoneResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenAccountActivity extends BaseActivity {
	/**
	 * Seconds left before another code can be requested. It is reset to 60 each time a code
	 * request succeeds.
	 */
	int countdown = 60;
	EditText phoneInput;
	private EditText codeInput;
	Button getCodeButton;
	TextView errorText;
	private Button submitButton;
	private RSAUtil rsaUtil = new RSAUtil();
	private BankListAdapter2 bankAdapter = new BankListAdapter2(this);
	List<Bank> banks = new ArrayList<Bank>();
	private PhoneTextWatcher inputWatcher = new PhoneTextWatcher(this);
	Runnable countdownTask = new OpenAccountCountdownTask(this);
	String vendorId;
	String phoneNumber;
	private String verifyCode;
	private GridView bankGrid;
	private TextView bankEmptyText;
	/**
	 * Latest server responses, read by the methods below. handleOpenSuccess and fillPhoneNumber
	 * dereference phoneResponse without a null check, so it must be set before they run.
	 */
	PhoneResponse phoneResponse;
	GetCodeResponse getCodeResponse;
	CheckCodeResponse checkCodeResponse;
	DialogRequest dialogRequest;
	DialogReponse dialogResponse;
	BankListResponse bankListResponse;
	private GetPhoneRequest getPhoneRequest;
	GetCodeRequest getCodeRequest;
	CheckCodeRequest checkCodeRequest;
	GetBankRequest bankRequest;

	// 检查当前输入框状态，如果都有输入，提交启用，否则停用
	final void updateSubmitState() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_open_account);
		// Initialisation is deferred by 50 ms through the app-wide handler rather than done inside
		// onCreate.
		AppRuntime.mainHandler.postDelayed(new OpenAccountInitTask(this), 50);
	}

	final void refreshBankGrid() {
		bankEmptyText.setVisibility(View.GONE);
		// With no banks in the response, the old list and grid height stay as they were and
		// bankEmptyText stays hidden. It becomes visible only when banks arrive.
		if (bankListResponse != null && bankListResponse.getList() != null && bankListResponse.getList().size() > 0) {
			banks.clear();
			bankEmptyText.setVisibility(View.VISIBLE);
			banks.addAll(bankListResponse.getList());
			int gridHeight = 0;
			// Height is set by hand in rows of 58 dp: an even count n gives n/2 + 1 rows and an
			// odd count n/2 + 2 rows. So 4 banks give 3 rows (174 dp) and 5 banks give 4 rows (232
			// dp).
			if (banks.size() % 2 == 0) {
				gridHeight = (banks.size() / 2 + 1) * StringUtils.dip2px(getApplicationContext(), 58);
			} else {
				gridHeight = (banks.size() / 2 + 2) * StringUtils.dip2px(getApplicationContext(), 58);
			}
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gridHeight);
			bankGrid.setLayoutParams(p);
			bankAdapter.notifyDataSetChanged();
		}
	}

	final void requestBankList() {

		showLoadingProgress("正在加载中", null);
		// The request is built from vendorId, which must already be set.
		bankRequest = new GetBankRequest(vendorId);
		bankRequest.StartRequest(new BankListCallback(this));

	}

	final void showNoticeDialog() {

		// Only the first entry of the response is considered, and the notice appears only when its
		// is_show is exactly "1".
		if (dialogResponse != null && dialogResponse.getList() != null && dialogResponse.getList().size() > 0) {
			if (StringUtils.isEmpty(dialogResponse.getList().get(0).getIs_show()) == false
					&& dialogResponse.getList().get(0).getIs_show().equals("1")) {
				showPopDialog("温馨提示", dialogResponse.getList().get(0).getBox_msg(), "知道了", false,
						new DismissDialogListener(this), new DialogDismissListener3(this));
			}
		}
	}

	final void requestDialog() {
		// The null check limits this to one request per activity instance, however often it is
		// called.
		if (dialogRequest == null) {
			dialogRequest = new DialogRequest("2", "5");
			dialogRequest.StartRequest(new OpenAccountDialogCallback(this));
		}
	}

	/**
	 * With enabled true, the box becomes editable and is_open is forced to "0", creating
	 * phoneResponse if needed, so resolvePhone later takes the typed number. With false, the
	 * number is masked to its first 3 and last 4 characters and the box is greyed and locked; for
	 * example 12345678901 becomes 123*****8901. The caller passes at least 11 characters.
	 */
	private void setPhoneDisplay(boolean enabled, String phone) {
		if (enabled) {
			phoneInput.setEnabled(true);
			phoneInput.setTextColor(Color.rgb(0, 0, 0));
			if (phoneResponse == null) {
				phoneResponse = new PhoneResponse();
			}
			phoneResponse.setIs_open("0");
		} else {
			phoneInput.setText(phone.substring(0, 3) + "*****"
					+ phone.substring(phone.length() - 4, phone.length()));
			phoneInput.setTextColor(Color.rgb(187, 187, 187));

			phoneInput.setEnabled(false);
		}
	}

	private void fillPhoneNumber() {
		// A server-held number is used only when is_open is "1" and it decrypts to at least 11
		// characters. Every other outcome, including a decryption exception, leaves the box
		// editable.
		if (StringUtils.isEmpty(phoneResponse.getIs_open()) == false
				&& phoneResponse.getIs_open().equals("1")) {
			try {
				if (!StringUtils.isEmpty(phoneResponse.getPhone())) {
					phoneNumber = rsaUtil.decryptString(phoneResponse.getPhone());
					if (!StringUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
						setPhoneDisplay(false, phoneNumber);
						return;
					}
				}
			} catch (Exception e1) {
				setPhoneDisplay(true, "");
			}
		}
		setPhoneDisplay(true, "");
	}

	final void handleOpenSuccess() {
		// When is_open_success is "1", only the already-opened dialog is shown and the phone field
		// is not filled.
		if (StringUtils.isEmpty(phoneResponse.getIs_open_success()) == false
				&& phoneResponse.getIs_open_success().equals("1")) {
			showPopDialog("温馨提示", "您已开户成功！", "退出开户", new OpenAccountCancelClickListener(this),
					new OpenAccountDismissListener(this));
			return;
		} else {
			fillPhoneNumber();
		}
	}

	final void verifyPhone() {

		showLoadingProgress("正在验证中...", false, null, null);
		getPhoneRequest = new GetPhoneRequest(vendorId);
		getPhoneRequest.StartRequest(new OpenAccountPhoneCallback(this));

	}

	final void resolvePhone() {
		// Takes the typed number unless the server marked the phone open (is_open not "0") and a
		// decrypted number is already held. In that case the masked box text is ignored and
		// phoneNumber keeps the real value.
		if (phoneResponse == null || StringUtils.isEmpty(phoneResponse.getIs_open())) {
			phoneNumber = phoneInput.getText().toString().trim();
		} else {
			if (phoneResponse.getIs_open().equals("0")) {
				phoneNumber = phoneInput.getText().toString().trim();
			} else {
				if (StringUtils.isEmpty(phoneNumber)) {
					phoneNumber = phoneInput.getText().toString().trim();
				}
			}
		}
	}

	final void initViews() {

		phoneInput = (EditText) findViewById(R.id.phone_input);
		codeInput = (EditText) findViewById(R.id.code_input);
		// One watcher observes both boxes, so editing either one triggers the same check.
		phoneInput.addTextChangedListener(inputWatcher);
		codeInput.addTextChangedListener(inputWatcher);
		getCodeButton = (Button) findViewById(R.id.get_code);
		errorText = (TextView) findViewById(R.id.info_error_tips);
		bankEmptyText = (TextView) findViewById(R.id.open_account_bank_empty_text);
		bankGrid = (GridView) findViewById(R.id.open_account_bank_list);
		bankGrid.setAdapter(bankAdapter);
		getCodeButton.setOnClickListener(new SendCodeClickListener2(this));
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new BackClickListener(this));
	}

	final void onCodeRequestResult() {
		// A result of "0" counts as success: the button shows the 60-second countdown and
		// countdownTask is first posted one second later. Any other result, or a null response,
		// re-enables the button for another try.
		if (getCodeResponse != null && StringUtils.isEmpty(getCodeResponse.getResult()) == false
				&& getCodeResponse.getResult().equals("0")) {
			countdown = 60;
			getCodeButton.setText(countdown + "秒后重新获取");
			AppRuntime.mainHandler.postDelayed(countdownTask, 1000);
		} else {
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
			Toast.makeText(this, "失败，请重新获取", Toast.LENGTH_SHORT).show();
		}
	}

	final void requestCode() {
		// Sends phoneNumber as resolved earlier, not the box text directly.
		getCodeRequest = new GetCodeRequest(phoneNumber);
		getCodeRequest.StartRequest(new GetCodeCallback(this));
	}

	/**
	 * Returns true only when input is an EditText and the touch point lies outside its rectangle
	 * in window coordinates. The comparisons are strict, so a touch exactly on an edge counts as
	 * outside. A null or non-EditText view gives false.
	 */
	public boolean isOutsideEditText(View input, MotionEvent ev) {
		boolean result = false;
		if (input != null && input instanceof EditText) {
			EditText clickedEditText = (EditText) input;
			int[] location = new int[2];
			location[0] = 0;
			location[1] = 0;
			clickedEditText.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + clickedEditText.getHeight();
			int right = left + clickedEditText.getWidth();
			if ((ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) == false) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only touch-downs are checked. HideInputRunnable2 is posted 50 ms later with the focused
		// view, and the event is always passed on so the touched view still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				AppRuntime.mainHandler.postDelayed(new HideInputRunnable2(this, v), 50);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	protected void checkCode() {
		verifyCode = codeInput.getText().toString().trim();
		// The code must be exactly 6 characters after trimming. Anything else shows the error and
		// sends no request.
		if (StringUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("请输入6位验证码");
			return;
		}
		showLoadingProgress("正在验证信息...", null);
		checkCodeRequest = new CheckCodeRequest(null, verifyCode);
		checkCodeRequest.StartRequest(new CheckCodeCallback(this));
	}

	protected void proceedToSetup() {
		Intent i = new Intent(this, SetupPaspActivity.class);
		// An empty phoneNumber and one rejected by StringUtils.isMobileNumber show the same error.
		// Only a valid number starts SetupPaspActivity with the phone and vendor id, and this
		// activity stays open beneath it.
		if (StringUtils.isEmpty(phoneNumber) == false) {
			if (StringUtils.isMobileNumber(phoneNumber)) {
				i.putExtra("phone", phoneNumber);
				i.putExtra("vendor_id", vendorId);
				startActivity(i);
				return;
			} else {
				errorText.setVisibility(View.VISIBLE);
				errorText.setText("请输入正确的手机号");
				return;
			}
		} else {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("请输入正确的手机号");
			return;
		}
	}

	final void initTopBar() {
		showTitleText("开户");
		getLeftButton().setImageResource(R.drawable.title_back_arrow);
		getLeftButton().setOnClickListener(new BackPressListener(this));
		getRightTextButton().setVisibility(View.VISIBLE);
		getRightTextButton().setText("关闭");
		getRightTextButton().setOnClickListener(new CancelOpenClickListener(this));
	}

	@Override
	protected void onNotifiedOpAction(Bundle extras) {
		if (extras != null) {
			String action = extras.getString("result");
			// This screen closes only when the result string is exactly "HB99995";
			// onNotifiedCardInfo below uses the same rule.
			if (action != null && action.equals("HB99995")) {
				finish();
			}

		}
	}

	@Override
	protected void onNotifiedCardInfo(Bundle extras) {
		if (extras != null) {
			String action = extras.getString("result");
			if (action != null && action.equals("HB99995")) {
				finish();
			}

		}
	}

	@Override
	protected void onNotifiedCloseOpen() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending countdown step and breaks the outstanding HTTP tasks, so neither
		// runs on after the activity is gone.
		if (countdownTask != null) {
			AppRuntime.mainHandler.removeCallbacks(countdownTask);
			countdownTask = null;
		}
		if (getPhoneRequest != null) {
			getPhoneRequest.breakHttpTask();
			getPhoneRequest = null;
		}
		if (checkCodeRequest != null) {
			checkCodeRequest.breakHttpTask();
			checkCodeRequest = null;
		}
		if (getCodeRequest != null) {
			getCodeRequest.breakHttpTask();
			getCodeRequest = null;
		}
		if (bankRequest != null) {
			bankRequest.breakHttpTask();
			bankRequest = null;
		}
		AppRuntime.mainHandler.removeCallbacks(countdownTask);
	}

	@Override
	public void onBackPressed() {
		// Back does not call super or finish here. It sends a close_open operation through
		// sendOperation instead.
		Bundle data = new Bundle();
		data.putBoolean("close_open", true);
		sendOperation(data);
	}
}
