/*
 * Collects a cardholder's name, ID number, card number, bank and, for some banks, the
 * account-opening province and city, then submits them encrypted to add a bank account. On create
 * it starts a phone query. The chosen bank (from BankListActivity) and region (from
 * ProvinceActivity or CityActivity) come back through onActivityResult, which updates the shared
 * fields bank, provinceName/provinceId and cityName/cityId and shows or hides form sections by
 * bank type. Submitting runs submit, then validateRegion, then submitForm, which sends an
 * AddAccountRequest; handleResponse and dispatchResult route the reply's ui code to a result page,
 * a quick-open page or card verification. Notifications from the base class finish the activity or
 * request a dialog depending on result codes, and pending requests are kept in fields so onDestroy
 * can break them.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.requests.AddAccountRequest;
import com.baidu.vsfinance.requests.DialogRequest;
import com.baidu.vsfinance.requests.DialogRequest.DialogReponse;
import com.baidu.vsfinance.requests.GetPhoneRequest;
import com.baidu.vsfinance.response.GetAccountResponse;
import com.baidu.vsfinance.response.PhoneResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.Log.LogUtil;
import com.common.net.HttpClientWrapper;
import com.common.util.StringUtils;
import com.evlavo.thirdtrade.common.HBBindCardUtil;
import com.evlavo.thirdtrade.common.InputParams;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registered as the click listener for the title buttons and for the bank, province, city and
 * submit rows, so onClick dispatches on the view id.
 */
public class NewBindCardActivity extends BaseActivity implements OnClickListener {

	private TextView hotlineLabel;
	LinearLayout rootLayout;
	View inflatedView;
	EditText nameEdit;
	EditText idNoEdit;
	TextView bankError;
	TextView nameError;
	private ImageView bankLogo;
	private TextView bankNameView;
	private RelativeLayout bankListLayout;
	private RelativeLayout bankLayout;
	private RelativeLayout cityLayout;
	private TextView tipView;
	private TextView provinceView;
	private TextView cityView;
	private TextView hotlinePhone;
	private TextView queryButton;
	private RelativeLayout tipLayout;
	Button submitButton;

	/**
	 * Defaults to "5" when the launching intent has none, and is forwarded to the bank list,
	 * region pickers, add-account request and quick-open page.
	 */
	private String vendorId;// 第三方信息
	private String userName;// 用户名
	/**
	 * Set in submitForm from the ID field only in some phoneResponse cases; otherwise it keeps
	 * whatever it held before.
	 */
	String idNo;// 身份证号
	/**
	 * Null until a bank is picked; the submit, region and response paths check it before reading
	 * bank fields.
	 */
	private Bank bank;
	private String provinceName;
	private String cityName;
	/**
	 * Picking a new province clears cityId, so validateRegion then requires a city again.
	 */
	private String provinceId;
	private String cityId;
	private String bankCode;
	/**
	 * Encrypts the name, ID and card number before submission, and decrypts phone numbers taken
	 * from responses.
	 */
	RSAUtil rsaUtil = new RSAUtil();

	DialogRequest dialogRequest;
	DialogReponse dialogResponse;
	AddAccountRequest addAccountRequest;
	GetAccountResponse accountResponse;
	private GetPhoneRequest phoneRequest;
	PhoneResponse phoneResponse;
	boolean isSubmitted = false;
	private EditText cardNoEdit;
	/**
	 * Phone from the launching intent; startQuickOpen falls back to it when decrypting the reply's
	 * phone throws.
	 */
	private String phone;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before bindViews, which looks up its views in this layout;
		// queryPhone runs last and shows a loading dialog while the phone request runs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindcard);
		// 设置标题
		setupTitleBar();

		// 获取参数
		readIntentExtras();

		// 设置数据绑定
		bindViews(bankCode);
		
