/*
 * Collects a bank card number, holder name and ID card for opening an account, then hands them on
 * to a card-verification step. onCreate reads the password, phone and vendor id from the launching
 * Intent and requests the vendor agreement. The user picks a bank through BankListActivity and a
 * province and city through ProvinceActivity or CityActivity. Results come back through
 * onActivityResult, and getBindType then decides whether the region pickers are shown. Submitting
 * checks the input, RSA-encrypts the sensitive fields and sends an OpenAccountRequest.
 * parseAndDispatch sends a bind type either to HBBindCardUtil or to QuickOpenActivity, and the
 * onNotified* hooks finish the flow when a result code arrives.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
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
import com.baidu.vsfinance.requests.AgreementInfoRequest;
import com.baidu.vsfinance.requests.DialogRequest;
import com.baidu.vsfinance.requests.GetPhoneRequest;
import com.baidu.vsfinance.requests.OpenAccountRequest;
import com.baidu.vsfinance.response.GetAccountResponse;
import com.baidu.vsfinance.response.GetVendorResponse;
import com.baidu.vsfinance.response.PhoneResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.Log.LogUtil;
import com.common.net.HttpClientWrapper;
import com.common.util.StringUtils;
import com.evlavo.thirdtrade.common.HBBindCardUtil;
import com.evlavo.thirdtrade.common.InputParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BindCardActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Return values of getBindType. Codes 1 to 3 match the dispatchByType cases that go to
	 * verifyCard, and 4 matches the case that opens QuickOpenActivity. Code 5 reaches neither
	 * case.
	 */
	private static final int UI_SHORTCUT = 1;
	private static final int UI_MICROPAY = 2;
	private static final int UI_NORMAL = 3;
	private static final int UI_QUICK_OPEN = 4;
	private static final int UI_NOT_SUPPORTED = 5;

	private EditText cardNumInput;
	EditText nameInput;
	EditText idCardInput;
	private RelativeLayout provinceLayout;
	private RelativeLayout cityLayout;
	private RelativeLayout bankLayout;
	LinearLayout containerLayout;

	private TextView agreementText;
	TextView protocolText;
	private TextView helpText;
	ImageView helpIcon;

	TextView bankErrorText;
	TextView cardErrorText;
	private TextView bankNameText;

    private TextView hintText, hotlineLabel, hotlinePhone,queryText;

	private RelativeLayout hotlineLayout;

	private TextView provinceText;
	private TextView cityText;

	private ImageView bankLogoView;
	/**
	 * Set only in onActivityResult from the "bank" extra, so it stays null until a bank is chosen;
	 * the submit, picker and dispatch paths check for that null.
	 */
	private Bank selectedBank;
	/**
	 * password and phone come from the Intent, while userName and idCard are filled in by
	 * submitBindCard just before validation.
	 */
	private String password;
	private String phone;
	private String userName;
	String idCard;

	/**
	 * Written by onActivityResult; picking a new province blanks cityId and cityName.
	 */
	private String provinceId;
	private String cityId;

	private String provinceName;
	private String cityName;
	private String vendorId;
	Button submitButton;

	/**
	 * phoneResponse decides in submitBindCard where the ID card is read from, and accountResponse
	 * supplies the encrypted phone that openQuickOpen decrypts.
	 */
	OpenAccountRequest bindRequest;
	GetAccountResponse accountResponse;
	PhoneResponse phoneResponse;

	AgreementInfoRequest vendorRequest;
	GetVendorResponse vendorResponse;

	DialogRequest dialogRequest;
	DialogRequest.DialogReponse dialogResponse;

	/**
	 * Encrypts the fields of OpenAccountRequest and decrypts the account phone in openQuickOpen.
	 */
	RSAUtil rsaUtil = new RSAUtil();
	private GetPhoneRequest phoneRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initStatusBar must run before fetchVendor, because the agreement request is built from
		// vendorId. initViews must run before onResume touches the error labels.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bind_card_test);
		initTitleBar3();
		initStatusBar();
		initViews();

		getWindow().getDecorView().getViewTreeObserver()
				.addOnGlobalLayoutListener(new BindCardLayoutListener(this));
		showPopDialog("温馨提示",
				"一个身份证只可用同一个百度账号开户", false,
				new CancelPopDialogClickListener(this), new ReloadOnDismissListener(this));

		fetchVendor();
	}

	boolean hasShownTip = false,isLoading=false;
	/**
	 * Shows a loading dialog that cannot be cancelled and starts a phone lookup. The request is
	 * kept in phoneRequest so onDestroy can break it.
	 */
	final void initTitleBar() {
		showLoadingProgress("正在验证中...", false, null, null);
		  phoneRequest = new GetPhoneRequest("");
		  this.phoneRequest.StartRequest(new PhoneQueryCallback(this));

	}

	/**
	 * 获取传值
	 */
	private void initStatusBar() {
		password = getIntent().getStringExtra("password");
		phone = getIntent().getStringExtra("phone");
		vendorId = getIntent().getStringExtra("vendor_id");

		// A missing or empty vendor_id extra falls back to "5", which is then used by every
		// request and picker that takes a vendor id.
		if (StringUtils.isEmpty(vendorId))
			vendorId = "5";
	}

	/**
	 * 初始化VIEW
	 */
	private void initViews() {
		containerLayout = (LinearLayout) findViewById(R.id.bindcard_container);

		agreementText = (TextView) this.findViewById(R.id.bindcard_agreement);
		protocolText = (TextView) this
				.findViewById(R.id.bindcard_protocol_name);

		helpIcon = (ImageView) this.findViewById(R.id.bindcard_protocol_img);
		helpText = (TextView) this.findViewById(R.id.bindcard_protocol_desc);
		bankErrorText = (TextView) this
				.findViewById(R.id.bindcard_bank_error_text);
		cardErrorText = (TextView) this
				.findViewById(R.id.bindcard_bank_card_error_text);

		cardNumInput = (EditText) this
				.findViewById(R.id.bindcard_bank_card_input);
		nameInput = (EditText) this
				.findViewById(R.id.bindcard_customer_name_input);
		idCardInput = (EditText) this
				.findViewById(R.id.bindcard_customer_id_card_input);
		provinceLayout = (RelativeLayout) this
				.findViewById(R.id.bank_account_province);
		cityLayout = (RelativeLayout) this.findViewById(R.id.bank_account_city);
		hintText = (TextView) this.findViewById(R.id.bind_card_hint);
		
		hotlineLabel = (TextView) this.findViewById(R.id.bind_card_hotline_label);
		queryText= (TextView) this.findViewById(R.id.bind_card_query_tag);
		hotlinePhone= (TextView) this.findViewById(R.id.bind_card_hotline_phone);
		hotlineLayout = (RelativeLayout) this.findViewById(R.id.bind_card_tips_layout);

		provinceText = (TextView) this
				.findViewById(R.id.bank_account_province_name);
		cityText = (TextView) this.findViewById(R.id.bank_account_city_name);

		// The clickable views all route to onClick, which switches on the view id.
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		bankLayout = (RelativeLayout) this.findViewById(R.id.bindcard_bank_name);
		bankLayout.setOnClickListener(this);
		bankLogoView = (ImageView) this.findViewById(R.id.bank_logo);
		bankNameText = (TextView) this.findViewById(R.id.bank_name);

		submitButton = (Button) findViewById(R.id.bindcard_bank_submit);
		submitButton.setOnClickListener(this);
	}


	/**
	 * The left button finishes the activity and the right "close" text asks for confirmation; both
	 * go through onClick.
	 */
	private void initTitleBar3() {
		showTitleText("开户");
		setTitleBackgroundColor(Color.rgb(2, 22, 46));
		getLeftButton().setImageResource(R.drawable.title_back);
		getLeftButton().setOnClickListener(this);
		this.getRightTextButton().setVisibility(View.VISIBLE);
		this.getRightTextButton().setText("关闭");
		this.getRightTextButton().setOnClickListener(this);
	}

	/**
	 * 当View初始化之后
	 */
	@Override
	protected void onResume() {
		// Runs on every resume, so error labels left visible from an earlier attempt are hidden
		// again when the user comes back from a picker.
		cardErrorText.setVisibility(View.INVISIBLE);
		bankErrorText.setVisibility(View.INVISIBLE);
		helpText.setOnClickListener(new ToggleAgreeClickListener(this));
		helpIcon.setOnClickListener(new ToggleAgreeTapListener(this));
		super.onResume();
	}

	/**
	 * 显示协议
	 */
	private void openAgreement(int type) {
		// Type 2 is used for the fixed agreement link; for the vendor protocol, the type comes
		// from vendorResponse when it has no web link.
		Intent intent = new Intent(BindCardActivity.this, AgreementActivity.class);
		intent.putExtra("type", type);
		this.startActivity(intent);
	}

	
	/**
	 * Codes 1, 2 and 3 go to the verification SDK with the same arguments, and 4 opens the
	 * quick-open screen. Any other value, including the 0 that parseAndDispatch uses when parsing
	 * fails, does nothing.
	 */
	private void dispatchByType(int bindType, String userId, String applyId) {
		switch (bindType) {
		case 1:
		case 2:
		case 3:
			this.verifyCard(bindType, applyId, userId);
			break;
		case 4:
			openQuickOpen(bindType, userId, applyId);
			break;

		default:
			break;
		}
	}

	/**
	 * Needs selectedBank to be non-null, which parseAndDispatch checks before it calls here.
	 */
	private void openQuickOpen(int bindType, String userId, String applyId) {
		String idNo = this.idCard;
		String name = nameInput.getText().toString().trim();
		String cardNo = cardNumInput.getText().toString().trim();
		String bank_name = selectedBank.getBank_name();
		String mobile = "";

		// mobile stays empty when there is no account response or phone. It falls back to the
		// Intent phone only when decryption throws.
		if (this.accountResponse != null
				&& !StringUtils.isEmpty(this.accountResponse.getPhone())) {
			try {
				mobile = rsaUtil.decryptString(this.accountResponse.getPhone());
			} catch (Exception decryptError) {
				mobile = this.phone;
			}
		}

		Intent intent = new Intent(BindCardActivity.this, QuickOpenActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("cardNo", cardNo);
		intent.putExtra("name", name);
		intent.putExtra("idNo", idNo);
		intent.putExtra("bankName", bank_name);
		intent.putExtra("apply_id", applyId);
		intent.putExtra("bankCode", selectedBank.getBank_code());
		intent.putExtra("provinceId", this.provinceId);
		intent.putExtra("cityId", this.cityId);
		intent.putExtra("vendor_id", vendorId);
		intent.putExtra("userId", userId);
		intent.putExtra("is_bank", selectedBank.getIs_bank());
		
		
		if (selectedBank!=null) {
			intent.putExtra("logoUrl", selectedBank.getLogo_url());
		}

		this.startActivity(intent);
	}

	/**
	 * Builds InputParams from the form and selectedBank and starts HBBindCardUtil's verification;
	 * it depends on idCard having been set by submitBindCard.
	 */
	@SuppressLint("SimpleDateFormat")
	private void verifyCard(int bindType, String applyId, String userId) {
		HBBindCardUtil.init(getBaseContext());

		// userId gets a fixed literal prefix before it is passed as the user identifier.
		String baiduId = "baidu" + userId;
		// Formatted with the device's default locale and time zone; the same string fills both
		// time slots of InputParams.
		String tradeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		String car_id = this.idCard;
		String car_name = nameInput.getText().toString().trim();
		String bank_no = cardNumInput.getText().toString().trim();
		String bank_code = selectedBank.getBank_code();
		String bank_name = selectedBank.getBank_name();
		String bank_phone = this.phone;
		String hb_merchno = "bd001";
		String ctl = "30";
		String bank_account = "";
		String bank_card_no = "";
		String bank_id_no = "";

		InputParams inputParams = new InputParams(applyId, baiduId, "0.0.0.0",
				tradeTime, hb_merchno, "0", car_id, car_name, bank_no,
				bank_code, bank_name, bank_phone, tradeTime, ctl, bank_account,
				bank_card_no, bank_id_no);

		// 先确定显示UI，调用前设置
		inputParams.setUiCode(String.valueOf(bindType));

		LogUtil.verbose("开户传递参数", "bank_code:" + selectedBank.getBank_code() + ",bank_name:" + selectedBank.getBank_name());

		HBBindCardUtil.veriyCard(BindCardActivity.this, inputParams, false);
	}

	/**
	 * Parses the bind type and dispatches it. For example, "4" opens the quick-open screen, while
	 * "abc" or null fails to parse and leaves type at 0, so nothing happens.
	 */
	final void parseAndDispatch(String bindType, String userId, String applyId) {
		if (this.selectedBank != null) {
			
			int type = 0;
			
			try {
				type = Integer.valueOf(bindType);
			} catch (Exception parseError) {
				
			}
			dispatchByType(type, userId, applyId);
		} else {
			Toast.makeText(getApplicationContext(), "没有银行卡信息",
					Toast.LENGTH_SHORT).show();
		}
		// Posted whether or not a bank was selected, so the submit button is reset one second
		// after every dispatch attempt.
		AppRuntime.mainHandler.postDelayed(new ResetNextButtonTask(this), 1000);
	}

	/**
	 * All six values must be non-empty. password and phone come only from the Intent, so missing
	 * extras fail validation even when the form is complete. The caller must make sure
	 * selectedBank is not null.
	 */
	private boolean isInputValid() {

		boolean isPwdOk = !StringUtils.isEmpty(this.password);
		boolean isPhoneOk = !StringUtils.isEmpty(this.phone);
		boolean isNameOk = !StringUtils.isEmpty(this.userName);
		boolean isIdCardOk = !StringUtils.isEmpty(idCard);
		boolean isBankCodeOk = !StringUtils.isEmpty(selectedBank
				.getBank_code());
		boolean isCardNumOk = !StringUtils.isEmpty(cardNumInput.getText()
				.toString().trim());

		return isPwdOk && isPhoneOk && isNameOk && isIdCardOk && isBankCodeOk
				&& isCardNumOk;
	}

	private void submitBindCard() {
		// The button is disabled and relabelled while the request is in flight. Each failure
		// branch below restores it to the "next step" label.
		submitButton.setEnabled(false);
		submitButton.setText("正在提交数据...");
		
		userName = nameInput.getText().toString().trim();
 
		// The ID card is read from the input when there is no phone response, when is_open is
		// empty or "0", or when the response has no id_card. Otherwise idCard keeps whatever value
		// it already had.
		if (this.phoneResponse != null
				&& !StringUtils.isEmpty(this.phoneResponse.getIs_open())) {

			if (phoneResponse.getIs_open().equals("0")) {
				idCard = idCardInput.getText().toString().trim();
			} else {
				if (StringUtils.isEmpty(phoneResponse.getId_card()))
					idCard = idCardInput.getText().toString().trim();
			}
		} else {
			idCard = idCardInput.getText().toString().trim();
		}
		if (this.selectedBank == null) {
			bankErrorText.setVisibility(View.VISIBLE);
			submitButton.setEnabled(true);
			submitButton.setText("下一步");
		} else {
			if (!isInputValid()) {
				Toast.makeText(getApplicationContext(), "开户信息有误，请返回重新填写或检查是否正确",
						Toast.LENGTH_SHORT).show();
				submitButton.setEnabled(true);
				submitButton.setText("下一步");
			} else {
					// Phone, password, name, ID card and card number are RSA-encrypted. The bank
					// code is sent as it is.
					bindRequest = new OpenAccountRequest(this.vendorId,
							this.rsaUtil.encryptString(this.phone),
							this.rsaUtil.encryptString(this.password),
							this.rsaUtil.encryptString(this.userName),
							this.rsaUtil.encryptString(this.idCard),
							this.selectedBank.getBank_code(),
							this.rsaUtil.encryptString(cardNumInput.getText()
									.toString().trim()));

					bindRequest.StartRequest(new AccountQueryCallback(this));
			}
		}
	}

	private void fetchVendor() {
		// Starts the agreement request at most once, because vendorRequest stays non-null
		// afterwards.
		if (this.vendorRequest == null) {
			this.vendorRequest = new AgreementInfoRequest(this.vendorId);
			this.vendorRequest.StartRequest(new VendorQueryCallback(this));
		}
	}

	/**
	 * Returns true only when the view is an EditText and the touch lies outside its on-screen
	 * rectangle. The bounds are strict, so for left 100 and width 200, x must be between 101 and
	 * 299 to count as inside.
	 */
	public boolean isOutsideEditText(View view, MotionEvent event) {
		boolean isExcluded = false;
		if (view != null && view instanceof EditText) {
			int[] location = { 0, 0 };
			view.getLocationInWindow(location);
			final int left = location[0];
			final int top = location[1];
			final int bottom = top + view.getHeight();
			final int right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击位置在EditText的区域内。
				isExcluded = false;
			} else
				isExcluded = true;
		}
		return isExcluded;
	}

	/**
	 * 拦截点击事件
	 * */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN the keyboard is hidden when the tap falls outside the focused EditText,
		// and the event is then dispatched normally. Other actions go to the window first and then
		// to onTouchEvent.
		boolean ret = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isOutsideEditText(view, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			ret = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
		}
		return ret;
	}

	/**
	 * Shortcut and micropay need exactly "1". isBankSupported also treats a null or empty flag as
	 * supported.
	 */
	private boolean isShortcutEnabled(String is_shortcut) {
		return !StringUtils.isEmpty(is_shortcut) && is_shortcut.equals("1");
	}

	private boolean isBankSupported(String is_bank) {
		return StringUtils.isEmpty(is_bank) || is_bank.equals("1");
	}

	private boolean isMicropayEnabled(String is_micropay) {
		return !StringUtils.isEmpty(is_micropay) && is_micropay.equals("1");
	}

	/**
	 * Shortcut takes priority, then micropay, then the bank flag. For example, is_shortcut "1"
	 * with is_bank empty gives 4, and with is_bank "0" gives 1. Shortcut off with micropay "1"
	 * gives 2. Both off with is_bank null gives 3, and with is_bank "0" gives 5.
	 */
	private int getBindType(Bank bank) {
		if (isShortcutEnabled(bank.getIs_shortcut())) {
			if (isBankSupported(bank.getIs_bank())) {
				return UI_QUICK_OPEN; //4
			} else {
				return UI_SHORTCUT; //1
			}
		}

		if (isMicropayEnabled(bank.getIs_micropay())) {
			return UI_MICROPAY; //2
		}

		if (isBankSupported(bank.getIs_bank())) {
			return UI_NORMAL; //3
		}

		return UI_NOT_SUPPORTED;//5
	}

	 /**
	  * true shows the province and city rows and hides the hotline block. false hides the region
	  * rows and shows the hotline container, but with its children gone.
	  */
	 private  void setRegionVisible(Boolean isVisible) {
         if (isVisible) {
        	 this.provinceLayout.setVisibility(View.VISIBLE);
        	 this.cityLayout.setVisibility(View.VISIBLE);
        	 this.hintText.setVisibility(View.INVISIBLE);
        
             this.hotlineLayout.setVisibility(View.GONE);
             queryText.setVisibility(View.GONE);
             hotlineLabel.setVisibility(View.GONE);
          	 hotlinePhone.setVisibility(View.GONE);
         } else {
             hotlineLayout.setVisibility(View.VISIBLE);

             provinceLayout.setVisibility(View.GONE);
             cityLayout.setVisibility(View.GONE);
             
             queryText.setVisibility(View.GONE);
             hotlineLabel.setVisibility(View.GONE);
          	 hotlinePhone.setVisibility(View.GONE);
          	 
          	this.hintText.setVisibility(View.GONE);
         }
     }


	/**
	 * With a null bank this only delegates to setRegionVisible. Otherwise true shows the region
	 * rows together with the bank's hotline text and phone.
	 */
	private void  setBankVisible(Boolean isVisible, Bank selectedBank) {
		if (selectedBank == null) {
			setRegionVisible(isVisible);
		} else if (isVisible) {
			provinceLayout.setVisibility(View.VISIBLE);
         	hotlineLayout.setVisibility(View.VISIBLE);
            
			cityLayout.setVisibility(View.VISIBLE);
			this.hintText.setVisibility(View.INVISIBLE);
			
				queryText.setVisibility(View.VISIBLE);
				hotlineLabel.setVisibility(View.VISIBLE);
				hotlineLabel.setText("可拨打" + selectedBank.getBank_name() + "服务热线");
             	
				hotlinePhone.setVisibility(View.VISIBLE);
				
				// A click listener for the hotline is attached only when the bank has a phone
				// number.
				if(selectedBank.getPhone() == null) {
					hotlinePhone.setText("");
				}else {
					hotlinePhone.setText(selectedBank.getPhone()); 
					hotlinePhone.setOnClickListener(new HotlineClickListener(this,selectedBank));
				}
				
				queryText.setText("查询");
			

		} else {
			hotlineLayout.setVisibility(View.GONE);
              
			provinceLayout.setVisibility(View.GONE);
			cityLayout.setVisibility(View.GONE);
			this.hintText.setVisibility(View.GONE);

			queryText.setVisibility(View.GONE);
			hotlineLabel.setVisibility(View.GONE);
		
			hotlinePhone.setVisibility(View.GONE);
		}
	}

 

	/**
	 * Types 1, 2 and 4 show the region pickers and the hotline, and 3 and 5 hide them.
	 * checkRegionSelected requires a region for exactly the same types 1, 2 and 4.
	 */
	private void applyBankType(Bank ret) {
		if (ret != null) {
			 switch (getBindType(ret)) {
             case UI_SHORTCUT:
                 setBankVisible(true,ret);
                 break;
             case UI_MICROPAY:
            	 setBankVisible(true,ret);
                 break;
             case UI_NORMAL:
            	 setRegionVisible(false);
                 break;
             case UI_QUICK_OPEN:
            	 setBankVisible(true,ret);
                 break;
             default:
            	 setRegionVisible(false);
                 break;
         }
		}
	}

	/**
	 * Empty values show a prompt in light grey, and chosen names appear in dark text.
	 */
	private void refreshRegionText() {
		if (StringUtils.isEmpty(provinceName)) {
			provinceText.setText("请选择开户省份");
			provinceText.setTextColor(Color.parseColor("#d1d1d1"));
		} else {
			provinceText.setText(provinceName);
			provinceText.setTextColor(Color.parseColor("#262626"));
		}

		if (StringUtils.isEmpty(cityName)) {
			cityText.setText("请选择开户城市");
			cityText.setTextColor(Color.parseColor("#d1d1d1"));
		} else {
			cityText.setText(cityName);
			cityText.setTextColor(Color.parseColor("#262626"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
            // The bank list and the region pickers all return RESULT_OK, so the "isSelectCity"
            // extra, not the request code, tells them apart. data is assumed to be non-null here.
            boolean isSelectCity = data.getBooleanExtra("isSelectCity", false);
            if (!isSelectCity) {
                // Choosing a different bank keeps the previously chosen province and city.
                selectedBank = data.getParcelableExtra("bank");

                if (selectedBank != null) {
                    bankNameText.setText(selectedBank.getBank_name());
                    bankNameText.setTextColor(Color.parseColor("#262626"));
                    AppRuntime.imageLoader.displayImage(selectedBank.getLogo_url(),
                            bankLogoView);

                    applyBankType(selectedBank);
                }
            }else {
            	
                int type = data.getIntExtra("type", 0);
                if (type == 0) {
                	
                    provinceName = data.getStringExtra("province");
                    provinceId = data.getStringExtra("provinceId");
                    
                    // A new province clears the city, so a city from the old province cannot be
                    // submitted.
                    cityName = "";
                    cityId = "";
                }else {
                    cityName = data.getStringExtra("city");
                    cityId = data.getStringExtra("cityId");
                }
                
                refreshRegionText();
            }
		}

	}

	/**
	 * "HB99995" maps to the marker "1", which onNotifiedOpAction treats as success. Other known
	 * codes map to toast texts, and unknown codes map to "", which shows no toast. code must not
	 * be null.
	 */
	private String getErrorMessage(String code) {
		return code.equals("HB99995") ? "1"
				: code.equals("HB99997") ? "不支持银行卡"
						: code.equals("HB99998") ? "未知错误"
								: code.equals("HB99010") ? "服务器通讯错误"
										: code.equals("HB99020") ? "中途退出"
												: "";
	}

	/**
	 * Reports the card number with result "HB99995" through sendOperation, then closes the screen.
	 */
	final void sendResultAndFinish(){
		Bundle _bundle = new Bundle();
		_bundle.putString("card_num", cardNumInput.getText().toString().trim());
		_bundle.putString("result", "HB99995");

		this.sendOperation(_bundle);
		
		finish();
	}
	@Override
	protected void onNotifiedCardInfo(Bundle bundle) {

		// Reacts only to "HB99995". When isLocation is true the screen closes without sending the
		// result bundle.
		if (bundle != null) {
			
			String result = bundle.getString("result");
			boolean isLocation = bundle.getBoolean("isLocation",false);
			if (result != null && result.equals("HB99995")) {
				if(!isLocation){
					sendResultAndFinish();
				}else{
					finish();
				}
			}
		}
	}
	
	
	@Override
	protected void onNotifiedOpAction(Bundle bundle) {
		if (bundle != null) {
			LogUtil.verbose("notified_msg", bundle.getString("result"));
			String result = bundle.getString("result");

			if (result != null) {
				String returnMessage = getErrorMessage(result);

				// On success the follow-up dialog text is requested before the screen closes.
				if (returnMessage.equals("1")) {
					requestDialogInfo();
				} else {
					if (!StringUtils.isEmpty(returnMessage)) {
						Toast.makeText(getApplicationContext(), returnMessage,
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		}
	}

	
	/**
	 * Looks only at the first list entry. is_show "1" shows its message in a popup, and any other
	 * value sends the result and finishes. A null or empty list does nothing.
	 */
	final void showDialogIfNeeded(){
		if(this.dialogResponse!=null && this.dialogResponse.getList()!=null && this.dialogResponse.getList().size()>0){
			if(!StringUtils.isEmpty(this.dialogResponse.getList().get(0).getIs_show()) && this.dialogResponse.getList().get(0).getIs_show().equals("1")){
				
				showPopDialog("温馨提示", this.dialogResponse.getList().get(0).getBox_msg(), "知道了", false, new DismissPopDialogClickListener(this), new BindCardDismissListener(this));
			}
			else{
				sendResultAndFinish();
			}
		
		}
	}
	
	private void requestDialogInfo(){

		// Runs once, because dialogRequest stays set. DEFAULT_TIMEOUT is static, so the 10-second
		// value also applies to requests made after this one.
		if(this.dialogRequest == null){
			
			HttpClientWrapper.DEFAULT_TIMEOUT = 10 * 1000; // 10秒
	        showLoadingProgress("开户信息正在处理，请稍后...", null);
	        
			dialogRequest = new DialogRequest("3", "5");
			dialogRequest.StartRequest(new DialogRequestCallback(this));
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		
		// Each pending request is broken and its reference dropped before the activity is
		// destroyed.
		if(phoneRequest!=null){
			phoneRequest.breakHttpTask();
			phoneRequest=null;
		}
		if(bindRequest!=null){
			bindRequest.breakHttpTask();
			bindRequest = null;
		}
		if(dialogRequest!=null){
			dialogRequest.breakHttpTask();
			dialogRequest=null;
		}
		super.onDestroy();
	}

	
	@Override
	protected void onNotifiedCloseOpen() {
		finish();
	}
	
	/**
	 * Type 0 opens the province list and any other type opens the city list, which also gets the
	 * current cityId. Both use request code 0, and onActivityResult tells them apart by
	 * "isSelectCity".
	 */
	private void openRegionPicker(int type, String bankCode) {
		Intent intent;
        if (type == 0) {
            intent = new Intent(BindCardActivity.this, ProvinceActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("bankCode", bankCode);
            intent.putExtra("vendor_id", vendorId);
            intent.putExtra("provinceId", provinceId);

        }else {
            intent = new Intent(BindCardActivity.this, CityActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("bankCode", bankCode);
            intent.putExtra("vendor_id", vendorId);
            intent.putExtra("provinceId", provinceId);
            intent.putExtra("cityId", cityId);
        }

		this.startActivityForResult(intent, 0);
	}
	
	private void openVendorAgreement() {
		// Does nothing until the agreement response is available. A non-empty link opens in a
		// WebView; otherwise AgreementActivity is opened with the vendor's type.
		if (vendorResponse != null) {
			if (!StringUtils.isEmpty(vendorResponse.getLink())) {
				Intent intent = new Intent(BindCardActivity.this, WebViewActivity.class);
				intent.putExtra("url", vendorResponse.getLink());
				this.startActivity(intent);
			} else {
				openAgreement(vendorResponse.getType());
			}
		}
	}

	private void showCancelDialog() {
		this.showPopupDialog("取消", "确定", "您是否要取消开户",
				new DismissPopupClickListener(this), new OpenAccountExitClickListener(
						this), false, false, true);
	}
	
	/**
	 * Request code 1 is used only for the bank list; the result is told apart by the absence of
	 * "isSelectCity".
	 */
	private void openBankList() {
		Intent intent = new Intent(
				BindCardActivity.this, BankListActivity.class);
		intent.putExtra("vendor_id", vendorId);
		this.startActivityForResult(intent, 1);
	}

	
	/**
	 * For types 1, 2 and 4, both provinceId and cityId must be set. Types 3 and 5 pass without a
	 * region. selectedBank must not be null.
	 */
	private boolean checkRegionSelected(){
		switch (getBindType(selectedBank)) {
        case UI_SHORTCUT:
        case UI_MICROPAY:
        case UI_QUICK_OPEN:
        	if(StringUtils.isEmpty(provinceId)||StringUtils.isEmpty(cityId)){
        		hintText.setVisibility(View.VISIBLE);
    			hintText.setText("请先选择银行开户省份");
    			Toast.makeText(getApplicationContext(), "请先选择银行开户省份",
    					Toast.LENGTH_SHORT).show();	
    			return false;
        	}
            break;
          default:
              break;
      }	
		return true;
	}

	private void onSubmitClicked() {
		com.baidu.mobstat.e.a(this, "kh-shenfenyanzheng", "开户-身份信息");
		// Clears old error labels before the bank and region checks run again.
		this.cardErrorText.setVisibility(View.INVISIBLE);
		this.bankErrorText.setVisibility(View.INVISIBLE);

		if (this.selectedBank == null) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText("请先选择正确的银行");
			Toast.makeText(getApplicationContext(), "请先选择正确的银行",
					Toast.LENGTH_SHORT).show();
		} else {
			if(checkRegionSelected()){
				submitBindCard();
			}
			
			
		}
	}

	@Override
	public void onClick(View v) {

		// Every click first hides the hint, so only the message from the current action stays
		// visible.
		hintText.setVisibility(View.INVISIBLE);
		switch (v.getId()) {

		case R.id.left_btn:
			finish();
			break;

		case R.id.right_text_btn: {
			showCancelDialog();
		}
			break;

		case R.id.bindcard_bank_name: {
			openBankList();
		}
			break;

		case R.id.bank_account_province:
			if (selectedBank != null) {
				openRegionPicker(0, selectedBank.getBank_code());
			} else {
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("请先选择正确的银行");
				Toast.makeText(getApplicationContext(), "请先选择正确的银行",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.bank_account_city:
			if (selectedBank != null) {
				// The city picker needs both a province name and a province id, because
				// CityActivity is given provinceId.
				if (StringUtils.isEmpty(provinceName)||StringUtils.isEmpty(provinceId)) {
					hintText.setVisibility(View.VISIBLE);
					hintText.setText("请先选择省份");
					Toast.makeText(getApplicationContext(), "请先选择省份",
							Toast.LENGTH_SHORT).show();
				} else {
					openRegionPicker(1, selectedBank.getBank_code());
				}
			} else {
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("请先选择正确的银行");
				Toast.makeText(getApplicationContext(), "请先选择正确的银行",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.bindcard_agreement:
			openAgreement(2);
			break;

		case R.id.bindcard_protocol_name:
			openVendorAgreement();
			break;

		case R.id.bindcard_bank_submit:
			onSubmitClicked();
			break;

		default:
			break;
		}
	}
}
