/*
 * Runs a fund purchase screen: it reads the fund, vendor and minimum amount from the launching
 * Intent, loads the user's bound bank cards, shows the chosen card's fee and limit, and checks the
 * typed amount before opening a payment password dialog. A purchase moves through three steps:
 * makeOrder submits the order, handleMakeOrderResponse stores the returned orderNo, and pay sends
 * the RSA-encrypted password and SMS code against that orderNo. handlePayResponse and
 * handleOrderResponse then either open a result screen and finish, or post a delayed task on the
 * shared main handler; queryOrder gives up once orderElapsed reaches 62 seconds. Each in-flight
 * request is kept in a field so onDestroy can break it. A security scan starts on creation, and
 * its findings can be shown as a threat list dialog.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.seclab.sps.sdk.SpsController;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;
import com.baidu.seclab.sps.sdk.ThreatGroup;
import com.baidu.seclab.sps.sdk.ThreatInfo2;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Agreement;
import com.baidu.vsfinance.models.Card;
import com.baidu.vsfinance.models.Question;
import com.baidu.vsfinance.models.ThreatInfo;
import com.baidu.vsfinance.requests.GetBindCardListRequest;
import com.baidu.vsfinance.requests.GetCanBearRequest;
import com.baidu.vsfinance.requests.GetCodeRequest;
import com.baidu.vsfinance.requests.GetFundDetailRequest;
import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest;
import com.baidu.vsfinance.requests.MakeOrderRequest;
import com.baidu.vsfinance.requests.OrderRequest;
import com.baidu.vsfinance.requests.PayRequest;
import com.baidu.vsfinance.response.MakeOrderResponse;
import com.baidu.vsfinance.safe.RotatingProgressBar;
import com.baidu.vsfinance.threats.ThreatListAdapter;
import com.baidu.vsfinance.util.RSAUtil;
import com.baidu.vsfinance.views.news.ScrollViewEx;
import com.baidu.vsfinance.wealth.security.SmsCodeObserver;
import com.common.Log.LogUtil;
import com.common.net.HttpClientWrapper;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FundBuyActivity extends BaseActivity implements View.OnClickListener {
	private String fundCode;

	private String fundName;

	private String typeName;

	private String minAmount; // 起购金额

	EditText amountInput; // 输入金额

	TextView errorText;

	String cardLimit; // 银行卡限额

	double dailyLimit; // 单笔限额

	double buyAmount;

	/**
	 * Encrypts the payment password in pay and decrypts each card's full number in findCard.
	 */
	private RSAUtil rsaUtil = new RSAUtil();

	/**
	 * Scanner handle, replaced by startScan and startThreatScan and stopped in onDestroy.
	 */
	SpsController spsController;

	private RelativeLayout bankCardLayout;

	ScrollViewEx scrollView;

	private ImageView agreementCheckbox;

	TextView agreementLabel;

	private ImageView agreeImage;

	TextView agreeText;

	private TextView agreementLink;

	String storeId; // vendor id

	String storeName;

	Card selectedCard; // 选中的银行卡

	private Drawable checkedIcon, uncheckedIcon;

	GetCanBearRequest.CanBearResponse canBearResponse;

	GetRiskRateQuestionsRequest.QuestionResponse questionResponse;

	private ArrayList<String> optionList; // choice

	private AlertDialog threatDialog;

	String orderNo; // 支付订单号

	private TextView switchText;

	LinearLayout buyLayout;

	Button submitButton;

	private AmountTextWatcher2 amountWatcher;

	private View addCardFooter;

	private RelativeLayout agreementLayout;

	private int agreementType;

	private String agreementUrl = ""; // 协议url

	private long payRequestId = 0; // 支付请求ID

	int payErrorCount; // 支付密码错误次数

	private SmsCodeObserver smsObserver;

	/**
	 * Filled by collectThreats with the risky entries only, and read by showThreatDialog and
	 * buildThreatSummary.
	 */
	List<ThreatInfo> threats = new ArrayList<ThreatInfo>();

	AlertDialog pendingDialog;

	/**
	 * Inflated in onCreate, then inflated again the first time showPasswordDialog builds
	 * passwordDialog, so the dialog's own view is the one that later lookups use.
	 */
	View passwordView;

	/**
	 * Despite its name, this is the general message dialog that showMessageDialog reuses for every
	 * titled message.
	 */
	AlertDialog agreementDialog;

	AlertDialog passwordDialog;

	private View threatView;

	private View agreementView;

	int countdownSeconds = 60;

	OrderRequest.OrderResponse orderResponse;

	GetCodeRequest codeRequest;

	private ImageButton leftButton;

	/**
	 * Serializable "buyInfo" extra; onCreate loads bound cards only when it is present, and its
	 * vendor id scopes that request.
	 */
	GetFundDetailRequest.Other buyInfo;

	GetFundDetailRequest.Other newCardBuyInfo; // 添加银行卡时保存的购买信息

	private int otherInfoSize = 0;

	ArrayList<Question> questions = new ArrayList<Question>();

	private ArrayList<GetFundDetailRequest.Other> otherInfoList = new ArrayList<GetFundDetailRequest.Other>();

	/**
	 * Card list and phone used for paying; showCardByNumber replaces it with
	 * cachedBindCardResponse.
	 */
	GetBindCardListRequest.GetBindCardResponse bindCardResponse;

	GetBindCardListRequest bindCardRequest = null;

	GetBindCardListRequest.GetBindCardResponse cachedBindCardResponse;

	/**
	 * Set by setRowsVisible and flipped by toggleAgreeCheck; it is separate from agreeChecked,
	 * which belongs to the server-supplied agreement row.
	 */
	boolean agreed;

	MakeOrderRequest makeOrderRequest;

	/**
	 * Removed from the main handler in onDestroy so that no countdown tick runs after the screen
	 * is gone.
	 */
	Runnable countdownTask = new CodeCountdownTask(this);

	/**
	 * Compared with 62000 ms in queryOrder to decide when polling ends.
	 */
	long orderElapsed = 0;

	boolean agreeChecked; // 协议选中状态

	boolean agreementAvailable; // 协议可用

	long orderQueryId = 0; // 订单查询请求ID

	GetCanBearRequest canBearRequest = null;

	OrderRequest orderRequest;

	GetRiskRateQuestionsRequest riskQuestionsRequest = null;

	PayRequest payRequest;

	private boolean destroyed = false; // 页面是否已销毁

	/**
	 * 处理订单查询结果
	 */
	void handleOrderResponse(OrderRequest.OrderResponse response) {
		// Null or empty result: poll again later. "0" or "2": open PayFailActivity with
		// result=true and the amount and date. "11": open PayFailActivity with only message and
		// phone. "4" or "5" and any other code: post a different poll task after 3 seconds. The
		// loading progress stays up while polling, and both finishing paths dismiss it together
		// with the password dialog.
		if (response != null && !StringUtils.isEmpty(response.getResult())) {
			if (!response.getResult().equals("0") && !response.getResult().equals("2")) {
				if (response.getResult().equals("11")) {
					dismissLoadingProgress();
					if (passwordDialog != null && passwordDialog.isShowing()) {
						passwordDialog.dismiss();
					}
					Intent intent = new Intent(this, PayFailActivity.class);
					intent.putExtra("message", response.getMessage());
					intent.putExtra("phone", response.getPhone());
					startActivity(intent);
					finish();
				} else if (!response.getResult().equals("4") && !response.getResult().equals("5")) {
					// Codes other than 0, 2, 4, 5 and 11 land here, for example "1" or "3".
					AppRuntime.mainHandler.postDelayed(new OrderPollRunnable(this, response), 3000L);
				} else {
					AppRuntime.mainHandler.postDelayed(new OrderPollRunnableAlt(this, response), 3000L);
				}
			} else {
				dismissLoadingProgress();
				if (passwordDialog != null && passwordDialog.isShowing()) {
					passwordDialog.dismiss();
				}
				Intent intent = new Intent(this, PayFailActivity.class);
				intent.putExtra("result", true);
				intent.putExtra("amount", response.getAmount());
				intent.putExtra("op_date", response.getOp_date());
				intent.putExtra("message", response.getMessage());
				intent.putExtra("phone", response.getPhone());
				startActivity(intent);
				finish();
			}
		} else {
			AppRuntime.mainHandler.postDelayed(new OrderPollTask2(this, response), 3000L);
		}
	}

	/**
	 * 查询订单状态，累计超过62秒视为交易超时
	 */
	void queryOrder(String orderNumber) {
		// Stops here once onDestroy has run, so a delayed poll cannot start a request on a dead
		// screen.
		if (destroyed) {
			return;
		}
		// At 62000 ms or more the loading progress is closed and the user is told to check the
		// trade records later, instead of sending another request.
		if (orderElapsed >= 62000L) {
			dismissLoadingProgress();
			com.baidu.mobstat.e.a(this, "jiaoyichaoshi", "交易超时");
			showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false,
					new FundBuyCloseListener(this));
		} else {
			long startTime = System.currentTimeMillis();
			// Breaks any earlier status query before starting a new one, so only one OrderRequest
			// is kept in the field.
			if (orderRequest != null) {
				orderRequest.breakHttpTask();
				orderRequest = null;
			}
			// Each query gets a new id, which is passed as text with its start time and order
			// number to the callback.
			orderQueryId += 1;
			orderRequest = new OrderRequest(orderNumber);
			orderRequest.StartRequest(new FundBuyOrderCallback(this, "" + orderQueryId, startTime, orderNumber));
		}
	}

	/**
	 * Submits the order only when no MakeOrderRequest is held and no orderNo exists yet, so a
	 * second tap cannot create a second order. The amount is sent as the raw input text, together
	 * with the agreement checkbox state.
	 */
	void makeOrder(String password, String verifyCode) {
		if (selectedCard == null) {
			Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
		} else if (makeOrderRequest == null && StringUtils.isEmpty(orderNo)) {
			makeOrderRequest = new MakeOrderRequest(fundCode, selectedCard.getUvb_id(), storeId,
					amountInput.getText().toString(), agreeChecked);
			showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...", false, null,
					new FundBuyCancelListener(this));
			makeOrderRequest.StartRequest(new MakeOrderCallback2(this, password, verifyCode));
		}
	}

	/**
	 * Does nothing until orderNo is set by handleMakeOrderResponse, and nothing while a PayRequest
	 * is still held. If encryption throws, the method returns silently without showing progress.
	 */
	final void pay(String password, String verifyCode) {
		if (!StringUtils.isEmpty(orderNo)) {
			if (payRequest != null) {
				LogUtil.debug("VSFinanceHttp", "return");
			} else if (selectedCard == null) {
				Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
			} else {
				String encryptedPassword;
				try {
					encryptedPassword = rsaUtil.encryptString(password);
				} catch (Exception e) {
					return;
				}
				com.baidu.mobstat.e.a(this, "querenzhifu", "支付-购买支付");
				// DEFAULT_TIMEOUT is assigned through the class, so the 62-second timeout also
				// applies to every request made after this one.
				HttpClientWrapper.DEFAULT_TIMEOUT = 62000;
				payRequestId += 1;
				payRequest = new PayRequest(encryptedPassword, verifyCode, orderNo);
				showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...", false, null,
						new FundBuyDismissCancelListener(this));
				payRequest.StartRequest(new PayRequestCallback(this, "" + payRequestId));
			}
		}
	}

	/**
	 * 处理支付结果
	 */
	void handlePayResponse(PayRequest.PayResponse response) {
		// Result codes map as follows: empty gives a retry toast; "0" opens PaySuccessActivity
		// with the confirm dates in a nested Bundle; "2" shows the message inside the open
		// password dialog; "3" handles a wrong password; "4" opens PayFailActivity; "1" shows a
		// below-minimum message; "6" and unknown codes poll again after 3 seconds; "5" gives a
		// toast. Except for "2", every branch that dismisses progress also closes the password
		// dialog or leaves the screen.
		if (StringUtils.isEmpty(response.getResult())) {
			dismissLoadingProgress();
			Toast.makeText(getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
		} else if (response.getResult().equals("0")) {
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			Intent intent = new Intent(this, PaySuccessActivity.class);
			intent.putExtra("result", true);
			intent.putExtra("amount", response.getAmount());
			intent.putExtra("op_date", response.getOp_date());
			Bundle bundle = new Bundle();
			bundle.putStringArray("confirm_date", response.getConfirm_date());
			intent.putExtra("bundle", bundle);
			intent.putExtra("message", response.getMessage());
			intent.putExtra("phone", response.getPhone());
			startActivity(intent);
			finish();
		} else if (response.getResult().equals("2")) {
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				dismissLoadingProgress();
				Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
				TextView payErrorView = (TextView) passwordView.findViewById(R.id.pay_error);
				payErrorView.setVisibility(View.VISIBLE);
				payErrorView.setText(response.getMsg());
			}
		} else if (response.getResult().equals("3")) {
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			if (response.getAll_error_num() > response.getAll_error_num_limit()) {
				showPasswordLockedDialog("支付密码已被锁定，建议您找回密码");
			} else if (response.getDr_error_num_limit() > response.getDr_error_num()) {
				payErrorCount = response.getDr_error_num();
				showPasswordErrorDialog("支付密码错误，您还可以输入"
						+ (response.getDr_error_num_limit() - response.getDr_error_num()) + "次", response);
			} else {
				showPasswordLockedDialog("支付密码已被锁定，建议您找回密码");
			}
		} else if (response.getResult().equals("4")) {
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			Intent intent = new Intent(this, PayFailActivity.class);
			intent.putExtra("message", response.getMessage());
			intent.putExtra("phone", response.getPhone());
			startActivity(intent);
			finish();
		} else if (response.getResult().equals("1")) {
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			String message = response.getMessage();
			// The highlight covers the last getAppAmt().length() characters. For a 20-character
			// message and amount "100", it spans 17 to 20, so the message must end with the amount
			// and be at least as long as it.
			SpannableString ss = new SpannableString(message);
			// 高亮消息末尾的起购金额
			ss.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 255)),
					message.length() - response.getAppAmt().length(), message.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			showMessageDialog("购买金额小于起购金额", ss, false, new FundBuyDialogDismissListener(this));
		} else if (response.getResult().equals("6")) {
			AppRuntime.mainHandler.postDelayed(new PayOrderPollTask(this, response), 3000L);
		} else if (response.getResult().equals("5")) {
			dismissLoadingProgress();
			Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			AppRuntime.mainHandler.postDelayed(new FundBuyPollTask(this), 3000L);
		}
	}

	/**
	 * 处理提交订单结果
	 */
	void handleMakeOrderResponse(MakeOrderResponse response) {
		if (StringUtils.isEmpty(response.getResult())) {
			dismissLoadingProgress();
			Toast.makeText(getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
		} else if (response.getResult().equals("0") && !StringUtils.isEmpty(response.getOrder_no())) {
			if (StringUtils.isEmpty(orderNo)) {
				orderNo = response.getOrder_no();
			}
		} else if (response.getResult().equals("1")) {
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			String msg = response.getMsg();
			SpannableString ss = new SpannableString(msg);
			ss.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 255)), msg.length() - response.getAppAmt().length(),
					msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			showMessageDialog("购买金额小于起购金额", ss, false, new FundBuyCancelDialogListener(this));
		} else if (response.getResult().equals("5")) {
			dismissLoadingProgress();
			Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
		} else if (response.getResult().equals("6")) {
			Intent intent = new Intent(this, OpenAccountActivity.class);
			intent.putExtra("vendor_id", storeId);
			startActivity(intent);
			Toast.makeText(this, "快捷开户失败，请手动开户", Toast.LENGTH_SHORT).show();
			finish();
		} else if (response.getResult().equals("7")) {
			dismissLoadingProgress();
			showPopDialog("温馨提示", response.getMsg(), "知道了", false, new PopDialogDismissListener(this),
					null);
		}
	}

	/**
	 * The code button in the password dialog is disabled and relabelled while the request runs.
	 * The request is built with an empty string, not with the phone argument.
	 */
	void requestVerifyCode(String phone) {
		showLoadingProgress("正在获取验证码...", new NoOpClickListener3(this));
		if (passwordDialog != null && passwordDialog.isShowing()) {
			TextView codeButton = (TextView) passwordView.findViewById(R.id.btn_get_code);
			codeButton.setEnabled(false);
			codeButton.setText("正在获取验证码...");
		}
		codeRequest = new GetCodeRequest("");
		codeRequest.StartRequest(new VerifyCodeRequestCallback(this));
	}

	/**
	 * Offers cancel or password recovery. The last listener runs when the popup is dismissed.
	 */
	private void showPasswordLockedDialog(String message) {
		showPopupDialog("取消", "找回密码", message, new DismissPopupClickListener2(this), new VendorChangePwdClickListener(this),
				Boolean.valueOf(false), false, true, new PopupDismissAltListener(this));
	}

	/**
	 * Offers a retry, which receives the pay response, or password recovery.
	 */
	private void showPasswordErrorDialog(String message, PayRequest.PayResponse response) {
		showPopupDialog("重新输入", "忘记密码", message, new PayPasswordClickListener2(this, response),
				new VendorChangePwdAltClickListener(this), Boolean.valueOf(false), false, true,
				new PopupDismissListener(this));
	}

	/**
	 * 显示支付密码输入框
	 */
	@SuppressLint("InflateParams")
	void showPasswordDialog(String title, String amount, String maskedPhone, String phone) {
		// The dialog is built once and reused. Every call clears the error, code and password
		// fields and rebinds the buttons, so the listeners capture the current inputs. If the
		// dialog is showing, it is dismissed and shown again.
		if (!isFinishing()) {
			com.baidu.mobstat.e.a(this, "quedinggoumai", "基金-购买基金");
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			if (passwordDialog == null) {
				passwordView = LayoutInflater.from(this).inflate(R.layout.pay_input_password, null);
				passwordDialog = new AlertDialog.Builder(this).create();
				passwordDialog.setView(passwordView, 0, 0, 0, 0);
				passwordDialog.setCanceledOnTouchOutside(false);
				passwordDialog.setOnDismissListener(new ClearInvalidValueDismissListener(this));
			}
			TextView payErrorView = (TextView) passwordView.findViewById(R.id.pay_error);
			TextView codeButton = (TextView) passwordView.findViewById(R.id.btn_get_code);
			EditText codeInput = (EditText) passwordView.findViewById(R.id.et_code);
			EditText passwordInput = (EditText) passwordView.findViewById(R.id.et_password);
			passwordView.setOnTouchListener(new InputDialogTouchListener(this, codeInput));
			payErrorView.setText("");
			codeInput.setText("");
			passwordInput.setText("");
			payErrorView.setVisibility(View.GONE);
			codeButton.setOnClickListener(new ResendCodeClickListener(this, payErrorView, phone));
			((TextView) passwordView.findViewById(R.id.pay_title)).setText(title);
			((TextView) passwordView.findViewById(R.id.pay_amount)).setText(amount);
			((TextView) passwordView.findViewById(R.id.pay_phone)).setText(maskedPhone);
			((Button) passwordView.findViewById(R.id.btn_pay_confirm)).setOnClickListener(
					new SubmitFormClickListener(this, codeInput, payErrorView, passwordInput));
			((Button) passwordView.findViewById(R.id.btn_pay_cancel)).setOnClickListener(
					new CancelPayClickListener2(this, codeInput, passwordInput, payErrorView));
			if (!passwordDialog.isShowing()) {
				passwordDialog.show();
			}
			// 监听短信收件箱以自动填入验证码
			if (smsObserver == null) {
				smsObserver = new SmsCodeObserver(this, AppRuntime.mainHandler, codeInput);
				ContentResolver contentResolver = getContentResolver();
				contentResolver.registerContentObserver(Uri.parse("content://sms/inbox"), true, smsObserver);
			} else {
				smsObserver.setInputView(codeInput);
			}
		}
	}

	/**
	 * A null listener leaves whatever click listener the OK button already had.
	 */
	void showMessageDialog(String title, SpannableString message, boolean cancelable,
			View.OnClickListener listener) {
		if (!isFinishing()) {
			if (agreementDialog == null) {
				agreementDialog = new AlertDialog.Builder(this).create();
				agreementDialog.setView(agreementView, 0, 0, 0, 0);
				agreementDialog.setCanceledOnTouchOutside(false);
			}
			((TextView) agreementView.findViewById(R.id.msgTitle)).setText(title);
			((TextView) agreementView.findViewById(R.id.msgDescription)).setText(message);
			Button okButton = (Button) agreementView.findViewById(R.id.btn_msg_ok);
			if (listener != null) {
				okButton.setOnClickListener(listener);
			}
			if (!agreementDialog.isShowing()) {
				agreementDialog.show();
			}
		}
	}

	/**
	 * Order matters here: initResources reads the Intent extras and starts the scan before
	 * initControls and initViews use those values, and bind cards are requested only after every
	 * view exists.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_buy);
		AppRuntime.getInstance().setContext(this);
		bindViews();
		initResources();

		agreementView = LayoutInflater.from(this).inflate(R.layout.agreement,
				null);
		addCardFooter = LayoutInflater.from(this).inflate(
				R.layout.add_card_listview_footer, null);
		RelativeLayout addBankCardFooter = (RelativeLayout) addCardFooter
				.findViewById(R.id.addCard);
		errorText = (TextView) findViewById(R.id.txtErr);
		((TextView) findViewById(R.id.card_limit)).setVisibility(View.GONE);

		addBankCardFooter.setOnClickListener(new FinishActivityClickListener(
				this));

		passwordView = LayoutInflater.from(this).inflate(
				R.layout.pay_input_password, null);

		initControls();
		initViews();

		// This dialog replaces any built earlier, so showMessageDialog's null branch only matters
		// after onDestroy clears the field.
		agreementDialog = new AlertDialog.Builder(this).setView(agreementView)
				.create();
		agreementDialog.setCanceledOnTouchOutside(false);

		if (buyInfo != null) {
			requestBindCards();
		}
	}

	/**
	 * Clicks on the agree image and text and on the agreement row go to onClick, which dispatches
	 * them by view id.
	 */
	private void bindViews() {
		agreeImage = (ImageView) findViewById(R.id.agreeImage);
		agreeText = (TextView) findViewById(R.id.agreeText);
		agreeImage.setOnClickListener(this);
		agreeText.setOnClickListener(this);

		agreementCheckbox = (ImageView) findViewById(R.id.agreement_checkbox);
		agreementLabel = (TextView) findViewById(R.id.agreement_label);
		agreementLink = (TextView) findViewById(R.id.agreement_link);
		agreementLayout = (RelativeLayout) findViewById(R.id.layout_agreement);
	}

	/**
	 * 根据输入金额更新提交按钮状态
	 */
	private void updateSubmitState() {
		// Empty input disables submit. Malformed input shows an error but leaves the button as it
		// was. Valid input is enabled unless it exceeds cardLimit; for example, 6000 against a
		// limit of "5000" disables it.
		if (StringUtils.isEmpty(amountInput.getText().toString())) {
			submitButton.setEnabled(false);
		} else if (isValidAmount(amountInput.getText().toString()) == false) {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("请输入有效购买金额");
		} else {
			errorText.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(cardLimit)) {
				if (Double.valueOf(amountInput.getText().toString()) > Double
						.valueOf(cardLimit)) {
					submitButton.setEnabled(false);
				} else {
					submitButton.setEnabled(true);
				}
			} else {
				submitButton.setEnabled(true);
			}
		}
	}

	/**
	 * Accepts digits, or digits followed by a dot and more digits: "12" and "12.5" pass, while
	 * "12.", ".5" and "-1" fail.
	 */
	private boolean isValidAmount(String amount) {
		return amount.matches("[\\d]+\\.([\\d]+)") || amount.matches("[\\d]+");
	}

	/**
	 * Passing true marks the agreement as accepted and hides the switch text and the agree row;
	 * false shows them again.
	 */
	void setRowsVisible(boolean visible) {
		agreed = visible;
		if (visible) {
			switchText.setVisibility(View.INVISIBLE);
			agreeText.setVisibility(View.INVISIBLE);
			agreeImage.setVisibility(View.INVISIBLE);
		} else {
			switchText.setVisibility(View.VISIBLE);
			agreeText.setVisibility(View.VISIBLE);
			agreeImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 风险评测完成后重新请求风险承受能力。
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The "isRisk" flag is cleared right after use, so each completed risk test triggers
		// exactly one new request.
		if (PreferenceHelper.getInstance().getBoolean("isRisk")) {
			requestCanBear();
			PreferenceHelper.getInstance().putBoolean("isRisk", false);
		}
	}

	private void requestCanBear() {
		canBearRequest = new GetCanBearRequest(fundCode, storeId);
		canBearRequest.StartRequest(new CanBearRequestCallback(this));
	}

	/**
	 * Masks the middle digits of a phone number.
	 */
	String maskPhone(String str) {
		// Keeps the first 3 and last 4 characters, for example "12345678901" becomes
		// "123****8901". Strings of 5 characters or fewer are returned unchanged, and a
		// 6-character string shares its fourth character between the two kept parts.
		if (str.length() > 5) {
			return str.substring(0, 3)
					+ "****"
					+ str.substring(str.length() - 4, str.length());
		}
		return str;
	}

	/**
	 * Checks run in order: empty input, pattern, a positive value, then the minimum from minAmount
	 * compared as floats. Only after all of these pass does the password dialog open, and only if
	 * the card list response has arrived; it shows the amount and the masked phone.
	 */
	final void submitAmount() {
		if (!StringUtils.isEmpty(amountInput.getText().toString())) {
			if (isValidAmount(amountInput.getText().toString()) == false) {
				errorText.setVisibility(View.VISIBLE);
				errorText.setText("请输入有效购买金额");
			} else {
				errorText.setVisibility(View.GONE);
				if (Double.valueOf(amountInput.getText().toString().trim()) <= 0.0) {
					errorText.setVisibility(View.VISIBLE);
					errorText.setText("请输入购买金额");
				} else if (!StringUtils.isEmpty(minAmount)
						&& (Float.valueOf(amountInput.getText().toString()) < Float
								.valueOf(minAmount))) {
					errorText.setVisibility(View.VISIBLE);
					errorText.setText("本基金单次购买最低为" + minAmount + "元，请重新输入");
				} else {
					if (bindCardResponse != null) {
						String phoneString = bindCardResponse.getPhone();
						String sphoneString = maskPhone(bindCardResponse
								.getPhone());
						if (payErrorCount > 0) { // 密码错误
							showPasswordDialog("请输入支付密码",
									amountInput.getText().toString() + "元",
									sphoneString, phoneString);
						} else {
							showPasswordDialog("请输入支付密码",
									amountInput.getText().toString() + "元",
									sphoneString, phoneString);
						}
					} else {
						Toast.makeText(getApplicationContext(), "银行卡信息有错误，请重新获取",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("请输入购买金额");
		}
	}

	/**
	 * Both the back button and the add-card footer use a FinishActivityClickListener. The submit
	 * button goes through the agreement check listener.
	 */
	private void initControls() {
		bankCardLayout = (RelativeLayout) findViewById(R.id.layout_bank_card);
		bankCardLayout.setOnClickListener(this);
		buyLayout = (LinearLayout) findViewById(R.id.layoutBuyFund);
		showTitleText("购买");
		leftButton = this.getLeftButton();
		this.getLeftButton().setImageResource(R.drawable.selector_btn_back);
		amountInput = (EditText) findViewById(R.id.amount);
		amountWatcher = new AmountTextWatcher2(this);
		amountInput.addTextChangedListener(amountWatcher);
		leftButton.setOnClickListener(new FinishActivityClickListener(this));
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new AgreementCheckClickListener(this));
		switchText = (TextView) findViewById(R.id.switchText);
		switchText.setOnClickListener(new OpenAccountOrNextClickListener(this));
		scrollView = (ScrollViewEx) findViewById(R.id.buy_scrollview);
		scrollView
				.setOnKeyboardStateChangedListener(new ScrollPositionListener(
						this));
	}

	/**
	 * Reads the fund and vendor extras. The variable-length "other_info0".."other_infoN-1" extras
	 * are collected into otherInfoList, using the count given by "other_info_size".
	 */
	private void initResources() {
		Resources res = getResources();
		checkedIcon = res.getDrawable(R.drawable.fundbandlogo);
		uncheckedIcon = res.getDrawable(R.drawable.fundbandlogo1);
		checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(),
				checkedIcon.getMinimumHeight());
		uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(),
				uncheckedIcon.getMinimumHeight());

		fundCode = getIntent().getStringExtra("fundcode");
		fundName = getIntent().getStringExtra("fundname");
		storeName = getIntent().getStringExtra("storename");
		storeId = getIntent().getStringExtra("storeid");
		typeName = getIntent().getStringExtra("typename");

		buyInfo = (GetFundDetailRequest.Other) getIntent().getSerializableExtra(
				"buyInfo");

		otherInfoList.clear();
		otherInfoSize = getIntent().getIntExtra("other_info_size", 0);
		if (otherInfoSize > 0) {
			for (int i = 0; i < otherInfoSize; i++) {
				GetFundDetailRequest.Other other = (GetFundDetailRequest.Other) getIntent()
						.getSerializableExtra("other_info" + i);
				otherInfoList.add(other);
			}
		}

		minAmount = getIntent().getStringExtra("appAmt"); // 起购金额

		// A missing minimum becomes "0.0", so the Float comparison in submitAmount always has a
		// number.
		if (StringUtils.isEmpty(minAmount)) {
			minAmount = "0.0";
		}
		startScan(false);
	}

	/**
	 * 开始扫描。
	 * 
	 * @param deep
	 *            是否深度扫描。
	 */
	private void startScan(boolean deep) {
		// Any earlier controller is stopped before a new one is fetched. The deep flag only
		// chooses the scan-flag value; setDeepScan is called with true in both cases.
		if (spsController != null) {
			spsController.stop();
			spsController = null;
		}

		spsController = SpsControllerImpl.getInstance(this);
		int scanMode = deep ? 13 : 5;
		spsController.setScanFlags(scanMode);
		spsController.setDeepScan(true);
		spsController.scanWithFlags(7);
	}

	/**
	 * initialize the views
	 */
	private void initViews() {
		((TextView) findViewById(R.id.fund_title)).setText(fundName);
		((TextView) findViewById(R.id.store_name)).setText(storeName);
		((TextView) findViewById(R.id.fund_type)).setText(typeName);
		((TextView) findViewById(R.id.fund_code)).setText(fundCode);

		// minAmount is already set by initResources, so the hint normally shows that value.
		if (StringUtils.isEmpty(minAmount)) {
			minAmount = "0.00";
		}
		amountInput.setHint("起购金额" + minAmount + "元");
	}

	/**
	 * finds the card according to card number. if not found, returns the first
	 * one.
	 */
	private Card findCard(List<Card> cards, String cardnum) {
		// Returns null for an empty list or an empty number. Otherwise each card's encrypted full
		// number is decrypted and compared; cards whose decryption throws are skipped, and with no
		// match the first card is returned.
		Card value = null;
		if (cards == null || cards.size() == 0) {
			return null;
		}

		if (StringUtils.isEmpty(cardnum)) {
			return null;
		}

		for (int i = 0; i < cards.size(); i++) {
			if (!StringUtils.isEmpty(cards.get(i).getFull_card_no())) {
				try {
					String number = rsaUtil.decryptString(cards.get(i)
							.getFull_card_no());
					if (number.equals(cardnum)) {
						return cards.get(i);
					}
				} catch (Exception e) {

				}
			}
		}

		value = cards.get(0);

		return value;
	}

	/**
	 * Missing fees are replaced on the card object by the marker "NaH", which shows only the card
	 * tail. Example: subsFee "1.5", hbSubsFee "0.6" and tail "1234" give a 12-character prefix,
	 * and "1.5" is struck through from 12 to 15. If the bounds check fails, or hbSubsFee is
	 * negative and differs from subsFee, the label keeps its earlier text.
	 */
	private void setCardFeeText(TextView subscribeFeeLabel, Card card) {
		if (StringUtils.isEmpty(card.getHbSubsFee())) {
			card.setHbSubsFee("NaH");
		}
		if (StringUtils.isEmpty(card.getSubsFee())) {
			card.setSubsFee("NaH");
		}
		if (card.getHbSubsFee().equals("NaH") || card.getSubsFee().equals("NaH")) {
			subscribeFeeLabel.setText("尾号：" + card.getCard_no());
		} else if (Double.valueOf(card.getSubsFee()) == 0) {
			subscribeFeeLabel.setText("尾号：" + card.getCard_no() + "  费率：免费");
		} else if (Double.valueOf(card.getSubsFee()) > 0) {
			double bubsKeyValue = Double.valueOf(card.getHbSubsFee()); // 活动值
			double subsKeyValue = Double.valueOf(card.getSubsFee());
			if (Double.valueOf(card.getHbSubsFee()) > 0
					&& bubsKeyValue != subsKeyValue) {// 活动费率不同于原费率，划掉原费率
				String config = "尾号：" + card.getCard_no() + "  费率：";
				String configNext = "尾号：" + card.getCard_no() + "  费率："
						+ card.getSubsFee() + "%  " + card.getHbSubsFee() + "%";

				SpannableString ss = new SpannableString(configNext);
				int length1 = config.length();
				int length2 = card.getSubsFee().length();
				if ((length1 < configNext.length())
						&& (length2 < configNext.length())
						&& (length1 < (length1 + length2))
						&& (length1 + length2 <= configNext.length())) {
					ss.setSpan(new StrikethroughSpan(), length1, length1
							+ length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					subscribeFeeLabel.setText(ss);
				}

			} else if (bubsKeyValue == subsKeyValue) {// 活动值等于原费率
				subscribeFeeLabel.setText("尾号：" + card.getCard_no() + "  费率："
						+ card.getSubsFee() + "%");
			} else if (Double.valueOf(card.getHbSubsFee()) == 0) {// 等于0
				subscribeFeeLabel.setText("尾号：" + card.getCard_no() + "  费率："
						+ "免费");
			}
		}
	}

	/**
	 * 处理服务器返回的协议
	 */
	void handleAgreement(Agreement agreement) {
		// A link takes priority over the type: openAgreement opens the URL in a web view, or else
		// opens AgreementActivity with the type. Without a name, the agreement row stays hidden
		// and only a toast appears.
		if (agreement != null) {
			if (!StringUtils.isEmpty(agreement.getLink())) {
				agreementUrl = agreement.getLink();
			} else {
				agreementType = agreement.getType();
			}

			if (StringUtils.isEmpty(agreement.getName())) {
				Toast.makeText(this, "购买协议获取失败", Toast.LENGTH_SHORT).show();
			} else {
				agreementLink.setText(agreement.getName());
				agreementLink.setOnClickListener(this);

				agreementCheckbox.setOnClickListener(this);
				agreementLabel.setOnClickListener(this);

				agreementCheckbox.setVisibility(View.VISIBLE);
				agreementLabel.setVisibility(View.VISIBLE);
				agreementLink.setVisibility(View.VISIBLE);

				agreementLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * An out-of-range position or a null list hides the card row. Otherwise the card at that
	 * position becomes selectedCard, and its limit, fee label, name and logo are shown.
	 */
	void showCardAt(List<Card> list, int position,
			GetBindCardListRequest.GetBindCardResponse bindCardResponse) { // 显示指定的卡
		if (list == null || position < 0 || position >= list.size()) {
			bankCardLayout.setVisibility(View.GONE);
		} else {
			((ImageView) findViewById(R.id.fundChange)).setVisibility(View.VISIBLE);
			selectedCard = list.get(position); // 选中的银行卡
			cardLimit = selectedCard.getCard_limit();
			if (selectedCard == null) {
				TextView cardLimitView = ((TextView) findViewById(R.id.card_limit));
				cardLimitView.setVisibility(View.GONE);
			} else if (selectedCard != null) {
				((TextView) findViewById(R.id.card_name)).setText(selectedCard
						.getBank_name());
				TextView subscribeFeeLabel = (TextView) findViewById(R.id.subscribe_fee);
				setCardFeeText(subscribeFeeLabel, selectedCard);
				((TextView) findViewById(R.id.card_name)).setText(selectedCard
						.getBank_name());
				TextView cardLimitView = ((TextView) findViewById(R.id.card_limit));
				cardLimitView.setVisibility(View.VISIBLE);
				cardLimitView.setText(selectedCard.getCard_limit_hint());
			}

			ImageView logoImage = (ImageView) findViewById(R.id.icon_bank);
			AppRuntime.imageLoader.displayImage(selectedCard.getLogo_url(), logoImage);

			bankCardLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示指定的卡
	 * 
	 * @param list
	 *            卡列表
	 * @param cardnum
	 *            卡号
	 */
	void showCardByNumber(List<Card> list, int position, String cardnum) {
		// Uses findCard to pick the card by number, falling back to the first card. The position
		// argument is only range-checked. This also refreshes the agreement row and the payment
		// error count from the new response.
		if (list == null || position < 0 || position >= list.size()) {
			bankCardLayout.setVisibility(View.GONE);
		} else {
			((ImageView) findViewById(R.id.fundChange)).setVisibility(View.VISIBLE);
			selectedCard = findCard(list, cardnum);
			if (selectedCard == null) {
				selectedCard = list.get(0);
			}
			// The fresh answer, which knows the new card, replaces the one the screen opened with:
			// its phone and pay-error count are paid with, and its vendor's agreement is shown.
			bindCardResponse = cachedBindCardResponse;
			payErrorCount = bindCardResponse.getDr_error_num();
			agreementAvailable = bindCardResponse.getAgreement() != null;
			handleAgreement(bindCardResponse.getAgreement());
			cardLimit = selectedCard.getCard_limit();
			if (selectedCard == null) {
				TextView cardLimitView = ((TextView) findViewById(R.id.card_limit));
				cardLimitView.setVisibility(View.GONE);
			} else if (selectedCard != null) {
				((TextView) findViewById(R.id.card_name)).setText(selectedCard
						.getBank_name());
				TextView subscribeFeeLabel = (TextView) findViewById(R.id.subscribe_fee);
				setCardFeeText(subscribeFeeLabel, selectedCard);
				TextView cardLimitView = ((TextView) findViewById(R.id.card_limit));
				cardLimitView.setVisibility(View.VISIBLE);
				cardLimitView.setText(selectedCard.getCard_limit_hint());
			}

			ImageView logoImage = (ImageView) findViewById(R.id.icon_bank);
			AppRuntime.imageLoader.displayImage(selectedCard.getLogo_url(), logoImage);

			bankCardLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 同意协议操作
	 */
	private void toggleAgreement() {
		// Ignored when the response carried no agreement. The button follows the new state, but
		// onClick then calls updateSubmitState, which sets it again from the amount.
		if (agreementAvailable) {
			if (agreeChecked) {
				agreeChecked = false;
				agreementCheckbox.setImageResource(R.drawable.fundbandlogo);
				submitButton.setEnabled(agreeChecked);
			} else {
				agreeChecked = true;
				agreementLabel.setTextColor(Color.rgb(58, 69, 105));
				agreementCheckbox.setImageResource(R.drawable.fundbandlogo1);
				submitButton.setEnabled(agreeChecked);
			}
		}
	}

	/**
	 * 同意协议操作
	 */
	private void toggleAgreeCheck() {
		// Checking also recolours the text and enables submit. Unchecking only swaps the image.
		if (!agreed) {
			agreed = true;
			agreeImage.setImageResource(R.drawable.fundbandlogo1);
			agreeText.setTextColor(Color.rgb(58, 69, 105));
			submitButton.setEnabled(agreed);
		} else {
			agreed = false;
			agreeImage.setImageResource(R.drawable.fundbandlogo);
		}
	}

	/**
	 * 将扫描结果转换为风险列表，只保留安全等级不低于3的项。
	 * 
	 * @return 是否存在风险
	 */
	@SuppressWarnings("unchecked")
	boolean collectThreats(List list) {
		// Merges each group's items into one entry: the first item supplies the type, summary,
		// level and detail, and later items append their descriptions on new lines. Only entries
		// of level 3 or more are kept. An empty or null list leaves the previous threats untouched
		// and returns false.
		if (list != null && !list.isEmpty()) {
			threats = new ArrayList<ThreatInfo>();
			for (ThreatGroup group : (List<ThreatGroup>) list) {
				ThreatInfo info = new ThreatInfo();
				info.setFromPackageName(group.getPackageName());
				boolean first = true;
				for (ThreatInfo2 item : (List<ThreatInfo2>) group.getThreatList()) {
					if (first) {
						info.setFromSafeType(item.fromSafeType());
						info.setSummary(item.getSummary());
						info.setSecurityLevel(item.getSecurityLevel());
						info.setDetail(item.getDescription());
						first = false;
						continue;
					}
					info.setDetail(info.getDetail() + "\n" + item.getDescription());
				}
				if (info.getSecurityLevel() >= 3) {
					threats.add(info);
				}
			}
			if (threats != null && !threats.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike startScan, this clears old callbacks and attaches a progress bar and a view callback,
	 * so results are delivered back to this screen.
	 */
	final void startThreatScan() {
		if (spsController != null) {
			spsController.stop();
			spsController = null;
		}
		spsController = SpsControllerImpl.getInstance(this);
		RotatingProgressBar progressBar = new RotatingProgressBar(this);
		spsController.setScanFlags(5);
		spsController.clearCallbacks();
		spsController.setDeepScan(true);
		spsController.addCallback(progressBar);
		spsController.scan(new SpsViewCallback(this), 7);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a press that starts outside the focused text field schedules hiding, 50 ms later.
		// The event is always passed on, so the tapped view still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isTouchOutsideInput(view, ev)) {
				AppRuntime.mainHandler.postDelayed(new HideInputDialogRunnable(
						this), 50);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns true when nothing text-like has focus, or when the touch lies outside the field's
	 * window rectangle. The comparisons are strict, so a touch exactly on an edge counts as
	 * outside.
	 */
	boolean isTouchOutsideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			boolean result = false;
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				result = false;
			} else {
				result = true;
			}
			return result;
		}
		return true;
	}

	/**
	 * The request object is kept so onDestroy can break it.
	 */
	final void requestRiskQuestions() {
		this.showLoadingProgress("正在获取问题列表...", new PlaceholderClickListener(
				this));
		riskQuestionsRequest = new GetRiskRateQuestionsRequest();
		riskQuestionsRequest.StartRequest(new RiskQuestionsRequestCallback(
				this));
	}

	/**
	 * Sends each question as "question"+i and its options as "option"+i, plus "count", so the
	 * receiver can rebuild the list. It needs a selected card for the uvb_id and does nothing when
	 * there are no questions.
	 */
	final void openRiskRate() { // 风险评测
		if (questions != null && questions.size() > 0) {
			Intent intent = new Intent(this, RiskRateActivity.class);
			for (int i = 0; i < questions.size(); i++) {
				intent.putExtra("question" + i, questions.get(i).getQuestion());
				optionList = new ArrayList<String>();
				optionList.addAll(questions.get(i).getOptions());
				intent.putStringArrayListExtra("option" + i, optionList);
			}
			intent.putExtra("uvb_id", selectedCard.getUvb_id());
			intent.putExtra("count", questions.size());
			startActivity(intent);
		}
	}

	/**
	 * Reached from onCreate only when buyInfo is non-null.
	 */
	private void requestBindCards() {
		showLoadingProgress("正在获取购买信息...", new PlaceholderAltClickListener(
				this));
		bindCardRequest = new GetBindCardListRequest(buyInfo.getVendor_id(),
				fundCode);
		bindCardRequest
				.StartRequest(new BindCardListRequestCallback(this));
	}

	@Override
	public void onClick(View v) {
		// The card row opens the card list with request code 1, and the choice returns through
		// onActivityResult. The switch below still runs for every click.
		if (v == bankCardLayout && bindCardResponse.getList() != null) {
			Intent intent = new Intent(this, BindCardListActivity.class);
			ArrayList<Card> cards = new ArrayList<Card>();
			cards.addAll(bindCardResponse.getList());
			intent.putParcelableArrayListExtra("cardlist", cards);
			intent.putExtra("store", storeName);
			intent.putExtra("allow_open", bindCardResponse.getAllow_open());
			startActivityForResult(intent, 1);
		}
		switch (v.getId()) {
		case R.id.agreement_checkbox:
		case R.id.agreement_label:
			toggleAgreement();
			updateSubmitState();
			break;
		case R.id.agreement_link:
			openAgreement();
			break;
		case R.id.agreeImage:
		case R.id.agreeText:
			toggleAgreeCheck();
			updateSubmitState();
			break;
		case R.id.btn_threat_list_cancel:
			threatDialog.dismiss();
			threatDialog = null;
			break;
		// Confirming on the threat list closes the purchase screen, while cancelling only closes
		// the dialog.
		case R.id.btn_threat_list_confirm:
			threatDialog.dismiss();
			threatDialog = null;
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 查看协议详情
	 */
	private void openAgreement() {
		if (!StringUtils.isEmpty(agreementUrl)) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", agreementUrl);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, AgreementActivity.class);
			intent.putExtra("type", agreementType);
			startActivity(intent);
		}
	}

	/**
	 * 选中银行卡页面回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked. An "isAddCard" result keeps buyInfo as newCardBuyInfo
		// for onNotifiedCardInfo and opens card binding. Otherwise the returned "index", which
		// defaults to 0, selects from the current list.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data.getBooleanExtra("isAddCard", false)) {	//区分添加银行卡和选择银行卡
				if (buyInfo != null) {
					newCardBuyInfo = buyInfo;
					Intent intent = new Intent(this, NewBindCardActivity.class);
					intent.putExtra("vendor_id", buyInfo.getVendor_id());
					startActivity(intent);
				}
			} else {
				int position = data.getIntExtra("index", 0);
				showCardAt(bindCardResponse.getList(), position, bindCardResponse); // 显示选中的银行卡
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown order: stop the countdown, close the dialogs, break every held request, raise
		// the destroyed flag, then release the SMS observer and the scanner.
		super.onDestroy();
		AppRuntime.mainHandler.removeCallbacks(countdownTask);

		if (agreementDialog != null && agreementDialog.isShowing()) {
			agreementDialog.dismiss();
			agreementDialog = null;
		}

		if (pendingDialog != null && pendingDialog.isShowing()) {
			pendingDialog.dismiss();
			pendingDialog = null;
		}

		if (passwordDialog != null && passwordDialog.isShowing()) {
			passwordDialog.dismiss();
			passwordDialog = null;
		}

		if (codeRequest != null) {
			codeRequest.breakHttpTask();
			codeRequest = null;
		}

		if (bindCardRequest != null) {
			bindCardRequest.breakHttpTask();
			bindCardRequest = null;
		}

		if (riskQuestionsRequest != null) {
			riskQuestionsRequest.breakHttpTask();
			riskQuestionsRequest = null;
		}

		if (makeOrderRequest != null) {
			makeOrderRequest.breakHttpTask();
			makeOrderRequest = null;
		}

		if (payRequest != null) {
			payRequest.breakHttpTask();
			payRequest = null;
		}

		if (orderRequest != null) {
			orderRequest.breakHttpTask();
			orderRequest = null;
		}

		if (canBearRequest != null) {
			canBearRequest.breakHttpTask();
			canBearRequest = null;
		}

		// Every poll posted on the shared main handler ends in queryOrder, which returns from now on.
		destroyed = true;

		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}

		if (spsController != null) {
			spsController.stop();
			spsController = null;
		}
	}

	/**
	 * Loads the card list again for the vendor of the given purchase info, and hands the new
	 * card's number to the callback.
	 */
	private void requestBindCardsFor(GetFundDetailRequest.Other info,
			String cardnum) {
		bindCardRequest = new GetBindCardListRequest(info.getVendor_id(),
				fundCode);
		bindCardRequest.StartRequest(new BindCardListWithVendorCallback(this,
				cardnum));
	}

	/**
	 * The dismiss listener is named as finishing, so the message has an empty body and serves only
	 * as a closing notice.
	 */
	final void showNoCardError() {
		this.showMessageDialog("获取银行卡失败", new SpannableString(""), false,
				new DismissAndFinishClickListener(this));
	}

	@Override
	protected void onNotifiedCardInfo(Bundle data) {
		if (data != null) {
			String cardnum = data.getString("card_num");
			if (newCardBuyInfo != null) {
				if (!TextUtils.isEmpty(cardnum)) {
					requestBindCardsFor(newCardBuyInfo, cardnum);
				} else {
					showNoCardError();
				}
			}
		}
	}

	@Override
	protected void onNotifiedCloseOpen() {
		// Closes the screen only when no card was ever selected.
		if (selectedCard == null) { // 无银行卡则finish()
			finish();
		}
	}

	/**
	 * The view is inflated once and detached from any earlier parent before being attached to a
	 * new dialog, because a view can belong to only one parent. The buttons route to onClick, and
	 * the dialog cannot be cancelled.
	 */
	@SuppressLint("InflateParams")
	public void showThreatDialog(Activity activity) {
		if (threatView == null) {
			threatView = LayoutInflater.from(this).inflate(
					R.layout.threat_list_layout, null);
		}

		if (threatDialog == null) {
			if (isFinishing()) {
				return;
			}
			threatDialog = new AlertDialog.Builder(this).create();
			if (threatView.getParent() != null) {
				((ViewGroup) threatView.getParent()).removeView(threatView);
			}
			threatDialog.setView(threatView, 0, 0, 0, 0);
		}

		Button cancelButton = (Button) threatView
				.findViewById(R.id.btn_threat_list_cancel);
		Button confirmButton = (Button) threatView
				.findViewById(R.id.btn_threat_list_confirm);
		ListView listView = (ListView) threatView
				.findViewById(R.id.msgDescription);
		if (threats != null) {
			listView.setAdapter(new ThreatListAdapter(this, threats));
			listView.setOnItemClickListener(new FundBuyItemClickListener(this));
			cancelButton.setOnClickListener(this);
			confirmButton.setOnClickListener(this);
			threatDialog.setCancelable(false);
			threatDialog.show();
		}
	}

	/**
	 * Builds one label per threat, prefixing entries whose safe type is 8, then opens the threat
	 * dialog.
	 */
	final void buildThreatSummary() {
		CharSequence[] items = new CharSequence[threats.size()];
		for (int i = 0; i < threats.size(); i++) {
			if (threats.get(i).getFromSafeType() == 8) {
				items[i] = "病毒 " + threats.get(i).getSummary();
			} else {
				items[i] = threats.get(i).getSummary();
			}
		}
		showThreatDialog(this);
	}
}