		// 增加对布局的监听
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new BindCardLayoutListener2(this));
		// 验证电话号码
		queryPhone();
	}

	private void queryPhone(){
		showLoadingProgress("正在验证中...", false, null, null);
		phoneRequest = new GetPhoneRequest("");
		// The request is kept in phoneRequest so onDestroy can break it if the activity closes
		// first.
		phoneRequest.StartRequest(new NewBindCardPhoneCallback(this));
	}
	
	private void readIntentExtras() {
		phone = getIntent().getStringExtra("phone");
		vendorId = getIntent().getStringExtra("vendor_id");
		// A missing or empty vendor_id falls back to "5".
		if (StringUtils.isEmpty(vendorId)) {
			vendorId = "5";
		}
	}

	/**
	 * Wires the bank-list, province, city and submit views to onClick and caches the views that
	 * later visibility and text updates use.
	 */
	@SuppressLint("InflateParams")
	private void bindViews(String bankCode) {
		// 获取列表item中部分
		inflatedView = LayoutInflater.from(this).inflate(R.layout.form_hbqp,
				null);

		rootLayout = (LinearLayout) findViewById(R.id.root_layout);

		bankError = (TextView) findViewById(R.id.bind_bank_error);

		nameError = (TextView) findViewById(R.id.bind_name_error);

		cardNoEdit = (EditText) findViewById(R.id.bind_cardno_edit);
		
		nameEdit = (EditText) findViewById(R.id.bind_name_edit);

		idNoEdit = (EditText) findViewById(R.id.bind_idno_edit);

		// 省份、城市点击选择
		bankLayout = (RelativeLayout) findViewById(R.id.bind_bank_layout);
		cityLayout = (RelativeLayout) findViewById(R.id.bind_city_layout);
		tipView = (TextView) findViewById(R.id.tip_view);
		hotlineLabel = (TextView) findViewById(R.id.hotline_tips_label);
		queryButton = (TextView) findViewById(R.id.bind_query_button);
		hotlinePhone = (TextView) findViewById(R.id.hotline_phone);
		tipLayout = (RelativeLayout) findViewById(R.id.bind_tip_layout);

		provinceView = (TextView) findViewById(R.id.bind_province_view);
		cityView = (TextView) findViewById(R.id.bind_city_view);
		bankLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		// 银行卡点击选择
		bankListLayout = (RelativeLayout) findViewById(R.id.bind_bank_list);
		bankListLayout.setOnClickListener(this);
		bankLogo = (ImageView) findViewById(R.id.bind_bank_logo);
		bankNameView = (TextView) findViewById(R.id.bind_bank_view);

		// 提交
		submitButton = (Button) findViewById(R.id.bind_next_button);
		submitButton.setOnClickListener(this);

	}

	/**
	 * Both the back arrow and the right-hand text button go to onClick; back finishes at once,
	 * while 关闭 asks for confirmation first.
	 */
	private void setupTitleBar() {
		showTitleText("绑卡");
		setTitleBackgroundColor(Color.rgb(2, 22, 46));
		getLeftButton().setImageResource(R.drawable.arrow_back_light);
		getLeftButton().setOnClickListener(this);

		getRightTextButton().setVisibility(View.VISIBLE);
		getRightTextButton().setText("关闭");
		getRightTextButton().setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		// Error labels are hidden each time the activity returns to the front, for example after
		// coming back from a picker.
		bankError.setVisibility(View.INVISIBLE);
		nameError.setVisibility(View.INVISIBLE);
		super.onResume();
	}

	// 跳转到绑卡结果页面
	private void goToResult() {
		// A non-empty apply_id in the add-account reply means the card is already bound, so a
		// popup is shown instead of the result page.
		if (accountResponse == null) {
			return;
		}
		if (!StringUtils.isEmpty(accountResponse.getApply_id())) {
			showPopDialog("温馨提示","该银行卡已被绑定，你可直接使用该卡购买",
							new NewBindCardPopupDismissClickListener(this));
		} else {
			Intent intent = new Intent(this, BindCardResultActivity.class);
			// A returned v_phone sets hasQuestion and passes that number to the result page as
			// mobile.
			if (!StringUtils.isEmpty(accountResponse.getV_phone())) {
				intent.putExtra("hasQuestion", true);
				intent.putExtra("mobile", accountResponse.getV_phone());
			}
			intent.putExtra("title", "绑卡申请成功");
			intent.putExtra("img_type", 1);
			intent.putExtra("reason", accountResponse.getMessage());
			// The result page is started only when the card number field is non-empty; otherwise a
			// toast asks for a valid card number.
			if (StringUtils.isEmpty(cardNoEdit.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
			} else {
				intent.putExtra("cardNo", cardNoEdit.getText().toString().trim());
				startActivity(intent);
			}
		}
	}

	// 根据响应码和银行卡类型启动不同验证类型
	private void dispatchResult(int uiCode, String userId, String apply_id) {
		// Codes map as follows: 0 shows a server-error toast, 3 goes to the result page, 4 to
		// quick open, 1 and 2 to card verification, and other values do nothing. A code that could
		// not be parsed arrives here as 0.
		switch (uiCode) {
		case 0: {
			Toast.makeText(getApplicationContext(), "服务器错误，请重新提交试试...", Toast.LENGTH_SHORT).show();
			break;
		}
		case 3: {
			goToResult();
			break;
		}
		case 4: {
			startQuickOpen(uiCode, userId, apply_id);
			break;
		}
		case 1:
		case 2: {
			startVerify(uiCode, apply_id, userId);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Forwards the form values, the chosen bank and the region ids to NewQuickOpenActivity.
	 */
	private void startQuickOpen(int uiCode, String userId, String apply_id) {
		// 用户身份证号 手机号 银行名称 用户姓名 银行卡号
		String certId = idNo;
		String name = nameEdit.getText().toString().trim();
		String cardNo = cardNoEdit.getText().toString().trim();
		String bankName = bank.getBank_name();
		String phoneStr = "";
		// The phone is decrypted from the add-account reply. If decryption throws, the intent's
		// phone is used; if the reply has no phone, the extra is an empty string.
		if (accountResponse != null && !StringUtils.isEmpty(accountResponse.getPhone())) {
			try {
				phoneStr = rsaUtil.decryptString(accountResponse.getPhone());
			} catch (Exception e2) {
				phoneStr = phone;
			}
		}
		Intent intent = new Intent(this, NewQuickOpenActivity.class);
		intent.putExtra("mobile", phoneStr);
		intent.putExtra("cardNo", cardNo);
		intent.putExtra("name", name);
		intent.putExtra("idNo", certId);
		intent.putExtra("bankName", bankName);
		intent.putExtra("apply_id", apply_id);
		intent.putExtra("bankCode", bank.getBank_code());
		intent.putExtra("provinceId", provinceId);
		intent.putExtra("cityId", cityId);
		intent.putExtra("vendor_id", vendorId);
		intent.putExtra("userId", userId);
		intent.putExtra("is_bank", bank.getIs_bank());
		if (bank != null) {
			// 添加银行logo地址，方便界面显示
			intent.putExtra("logoUrl", bank.getLogo_url());
		}

		startActivity(intent);

	}
	
	private void startVerify(int uiCode, String apply_id, String userId) {
		// HBBindCardUtil is initialised with the base context before the parameters are built and
		// verification is launched.
		HBBindCardUtil.init(getBaseContext());

		String certId = idNo;
		// The user id gets a fixed prefix to form bdid.
		String bdid = "baidu" + userId;
		// One timestamp in yyyy-MM-dd HH:mm:ss format is taken here and passed twice to
		// InputParams.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = format.format(new Date());
		String certName = nameEdit.getText().toString().trim();

		String bankNo = cardNoEdit.getText().toString().trim();
		String bankCode = bank.getBank_code();
		String bankName = bank.getBank_name();
		String phone = "";
		// This local phone shadows the field. It comes only from the decrypted phoneResponse, and
		// a failed decryption leaves it empty.
		if(phoneResponse!=null && !StringUtils.isEmpty(phoneResponse.getPhone())){
			try{
				phone = rsaUtil.decryptString(phoneResponse.getPhone());
			}catch(Exception e){

			}
		}
		
		// Without a decrypted phone, verification is not started and the user is told to go back
		// and retry.
		if(StringUtils.isEmpty(phone)){
			Toast.makeText(getApplicationContext(), "绑卡信息有误，请返回重试", Toast.LENGTH_SHORT).show();
			return;
		}

		// Arguments are positional: apply_id and bdid come first, then the fixed literals, then
		// the cardholder, card and phone values in constructor order.
		InputParams userData = new InputParams(
				apply_id,
				bdid,
				"0.0.0.0",// 传递默认值
				date,// 使用当前时间
				"bd001",
				"0",
				certId, certName, bankNo, bankCode, bankName, phone,
				date,// 使用yyyy-MM-dd HH:mm:ss格式
				"30",
				"",
				"",
				""
		);
		// 传递验证id
		userData.setUiCode(String.valueOf(uiCode));
		// The logged phone is the field taken from the intent, not the decrypted local phone
		// passed in userData.
		LogUtil.verbose(
				"绑卡传递参数",
				"name:" + nameEdit.getText().toString().trim()
						+ ",cardNo:" + cardNoEdit.getText().toString().trim()
						+ ",bank_code:" + bank.getBank_code() + ",bank_name:"
						+ bank.getBank_name() + ",phone:"
						+ this.phone + ",applyId:" + apply_id
						+ ",baiduId:" + bdid);
		HBBindCardUtil.veriyCard(NewBindCardActivity.this, userData, false);

	}


	// 绑卡结果
	final void handleResponse(String uiCode, String userId, String apply_id) {
		// Non-private, so other classes in this package can report the add-account result here. A
		// null or non-numeric uiCode throws inside the try and is left as 0. Whatever branch runs,
		// a task that resets the submit button is posted to the main handler one second later.
		if (bank != null) {
			int uiCodeInt = 0;
			try {
				uiCodeInt = Integer.valueOf(uiCode);
			} catch (Exception e) {
				// do nothing
			}
			// 启动不同验证
			dispatchResult(uiCodeInt, userId, apply_id);
		} else {
			Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
		}

		// 延迟重置提交按钮
		AppRuntime.mainHandler.postDelayed(new NewBindCardNextButtonResetTask(this), 1000);
	}

	private boolean isFormValid() {
		// Reads userName and idNo as assigned in submitForm, so it must run after them; bank must
		// be non-null, which submitForm checks before calling it.
		return !StringUtils.isEmpty(userName) && !StringUtils.isEmpty(idNo)
				&& !StringUtils.isEmpty(bank.getBank_code())
				&& !StringUtils.isEmpty(cardNoEdit.getText().toString().trim());
	}

	// 提交表单
	private void submitForm() {
		// The button is disabled and relabelled to block repeat submits. Each early exit below
		// re-enables it and restores 下一步, while the request path leaves it disabled.
		submitButton.setEnabled(false);
		submitButton.setText("正在提交数据...");
		userName = nameEdit.getText().toString().trim();
		// The ID field is read when there is no phone reply, when is_open is empty or "0", or when
		// id_card is empty. When is_open holds another value and id_card is present, idNo keeps
		// its earlier value.
		if(phoneResponse==null || StringUtils.isEmpty(phoneResponse.getIs_open())){
			idNo = idNoEdit.getText().toString().trim();	
		}else{
			if(phoneResponse.getIs_open().equals("0")){
				idNo = idNoEdit.getText().toString().trim();
			}else{
				if(StringUtils.isEmpty(phoneResponse.getId_card())){
					idNo = idNoEdit.getText().toString().trim();
				}
			}
		}
		if(bank==null){
			// A missing bank shows bankError and restores the button without sending anything.
			bankError.setVisibility(View.VISIBLE);
			submitButton.setEnabled(true);
			submitButton.setText("下一步");
		}else{
		
			if (!isFormValid()) {
				Toast.makeText(getApplicationContext(), "绑卡信息有误，请返回重新填写或检查是否正确", Toast.LENGTH_SHORT)
						.show();
				submitButton.setEnabled(true);
				submitButton.setText("下一步");
			} else {
				// 发起绑卡，传入加密后的数据
				addAccountRequest = new AddAccountRequest(vendorId,
						rsaUtil.encryptString(userName),
						rsaUtil.encryptString(idNo),
						bank.getBank_code(),
						rsaUtil.encryptString(cardNoEdit.getText().toString().trim()));
				// Name, ID number and card number are encrypted with rsaUtil, while the bank code
				// is sent as is. The request is kept in addAccountRequest so onDestroy can break
				// it.
				addAccountRequest.StartRequest(new NewBindCardAccountCallback(this));
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// On touch-down outside the focused EditText the soft keyboard is hidden, and the event
		// still continues through normal dispatch. Other actions go to the window first and fall
		// back to super only when the window does not consume them.
		boolean ret = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, event)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			 ret =super.dispatchTouchEvent(event);  
	     } else {  
	         if (getWindow().superDispatchTouchEvent(event)) {  
	             ret = true;  
	         } else {
	             ret = super.dispatchTouchEvent(event);  
	         }
	     }  
	     return ret;

	}

	/**
	 * Compares the event x/y with the view's window position. Returns true only when the focused
	 * view is an EditText and the point lies outside it, with edges counted as outside. Example: a
	 * field at (40,200) sized 300x60 spans up to (340,260); a touch at (100,230) is inside and
	 * returns false, while (100,300) returns true. A null or non-EditText view returns false.
	 */
	public boolean isOutsideEditText(View view, MotionEvent event) {
		boolean isOutSide = false;
		if (view != null && (view instanceof EditText)) {
			int[] location = { 0, 0 };
			view.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top
					+ view.getHeight(), right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return isOutSide;
	}

	private boolean isShortcutEnabled(String shortcut) {
		// Only the exact string "1" counts as enabled; null or empty is false.
		return !StringUtils.isEmpty(shortcut) && shortcut.equals("1");
	}

	private boolean isBankOrEmpty(String isBank) {
		// Null or empty counts as a bank, the same as "1".
		return StringUtils.isEmpty(isBank) || isBank.equals("1");
	}

	private boolean isMicropayEnabled(String isMicropay) {
		return !StringUtils.isEmpty(isMicropay) && isMicropay.equals("1");
	}

	// 1：is_shortcut 2：is_micropay 3：is_bank
	private int bankType(Bank bank) {
		// Checks run in priority order: shortcut plus bank-or-empty gives 4, shortcut alone gives
		// 1, micropay 2, bank-or-empty 3, and anything else 5. Example: is_shortcut "1" with
		// is_bank "0" gives 1, and is_shortcut "0" with is_micropay "1" gives 2.
		int type = 0;
		if (isShortcutEnabled(bank.getIs_shortcut()) && isBankOrEmpty(bank.getIs_bank()))
			type = 4;
		else if (isShortcutEnabled(bank.getIs_shortcut()))
			type = 1;
		else if (isMicropayEnabled(bank.getIs_micropay()))
			type = 2;
		else if (isBankOrEmpty(bank.getIs_bank()))
			type = 3;
		else
			type = 5;
		return type;
	}
	
	private void setFormVisibility(Boolean visibility) {
		// true shows the province and city rows and hides the tip block; false hides those rows
		// and shows only tipLayout, with the query button, hotline and tip text gone.
		if (visibility) {
			// 开户省份 城市 可见
			bankLayout.setVisibility(View.VISIBLE);
			cityLayout.setVisibility(View.VISIBLE);
			//提示 银行电话 银行热线 查询 不可见
			tipView.setVisibility(View.INVISIBLE);
			tipLayout.setVisibility(View.GONE);
			queryButton.setVisibility(View.GONE);
			hotlineLabel.setVisibility(View.GONE);
			hotlinePhone.setVisibility(View.GONE);
		} else {
			// 提示区域 可见
			tipLayout.setVisibility(View.VISIBLE);
			// 开户省份 城市 隐藏
			bankLayout.setVisibility(View.GONE);
			cityLayout.setVisibility(View.GONE);
			//隐藏 查询 银行电话 银行热线
			queryButton.setVisibility(View.GONE);
			hotlineLabel.setVisibility(View.GONE);
			hotlinePhone.setVisibility(View.GONE);
			tipView.setVisibility(View.GONE);
		}

	}

	private void setBankVisibility(Boolean visibility, Bank bank) {
		// A null bank delegates to setFormVisibility. With a bank, true also shows the hotline
		// label, hotline number and query button, while false hides everything.
		if (bank == null) {
			setFormVisibility(visibility);
		} else {
			if (visibility) {
				// 开户省份 城市 可见,银行电话 银行热线 查询 可见
				bankLayout.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.VISIBLE);
				cityLayout.setVisibility(View.VISIBLE);
				tipView.setVisibility(View.INVISIBLE);
				queryButton.setVisibility(View.VISIBLE);
				hotlineLabel.setVisibility(View.VISIBLE);
				hotlineLabel.setText("可拨打" + bank.getBank_name() + "服务热线");
				hotlinePhone.setVisibility(View.VISIBLE);
				// A null bank phone leaves the number blank and attaches no click listener.
				if (bank.getPhone() == null) {
					hotlinePhone.setText("");
				} else {
					hotlinePhone.setText(bank.getPhone());
					hotlinePhone
							.setOnClickListener(new HotlineClickListener(this,
									bank));
				}
				queryButton.setText("查询");
			} else {

				tipLayout.setVisibility(View.GONE);
				// 开户省份 城市 隐藏
				bankLayout.setVisibility(View.GONE);
				cityLayout.setVisibility(View.GONE);
				//隐藏 查询 银行电话 银行热线
				queryButton.setVisibility(View.GONE);
				hotlineLabel.setVisibility(View.GONE);
				hotlinePhone.setVisibility(View.GONE);
				tipView.setVisibility(View.GONE);
			}
		}
	}

	// 根据银行卡类型更新界面
	private void updateBankViews(Bank bank) {
		// Types 1, 2 and 4 show the region rows and hotline block; 3, 5 and any other value hide
		// the region rows. This matches validateRegion, which demands province and city only for
		// 1, 2 and 4.
		if (bank != null) {
			switch (bankType(bank)) {
			case 1:
				// 快捷支付,展示查询
				setBankVisibility(true, bank);
				break;
			case 2:
				// 微支付绑卡
				setBankVisibility(true, bank);
				break;
			case 3:
				//普通卡
				setFormVisibility(false);
				break;
			case 4:
				// 快捷支付银行卡
				setBankVisibility(true, bank);
				break;
			case 5:
				setFormVisibility(false);
				break;
			default:
				setFormVisibility(false);
				break;
			}
		}
	}

	private void refreshRegion() {
		// Empty names fall back to grey placeholder text; names that are set are shown in dark
		// text.
		if (StringUtils.isEmpty(provinceName)) {
			provinceView.setText("请选择开户省份");
			provinceView.setTextColor(Color.parseColor("#d1d1d1"));
		} else {
			provinceView.setText(provinceName);
			provinceView.setTextColor(Color.parseColor("#262626"));
		}

		if (StringUtils.isEmpty(cityName)) {
			cityView.setText("请选择开户城市");
			cityView.setTextColor(Color.parseColor("#d1d1d1"));
		} else {
			cityView.setText(cityName);
			cityView.setTextColor(Color.parseColor("#262626"));
		}

	}

	// 选择银行卡或省市后解析信息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from both pickers and from the bank list land here. The isSelectCity extra, not
		// requestCode, tells them apart, and data is read only when resultCode is RESULT_OK.
		if (resultCode == RESULT_OK) {
			if (data.getBooleanExtra("isSelectCity", false)) {
				int type = data.getIntExtra("type", 0);
				// Type 0 is a province pick. It resets the city name and id so an old city cannot
				// stay paired with a new province.
				if (type == 0) {
					provinceName = data.getStringExtra("province");
					provinceId = data.getStringExtra("provinceId");
					cityName = "";
					cityId = "";
				} else {
					cityName = data.getStringExtra("city");
					cityId = data.getStringExtra("cityId");
				}
				refreshRegion();
			} else {
				// A missing bank extra still overwrites the field with null but leaves the views
				// unchanged.
				bank = data.getParcelableExtra("bank");
				if (bank != null) {
					bankNameView.setText(bank.getBank_name());
					bankNameView.setTextColor(Color.parseColor("#262626"));
					AppRuntime.imageLoader.displayImage(bank.getLogo_url(),
							bankLogo);
					// 更新省市，银行卡类型界面
					updateBankViews(bank);
				}
			}
		}
	}

	// 将结果码转换为提示信息
	private String toErrorMessage(String resultCode) {
		// HB99995 maps to the marker "1", which onNotifiedOpAction treats as a request for the
		// dialog rather than a message. Unknown codes give an empty string and nothing is shown.
		// resultCode must be non-null.
		return resultCode.equals("HB99995") ? "1"
				: resultCode.equals("HB99997") ? "不支持银行卡"
						: resultCode.equals("HB99998") ? "未知错误"
								: resultCode.equals("HB99010") ? "服务器通讯错误"
										: resultCode
												.equals("HB99020") ? "中途退出"
												: "";
	}

	final void finishWithBankResult() {
		// Reports the trimmed card number with result HB99995 through sendOperation before
		// closing.
		Bundle bundle = new Bundle();
		bundle.putString("card_num", cardNoEdit.getText().toString()
				.trim());
		bundle.putString("result", "HB99995");
		sendOperation(bundle);
		finish();
	}

	@Override
	protected void onNotifiedCardInfo(Bundle bundle) {
		// Only HB99995 causes any action. Without isLocation the card number is reported before
		// finishing; with it the activity just finishes. A missing isLocation reads as false.
		if (bundle != null) {
			String result = bundle.getString("result");
			boolean isLocation = bundle.getBoolean("isLocation");
			if (result != null && result.equals("HB99995")) {
				if (!isLocation) {
					finishWithBankResult();
				} else {
					finish();
				}
			}
		}
	}

	@Override
	protected void onNotifiedOpAction(Bundle bundle) {
		if (bundle != null) {
			String result = bundle.getString("result");
			if (result != null) {
				// Any non-empty message other than the "1" marker is shown as a toast.
				String error = toErrorMessage(result);
				if (error.equals("1")) {
					requestDialog();
				} else {
					if (!StringUtils.isEmpty(error)) {
						Toast.makeText(getApplicationContext(), error,
								Toast.LENGTH_SHORT).show();
					}
				}
			}

		}
	}

	final void checkDialog() {
		// Only the first list entry is consulted. is_show "1" shows its box_msg in a popup, and
		// any other value finishes with the bank result; a null or empty list does nothing.
		if (dialogResponse != null && dialogResponse.getList() != null
				&& dialogResponse.getList().size() > 0) {
			if(!StringUtils.isEmpty(dialogResponse.getList().get(0).getIs_show()) && dialogResponse.getList().get(0).getIs_show().equals("1")){
				showPopDialog("温馨提示", dialogResponse.getList().get(0).getBox_msg(),"知道了",false,
						new NewBindCardDialogDismissClickListener(this), new NewBindCardDismissListener(this));
			}else {
				finishWithBankResult();
			}

		}
	}

	// 请求弹框信息
	private void requestDialog() {
		// The null check stops a second dialog request while dialogRequest is set.
		if (dialogRequest == null) {
			// This writes a static field, so the ten-second timeout stays in place for later
			// requests made through HttpClientWrapper.
			HttpClientWrapper.DEFAULT_TIMEOUT = 10 * 1000;

			showLoadingProgress("绑卡信息正在处理，请稍后...", null);

			dialogRequest = new DialogRequest("3",
					"5");
			dialogRequest.StartRequest(new NewBindCardDialogCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Pending phone, add-account and dialog requests are broken off before the activity is destroyed.
		if (phoneRequest != null) {
			phoneRequest.breakHttpTask();
			phoneRequest = null;
		}
		if (addAccountRequest != null) {
			addAccountRequest.breakHttpTask();
			addAccountRequest = null;
		}
		if (dialogRequest != null) {
			dialogRequest.breakHttpTask();
			dialogRequest = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onNotifiedCloseOpen() {
		finish();
	}

	// 打开省市列表
	private void openRegionPicker(int type, String bankCode) {
		Intent intent;
		// Type 0 opens ProvinceActivity and any other type opens CityActivity, which also receives
		// the current cityId. Both use request code 0, so onActivityResult separates their results
		// by their extras.
		if (type == 0) {
			intent = new Intent(this, ProvinceActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("bankCode", bankCode);
			intent.putExtra("vendor_id", vendorId);
			intent.putExtra("provinceId", provinceId);
		} else {
			intent = new Intent(this, CityActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("bankCode", bankCode);
			intent.putExtra("vendor_id", vendorId);
			intent.putExtra("provinceId", provinceId);
			intent.putExtra("cityId", cityId);
		}
		startActivityForResult(intent, 0);
	}

	// 点击取消
	private void showCancelDialog() {
		showPopupDialog("取消", "确定", "您是否要取消绑卡",
				new NewBindCardCancelClickListener(this), 
				new NewBindCardExitClickListener(this), false, false, true);
	}

	// 选择银行
	private void openBankList() {
		// Uses request code 1; the chosen Bank comes back as the bank parcelable extra.
		Intent intent = new Intent(this, BankListActivity.class);
		intent.putExtra("vendor_id", vendorId);
		startActivityForResult(intent, 1);
	}

	// 快捷支付、微支付类银行卡需要校验开户省市
	private boolean validateRegion() {
		// Requires both provinceId and cityId for types 1, 2 and 4, showing the tip and a toast
		// when either is empty; types 3 and 5 pass. Example: a shortcut bank whose city was
		// cleared by a new province pick fails here. bank must be non-null, which submit checks.
		boolean b = true;
		switch (bankType(bank)) {
		case 1:// 需要省市
			if (StringUtils.isEmpty(provinceId) || StringUtils.isEmpty(cityId)) {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText("请先选择银行开户省份");
				Toast.makeText(getApplicationContext(), "请先选择银行开户省份", Toast.LENGTH_SHORT).show();
				b = false;
			}
			break;
		case 2:// 需要省市
			if (StringUtils.isEmpty(provinceId) || StringUtils.isEmpty(cityId)) {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText("请先选择银行开户省份");
				Toast.makeText(getApplicationContext(), "请先选择银行开户省份", Toast.LENGTH_SHORT).show();
				b = false;
			}
			break;
		case 3:// 普通卡
			break;
		case 4:// 需要省市
			if (StringUtils.isEmpty(provinceId) || StringUtils.isEmpty(cityId)) {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText("请先选择银行开户省份");
				Toast.makeText(getApplicationContext(), "请先选择银行开户省份", Toast.LENGTH_SHORT).show();
				b = false;
			}
			break;
		case 5:

			break;
		default:
			break;
		}
		return b;
	}

	// 点击下一步
	private void submit() {

		com.baidu.mobstat.e.a(this, "kh-shenfenyanzheng", "开户-身份信息");

		// Error labels are cleared before validation, so only errors from this attempt show.
		nameError.setVisibility(View.INVISIBLE);
		bankError.setVisibility(View.INVISIBLE);
		// bank must be set before validateRegion, which reads its type.
		if (bank != null) {
			if (validateRegion()) {
				submitForm();
			} 
		} else {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText("请先选择正确的银行");
			Toast.makeText(getApplicationContext(), "请先选择正确的银行", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first hides the tip text, so a stale message is gone before the handler
		// runs.
		tipView.setVisibility(View.INVISIBLE);
		switch (v.getId()) {
		case R.id.bind_next_button: {
			// 提交表单
			submit();
			break;
		}
		case R.id.left_btn: {
			// 返回事件
			this.finish();
			break;
		}
		case R.id.right_text_btn: {
			// 关闭事件
			showCancelDialog();
			break;
		}
		case R.id.bind_bank_list: {
			// 选择银行卡
			openBankList();
			break;
		}
		case R.id.bind_bank_layout: {
			// 选择省份
			if (bank != null) {
				openRegionPicker(0, bank.getBank_code());
			} else {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText("请先选择正确的银行");
				Toast.makeText(getApplicationContext(), "请先选择正确的银行",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case R.id.bind_city_layout: {
			// The city picker needs both a bank and a chosen province, checked by both its name
			// and its id.
			if (bank != null) {
				// 选择城市
				if (StringUtils.isEmpty(provinceName)
						|| StringUtils.isEmpty(provinceId)) {
					tipView.setVisibility(View.VISIBLE);
					tipView.setText("请先选择省份");
					Toast.makeText(getApplicationContext(), "请先选择省份",
							Toast.LENGTH_SHORT).show();
				} else {
					openRegionPicker(1, bank.getBank_code());
				}
			} else {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText("请先选择正确的银行");
				Toast.makeText(getApplicationContext(), "请先选择正确的银行",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		default:
			break;
		}
	}

}
