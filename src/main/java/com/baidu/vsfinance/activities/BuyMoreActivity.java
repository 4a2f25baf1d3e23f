/*
 * Runs the screen for buying more of a fund. onCreate reads the fund, flag and vendor id from the
 * intent, starts a security scan, and requests risk-rating questions and the user's bank cards.
 * The card callback renders a card through updateCardInfo or updateDefaultCard, which also starts
 * the card-bound scan and the risk-tolerance query. On purchase, makeOrder must first store
 * orderNo; only then does submitPayment send the RSA-encrypted password and SMS code.
 * handleBuyResponse and handleOrderResponse either open a result screen or post delayed retries on
 * the shared main handler. pollOrder stops once pollTime reaches 62000 or once onDestroy has
 * cancelled every request and set destroyed.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.baidu.mobstat.StatService;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.seclab.sps.sdk.SpsController;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;
import com.baidu.seclab.sps.sdk.ThreatGroup;
import com.baidu.seclab.sps.sdk.ThreatInfo2;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Agreement;
import com.baidu.vsfinance.models.Assest;
import com.baidu.vsfinance.models.Question;
import com.baidu.vsfinance.models.ThreatInfo;
import com.baidu.vsfinance.requests.PayRequest;
import com.baidu.vsfinance.requests.PayRequest.PayResponse;
import com.baidu.vsfinance.requests.GetCanBearRequest;
import com.baidu.vsfinance.requests.GetCanBearRequest.CanBearResponse;
import com.baidu.vsfinance.requests.GetCardRequest;
import com.baidu.vsfinance.requests.GetCardRequest.Business;
import com.baidu.vsfinance.requests.GetCardRequest.CardResponse;
import com.baidu.vsfinance.requests.GetCardRequest.MyCard;
import com.baidu.vsfinance.requests.GetCodeRequest;
import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest;
import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest.QuestionResponse;
import com.baidu.vsfinance.requests.MakeOrderRequest;
import com.baidu.vsfinance.requests.OrderRequest;
import com.baidu.vsfinance.requests.OrderRequest.OrderResponse;
import com.baidu.vsfinance.response.MakeOrderResponse;
import com.baidu.vsfinance.safe.RotatingProgressBar;
import com.baidu.vsfinance.threats.ThreatListAdapter;
import com.baidu.vsfinance.util.RSAUtil;
import com.baidu.vsfinance.views.news.ScrollViewEx;
import com.baidu.vsfinance.wealth.security.SmsCodeObserver;
import com.common.net.HttpClientWrapper;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the click listener for the agree checkbox, the agreement views, the risk
 * hint and the threat dialog buttons; onClick routes each of them by view id.
 */
public class BuyMoreActivity extends BaseActivity implements
	View.OnClickListener {

	/**
	 * Set by toggleCheckbox and setViewsHidden; true hides the risk hint, agree text and checkbox
	 * when set through setViewsHidden.
	 */
	boolean checked;// 是否勾选
    private Drawable uncheckedIcon;
    private Drawable checkedIcon;
	private AmountTextWatcher amountWatcher;// 输入框监听
	GetCodeRequest codeRequest;
	/**
	 * limitText is the card's limit as a decimal string; updateSubmitState disables buying above
	 * it, and an empty value means no cap is checked.
	 */
	String limitText,//限额
			phoneNum;//电话
	private ArrayList<String> options;// 测评选项
	GetRiskRateQuestionsRequest questionRequest;// 风险评测题目
	private LinearLayout containerLayout;
	private String vendorId;//商家代号
	private ImageView checkbox;// 勾选框按钮
	private RelativeLayout cardLayout,agreementLayout;
	private TextView bankNameText, 
			limitHintText,  
			riskText;// 风险提示
	TextView errorText;//错误提示
	private RSAUtil rsaUtil = new RSAUtil();
	private AlertDialog loadingDialog;
	AlertDialog errorDialog,//信息提示框
			passwordDialog;//密码输入框
	private View threatView,//威胁视图
			errorDialogView;//提示框视图
	View passwordView;//密码输入框视图
	Button submitButton;// 提交按钮
	private AlertDialog threatDialog;//有威胁弹出窗
	private ImageView bankLogo,//银行卡图标
			agreementCheckbox;//协议勾选框
	TextView agreementLabel;//协议文字提示
	private TextView agreementNameView;//协议名称
	double maxAppLimit;// 单笔限制金额
	ScrollViewEx scrollView;
	/**
	 * Read from the intent extra "flag" (default 0) and passed unchanged as the third argument of
	 * every GetCardRequest.
	 */
	private int flag;
	TextView agreeText;//同意下面的文字
	private TextView feeText;//手续费 
	/**
	 * While false, rendering a card restarts the scan through initSpsController.
	 */
	boolean spsStarted;//sps是否已经Start
	SpsController spsController;
	private boolean destroyed = false; // 页面是否已销毁
	Assest assest;//基金
	MyCard card; //银行卡
	boolean hideAddBankCard; //是否隐藏添加银行卡
	EditText amountInput;//输入框
	private SmsCodeObserver smsObserver;//短信观察者
	int countdownSeconds = 60;
	/**
	 * Incremented before each PayRequest; its decimal string is handed to BuyMoreCallback with
	 * that request.
	 */
	private long requestCounter = 0;
	ArrayList<Question> questions = new ArrayList<Question>();//风险测评分析项
	PayRequest buyRequest;//买入请求
	CardResponse cardResponse;//银行卡信息返回
	List<ThreatInfo> threats = new ArrayList<ThreatInfo>();//木马列表
	/**
	 * Starts from the card's dr_error_num and is overwritten with the server count when a payment
	 * answers "3" with tries left.
	 */
	int drErrorNum = 0;//密码错误次数
    boolean agreementChecked;//协议框是否被勾选
	private int agreementType;//协议类型
    boolean hasAgreement;//是否有协议
    /**
     * A non-empty value makes openAgreement load this link in WebViewActivity; otherwise
     * agreementType selects the page in AgreementActivity.
     */
    private String agreementUrl = "";
    /**
     * Removed from the main handler in onDestroy so it cannot run after the screen is gone.
     */
    Runnable timeoutTask = new SmsCountdownTask(this);
    GetCanBearRequest canBearRequest = null;//可承受风险请求
    /**
     * Bumped once per pollOrder call; its string goes to OrderResponseCallback with that poll.
     */
    long orderCount = 0;
    /**
     * pollOrder compares this against 62000 and shows the timeout dialog instead of polling once
     * it is reached.
     */
    long pollTime = 0;
    /**
     * Set only from the first successful MakeOrderResponse; while non-empty, makeOrder does
     * nothing and submitPayment is allowed to pay this order.
     */
    String orderNo;
    QuestionResponse questionResponse;//风险测评应答
    OrderRequest orderRequest;//获取订单请求
    OrderResponse orderResponse;//获取订单应答
    MakeOrderRequest makeOrderRequest; //提交订单请求
    CanBearResponse canBearResponse;//可承受风险评级应答
    
    GetCardRequest cardRequest;//银行卡请求
    
    /** 再次加载银行卡信息 */
	@Override
	protected void onNotifiedCardInfo(Bundle bundle) {
		// A null bundle, or no fund loaded, ignores the notice; a non-empty "card_num" reloads the
		// cards and selects that number, while an empty one shows the load-failure dialog.
		if (bundle != null) {
			String cardNo = bundle.getString("card_num");
			if (assest != null) {
				if (!StringUtils.isEmpty(cardNo)) {
					requestBankCard(flag, cardNo);
				} else {
					showCardFetchError();
				}
			}
		}
	}

	/**
	 * Shows the card-load failure with an empty message; BuyMoreDismissListener becomes the OK
	 * button's handler.
	 */
	private void showCardFetchError() {
		showErrorDialog("获取银行卡失败", new SpannableString(""),
				false, new BuyMoreDismissListener(this));
	}

	/**
	 * Passing no listener leaves whatever click listener the OK button already had from an earlier
	 * call.
	 */
	private void showErrorDialog(String title, SpannableString message,
			boolean isCancelable) {
		showErrorDialog(title, message, isCancelable, null);
	}

	private void showErrorDialog(String title, SpannableString s,
			boolean isCancelable, View.OnClickListener listener) {
		if (!isFinishing()) {
			// initViews already builds errorDialog, so this branch only rebuilds it if the field
			// was cleared.
			if (errorDialog == null) {
				errorDialog = new AlertDialog.Builder(BuyMoreActivity.this)
						.create();
				errorDialog.setView(
						errorDialogView, 0, 0, 0, 0);
				errorDialog.setCanceledOnTouchOutside(false);
			}

			((TextView) errorDialogView
					.findViewById(R.id.title)).setText(title);
			((TextView) errorDialogView
					.findViewById(R.id.message)).setText(s);
			Button knownButton = ((Button) errorDialogView
					.findViewById(R.id.ok_btn));
			// A null listener keeps the OK button's previous handler rather than removing it.
			if (listener != null) {
				knownButton
						.setOnClickListener(listener);
			}

			// Title and message are updated even when the dialog is already open; it is only shown
			// if not yet visible.
			if (!errorDialog.isShowing()) {
				errorDialog.show();
			}
		}
	}

	/** 启动安全扫描并监听结果 */
	private void initSpsController() {
		// Stops and drops any earlier controller before getting one again, so only one scan is
		// driven from this screen.
		if (spsController != null) {
			spsController.stop();
			spsController = null;
		}

		spsController = SpsControllerImpl.getInstance(this);
		RotatingProgressBar progressBar = new RotatingProgressBar(this);
		int scanFlag = 5;
		spsController.setScanFlags(scanFlag);
		// Earlier callbacks are cleared so that only this progress bar receives scan progress; the
		// result goes to BuyMoreSpsListener.
		spsController.clearCallbacks();
		spsController.setDeepScan(true);
		spsController.addCallback(progressBar);
		spsController.scan(new BuyMoreSpsListener(this),
				7);
	}
 
	/** 设置安全扫描 */
	private void setupSpsScan(boolean bindCardFlag) {
		// Like initSpsController, but it registers no callbacks or listener. Bit 8 is OR-ed into
		// the base flags only for card binding, so 5 becomes 13; readIntentExtras passes false, so
		// the flags stay 5.
		if (spsController != null) {
			spsController.stop();
			spsController = null;
		}
		spsController = SpsControllerImpl.getInstance(this);
		int scanFlag = 5;
		if (bindCardFlag) {
			scanFlag = scanFlag | 8;
		}
		spsController.setScanFlags(scanFlag);
		spsController.setDeepScan(true);
		spsController.scanWithFlags(7);
	}

    /** 初始页 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: readIntentExtras must run before initViews, because initViews fills the
		// fund labels from assest; the card request also needs the fund code, hence the null
		// guard.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_more);
		AppConfig.otherChannel = "buyMore"; 
		initTitle();
		readIntentExtras();
		initViews();

		requestRiskQuestions();
		if (assest != null) {
			requestBankCard(flag, "");
		}
	}

	/** 恢复页 */
	@Override
	protected void onResume() {
		// When the "isRisk" preference is set and a card is chosen, risk tolerance is queried
		// again; the flag is then cleared so the query runs once per setting.
		if (PreferenceHelper.getInstance().getBoolean("isRisk")) {
			if (card != null) {
				requestCanBear();
			}
            PreferenceHelper.getInstance().putBoolean("isRisk", false);
		}
		super.onResume();
	}

	/** true框是选中 false没被选中 */
	void setViewsHidden(boolean b) {
		// true hides the risk hint, agree text and checkbox; false shows all three again.
		checked = b;
		if (checked) {
			riskText.setVisibility(View.INVISIBLE);
			agreeText.setVisibility(View.INVISIBLE);
			checkbox.setVisibility(View.INVISIBLE);
		} else {
			riskText.setVisibility(View.VISIBLE);
			agreeText.setVisibility(View.VISIBLE);
			checkbox.setVisibility(View.VISIBLE);
		}
	}

	/** 申请接口：查询可承受风险 */
	private void requestCanBear() {
		// Requires both assest and card to be non-null; the fund code and the card's vendor id
		// identify the query, and CanBearCallback handles the answer.
		canBearRequest = new GetCanBearRequest(assest.getFund_code(),
				card.getVendor_id());
		canBearRequest.StartRequest(new CanBearCallback(this));
	}

    /** 申请接口：请求银行卡*/
	private void requestBankCard(int buy, String card_no) {
		// Shows a loading indicator, then requests cards for the session uid and fund; card_no
		// goes to the callback so it can pick that card, and an empty string selects the default.
		showLoadingProgress("正在加载银行卡...", null);
		cardRequest = new GetCardRequest(SapiAccountManager.getInstance()
				.getSession("uid"), assest.getFund_code(), buy);
		cardRequest.StartRequest(new BankCardCallback(this,card_no));
	}

	/** 隐藏号码中间几位 */
	String maskCardNo(String cardNo) {
		// Keeps the first 3 and last 4 characters: "13812345678" becomes "138****5678". Strings of
		// 5 characters or fewer come back unchanged, and a 6-character "123456" gives
		// "123****3456", with the two ends overlapping.
		return cardNo.length() > 5 ? cardNo.substring(0, 3) + "****"
				+ cardNo.substring(cardNo.length() - 4, cardNo.length()) : cardNo;
	}

	/** 初始化视图 */
	@SuppressLint("InflateParams")
	private void initViews() {
		// Finds and wires every view, and builds the reusable error dialog from an inflated
		// layout; the fund labels are filled only when assest was supplied.
		containerLayout = (LinearLayout) findViewById(R.id.container);

		checkbox = (ImageView) findViewById(R.id.checkbox);
		agreeText = (TextView) findViewById(R.id.tv_agree);
		checkbox.setOnClickListener(this);
		agreeText.setOnClickListener(this);
        
		LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
		errorDialogView =layoutInflater.inflate(R.layout.buy_more_dialog_hint, null);
		errorDialog = new AlertDialog.Builder(BuyMoreActivity.this).setView(errorDialogView)
				.create();
		errorDialog.setCanceledOnTouchOutside(false);

		limitHintText = (TextView) findViewById(R.id.tv_limit_hint);
		errorText = (TextView) findViewById(R.id.tv_error);

		cardLayout = (RelativeLayout) findViewById(R.id.card_info);

		feeText = (TextView) findViewById(R.id.tv_fee);
		bankLogo = (ImageView) findViewById(R.id.card_logo);
		bankNameText = (TextView) findViewById(R.id.card_name);
		amountInput = (EditText) findViewById(R.id.et_number);
		scrollView = (ScrollViewEx) findViewById(R.id.scroll_view);

		riskText = (TextView) findViewById(R.id.tv_risk_hint);
		submitButton = (Button) findViewById(R.id.buy_btn);

		amountWatcher = new AmountTextWatcher(this);
		amountInput.addTextChangedListener(amountWatcher);

		if (assest != null) {
			((TextView) findViewById(R.id.fund_name))
					.setText(assest.getJjjc());
			((TextView) findViewById(R.id.type))
					.setText(assest.getFund_type_name());
			((TextView) findViewById(R.id.fund_code)).setText(assest
					.getFund_code());
		}
		scrollView
				.setOnKeyboardStateChangedListener(new BuyMoreScrollDirectionListener(this));
		submitButton.setOnClickListener(new BuyMoreSubmitListener(this));
		riskText.setOnClickListener(this);

		agreementCheckbox = (ImageView) findViewById(R.id.agreement_checkbox);
		agreementLabel = (TextView) findViewById(R.id.agreement_label);
		agreementNameView = (TextView) findViewById(R.id.agreement_name);
		agreementLayout = (RelativeLayout) findViewById(R.id.agreement_info);
	}
    
	/** 选中同意购买 */
	private void toggleCheckbox() {
		// Ticking enables submit and recolors the label; unticking only swaps the icon. onClick
		// then calls updateSubmitState, whose result decides the final button state in both cases.
		if (!checked) {
			// 用户勾选了下面的复选框
			checked = true;
			checkbox.setImageResource(R.drawable.checkbox_checked);
			agreeText.setTextColor(Color.rgb(58, 69, 105));
			submitButton.setEnabled(checked);
		} else {
			checked = false;
			checkbox.setImageResource(R.drawable.checkbox_unchecked);
		}
	}

	/** 根据输入金额更新购买按钮状态，超过限额则不可以点 */
	private void updateSubmitState() {
		// Empty input disables submit without an error; invalid input shows the error text. With
		// limitText "50000", input "60000.5" is valid but disables the button, and "1." shows the
		// error because a dot must be followed by digits.
		if (!StringUtils.isEmpty(amountInput.getText().toString())) { 
			if (isValidAmount(amountInput.getText().toString())) { 
				errorText.setVisibility(View.GONE);
				if (!StringUtils.isEmpty(limitText)) { 
					if (Double.valueOf(amountInput.getText().toString())
							> Double.valueOf(limitText)) {
						submitButton.setEnabled(false);
					} else {
						submitButton.setEnabled(true);
					}
				} else {
					submitButton.setEnabled(true);
				}
			} else {
				// 无效值
				errorText.setVisibility(View.VISIBLE);
				errorText.setText("请输入有效购买金额");
				submitButton.setEnabled(false);
			}

		} else {
			submitButton.setEnabled(false);
		}
	}
 
	/** 是否选中阅读协议 */
	private void toggleAgreement() { 
		// Does nothing when no agreement was delivered. The button is enabled only while the box
		// is ticked, and onClick then runs updateSubmitState, which recomputes it from the amount.
		if (hasAgreement) {// 有协议的话
			if (agreementChecked) {
				agreementChecked = false;
				agreementCheckbox.setImageResource(R.drawable.checkbox_unchecked);
				submitButton.setEnabled(agreementChecked);
			} else {
				agreementChecked = true;
				agreementLabel.setTextColor(Color
						.rgb(58, 69, 105));
				agreementCheckbox.setImageResource(R.drawable.checkbox_checked);
				submitButton.setEnabled(agreementChecked);
			}
		}
	}
   
	/** true数字 false金额错误 */
	boolean isValidAmount(String str) {
		// Accepts plain digits or digits.digits: "100" and "100.50" pass, while "", ".5", "1.",
		// "-1", "1e3" and "1,000" fail.
		return str.matches("[\\d]+\\.([\\d]+)")
				|| str.matches("[\\d]+");
	}

	/** 输入密码弹出窗口 */
	@SuppressLint("InflateParams") 
	void showPasswordDialog(String buyName, String buyAmt, String phoneNo, final String vendor_id) {
		// Does nothing while finishing. Any open instance is dismissed, and the dialog is built
		// once and then reused; its inputs are cleared and the button listeners are rebound to the
		// current fields on every call.
		if (!isFinishing()) {
			StatService.onEvent(this, "quedinggoumai",
					"基金-购买基金");
			if (passwordDialog != null) {
				passwordDialog.dismiss();
			}

			if (passwordDialog == null) {
				LayoutInflater layoutInflater = LayoutInflater
						.from(getApplicationContext());
				passwordView = layoutInflater.inflate(
						R.layout.vendor_validate_password, null);
				passwordDialog = new AlertDialog.Builder(BuyMoreActivity.this)
						.setView(passwordView).create();
				passwordDialog.setCanceledOnTouchOutside(false);
				passwordDialog
						.setOnDismissListener(new BuyMoreDismissListener3(this));
			}

			final TextView sendCode = (TextView) passwordView
					.findViewById(R.id.vendor_send_code);
			// This local errorText is the dialog's own hint view and hides the screen's errorText
			// field inside this method.
			TextView errorText = (TextView) passwordView
					.findViewById(R.id.vendor_error_hint);
			final EditText pwdInput = (EditText) passwordView
					.findViewById(R.id.vendor_password);
			final EditText codeInput = (EditText) passwordView
					.findViewById(R.id.vendor_verification_code);

			passwordView
					.setOnTouchListener(new HideInputTouchListener(this, pwdInput));

			errorText.setText("");
			pwdInput.setText("");
			codeInput.setText("");

			errorText.setVisibility(View.GONE);

			sendCode.setOnClickListener(new SendCodeClickListener(this,errorText));

			TextView buyFundText = (TextView) passwordView
					.findViewById(R.id.buy_fund_num);
			TextView buyAmtText = (TextView) passwordView
					.findViewById(R.id.fund_amount);
			TextView vendorPhone = (TextView) passwordView
					.findViewById(R.id.vendor_account_phone);

			buyFundText.setText(buyName);
			buyAmtText.setText(buyAmt);
			vendorPhone.setText(phoneNo);

			Button validateBtn = (Button) passwordView
					.findViewById(R.id.vendor_validate_button);
			Button cancelBtn = (Button) passwordView
					.findViewById(R.id.vendor_cancel_button);

			validateBtn.setOnClickListener(new PayValidateClickListener(this,pwdInput, errorText, codeInput));

			cancelBtn.setOnClickListener(new CancelPayClickListener(this,pwdInput, codeInput, errorText));

			if (!passwordDialog.isShowing()) {
				passwordDialog.show();
			}

			// The observer is registered only once, on the SMS inbox; later calls just point it at
			// the new input, and onDestroy unregisters it.
			if (smsObserver == null) {
				smsObserver = new SmsCodeObserver(this, AppRuntime.mainHandler,pwdInput);
				getContentResolver().registerContentObserver(Uri.parse("content://sms/inbox"), true, smsObserver);
			} else {
				smsObserver.setInputView(pwdInput);
			}
		}
	}
    
	/** 打开风险问题测评 */
	private void openRiskQuestions() {
		// Passes the questions as numbered extras: 3 questions give "question0".."question2",
		// "option0".."option2" and "count" = 3. A new options list is built for each question, so
		// the extras do not share one list.
		if (questions != null && questions.size() > 0) {
			Intent intent = new Intent(BuyMoreActivity.this,
					RiskRateActivity.class);
			for (int i = 0; i < questions.size(); i++) {
				intent.putExtra("question" + i, questions.get(i).getQuestion());
				options = new ArrayList<String>();
				options.addAll(questions.get(i).getOptions());
				intent.putStringArrayListExtra("option" + i, options);
			}
			intent.putExtra("count", questions.size());
			startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "测评问题没有准备好，请重新加载试试",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns true for a null or non-EditText view. Otherwise it compares the event point with the
	 * view's window rectangle, and points exactly on an edge count as outside because the
	 * comparisons are strict.
	 */
	public boolean isOutsideEditText(View v, MotionEvent event) {
		boolean ret = true;
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				ret = false;
			}
		}

		return ret;
	}

	/** 触摸事件 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press outside the focused EditText, HideInputDialogTask is posted with a 30 ms
		// delay; the event is always passed on to the normal dispatch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (isOutsideEditText(getCurrentFocus(), ev)) {
				AppRuntime.mainHandler.postDelayed(new HideInputDialogTask(this),30);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
  
	/** 获取上一界面数据 */
	private void readIntentExtras() {
		// Besides reading the intent, it gives both checkbox drawables bounds equal to their
		// minimum size, because a Drawable with no bounds draws nothing; it then starts the scan
		// with flags 5.
		Resources resources = this.getResources();
		uncheckedIcon = resources.getDrawable(R.drawable.checkbox_unchecked);
		checkedIcon = resources.getDrawable(R.drawable.checkbox_checked);
		uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(),uncheckedIcon.getMinimumHeight());
		checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(),checkedIcon.getMinimumHeight());

		flag = getIntent().getIntExtra("flag", 0);
		assest = getIntent().getParcelableExtra("assest");
		vendorId = getIntent().getStringExtra("vendor_id");
		setupSpsScan(false);
	}

	/** 默认选择列表里第一张 */
	private MyCard findDefaultCard() {
		// Takes the first card of the first vendor group and copies that group's vendor fields and
		// limits, plus the response phone, onto it. It returns null when the response, the group
		// list or the first group's cards are missing or empty.
		MyCard myCard = null;
		if (cardResponse != null && cardResponse.getList() != null
				&& cardResponse.getList().size() > 0
				&& cardResponse.getList().get(0).getList().size() > 0) {
			myCard = cardResponse.getList().get(0).getList().get(0);  
			myCard.setVendor_name(cardResponse.getList().get(0).getVendor_name());
			myCard.setVendor_id(cardResponse.getList().get(0).getVendor_id());
			myCard.setAppAmt(cardResponse.getList().get(0).getAppAmt());
			myCard.setAllowGM(cardResponse.getList().get(0).getAllowGM());
			myCard.setAllow_open(cardResponse.getList().get(0).getAllow_open());
			myCard.setAll_error_num(cardResponse.getList().get(0).getAll_error_num());
			myCard.setDr_error_num(cardResponse.getList().get(0).getDr_error_num());
			myCard.setDr_error_num_limit(cardResponse.getList().get(0).getDr_error_num_limit());
			myCard.setAll_error_num_limit(cardResponse.getList().get(0).getAll_error_num_limit());
			myCard.setMax_app_limit(cardResponse.getList().get(0).getMax_app_limit());
			myCard.setPhone_num(cardResponse.getPhone());
		}
		return myCard;
	}

	/** 根据银行卡号找到该卡 **/
	private MyCard findCardByNo(List<MyCard> cardList, String cardNo,String vendorId, String venderName) {
		// An empty cardNo or an empty list yields null. Otherwise each card with a full number is
		// RSA-decrypted and compared, and entries that fail to decrypt are skipped. A match gets
		// the vendor id and name; with no match, the first card is returned without those vendor
		// fields set.
		MyCard selectedCard = null;
		if (cardList != null && cardList.size() != 0) {
			if (!StringUtils.isEmpty(cardNo)) {//银行卡号不为空
				for (int i = 0; i < cardList.size(); i++) {
					if (!StringUtils.isEmpty(cardList.get(i).getFull_card_no())) {//有全部银行卡号
						String cardNoStr = null;
						try {
							cardNoStr = rsaUtil.//解码银行卡
									decryptString(cardList.get(i).getFull_card_no());
						} catch (Exception e) {
							continue;
						}
						if (cardNo.equals(cardNoStr)) {//如果卡号相同
							cardList.get(i).setVendor_id(vendorId);
							cardList.get(i).setVendor_name(venderName);
							selectedCard = cardList.get(i);
							break;
						}
					}
				}
				if (selectedCard == null) {
					selectedCard = cardList.get(0);
				}
			}
		}
		return selectedCard;
	}

	/** 选择请求回来的默认银行卡 **/
	private MyCard selectCard(String cardNo) {
		// An empty cardNo delegates to findDefaultCard. Otherwise the group whose vendor id equals
		// the intent's vendorId is searched by card number; with no such group, the first card of
		// the first group is used as is.
		MyCard selectedCard = null;
		if (StringUtils.isEmpty(cardNo)) {
			selectedCard = findDefaultCard();
		} else {// 卡号不为空
			if (cardResponse != null && cardResponse.getList() != null
					&& assest != null) {
				if (cardResponse.getList().size() > 0) {
					for (int i = 0; i < cardResponse.getList().size(); i++) {
						Business cardList = cardResponse.getList().get(i);
						if (!StringUtils.isEmpty(cardList.getVendor_id())) {
							if (cardList.getVendor_id().equals(vendorId)) {
								return findCardByNo(cardResponse.getList().get(i).getList(),cardNo, cardList.getVendor_id(),cardList.getVendor_name());
							}
						}
					}
					// 不在该银行卡里面
					if (cardResponse.getList().get(0).getList().size() > 0) {
						selectedCard = cardResponse.getList().get(0).getList().get(0);
					}
				}
			}
		}
		return selectedCard;
	}

	/** 打开开户界面 */
	private void openAccount() {
		// Opens OpenAccountActivity with no extras.
		Intent intent = new Intent(this, OpenAccountActivity.class);
		startActivity(intent);
	}

	/** 设置手续费率说明文字 */
	private void setFeeText(TextView feeText, MyCard card) { 
		// Empty fees are replaced on the card itself with a marker string, so later calls see the
		// marker. A zero original fee shows "免费", and equal fees show a single rate. A positive,
		// different promotional fee shows both rates with the original one struck through.
		if (StringUtils.isEmpty(card.getHbSubsFee())) {// 转换后 手续费 
			card.setHbSubsFee("NaH");
		}
		if (StringUtils.isEmpty(card.getSubsFee())) {// 转换前 手续费 
			card.setSubsFee("NaH");
		}
		if (!card.getHbSubsFee().equals("NaH") && !card.getSubsFee().equals("NaH")) {//都不为空  
			if (Double.valueOf(card.getSubsFee()) == 0) {// 转换前是0
				StringBuilder feeStr = new StringBuilder("尾号：").append(card.getCard_no()).append("  费率：免费");
				feeText.setText(feeStr.toString());
			} else if (Double.valueOf(card.getSubsFee()) > 0) {
				double hbFee = Double.valueOf(card.getHbSubsFee());
				double bsFee = Double.valueOf(card.getSubsFee());

				if (Double.valueOf(card.getHbSubsFee()) > 0 && hbFee != bsFee) {
					StringBuilder feeStrBld = new StringBuilder("尾号：").append(card.getCard_no())
							.append("  费率：");
					// start is the offset where the original rate begins. For card 1234 with fees
					// "1.5" and "0.6", the text is "尾号：1234  费率：1.5%  0.6%" and the span covers
					// only "1.5".
					int start = feeStrBld.toString().length();
					feeStrBld.append(card.getSubsFee()).append("%  ")
							.append(card.getHbSubsFee()).append("%");
					String str = feeStrBld.toString();
					SpannableString content = new SpannableString(feeStrBld);// 开始计算中划线的位置
					int fromPos = start;
					int endPos = card.getSubsFee().length();
					// The span is applied only if [start, start + fee length) fits inside the
					// text; otherwise the plain-text branches below are tried instead.
					if (fromPos < str.length() && endPos < str.length() && fromPos < fromPos + endPos && fromPos + endPos <= str.length()) {
						content.setSpan(new StrikethroughSpan(), fromPos,fromPos + endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						feeText.setText(content);
						return;
					}
				}
				if (hbFee == bsFee) {// 两者费率相同
					StringBuilder feeStr = new StringBuilder("尾号：")
							.append(card.getCard_no()).append("  费率：")
							.append(card.getSubsFee()).append("%");
					feeText.setText(feeStr.toString());
				} else if (Double.valueOf(card.getHbSubsFee()) == 0) { // 转换后是0
					StringBuilder feeStr = new StringBuilder("尾号：")
							.append(card.getCard_no()).append("  费率：免费");
					feeText.setText(feeStr.toString());
				}
			}
		} else {// 费率未知
			StringBuilder feeStr = new StringBuilder("尾号：").append(card.getCard_no());
			feeText.setText(feeStr.toString());
		}
	}

	/** 更新银行卡信息  请求银行卡回来*/
	void updateCardInfo(boolean isSelcetDefautCard, String cardNo) {
		// Shows the container, re-selects the card from cardResponse when asked, and renders the
		// limits, fees, logo and minimum amount. It starts the scan if needed and queries risk
		// tolerance. With no card, only the limit hint is hidden and the card row stays visible.
		containerLayout.setVisibility(View.VISIBLE);
        
		if (isSelcetDefautCard) {// 选择默认银行卡时，查询card
			card = selectCard(cardNo);
		}

		if (card != null) {
			limitHintText.setVisibility(View.VISIBLE);
			cardLayout.setVisibility(View.VISIBLE);
            
			maxAppLimit = StringUtils.toDouble(card.getMax_app_limit());//单笔限制金额

			if (!spsStarted) {
				initSpsController();
			}
			requestCanBear();

			phoneNum = card.getPhone_num();//电话号码
			drErrorNum = card.getDr_error_num();

			((TextView) findViewById(R.id.card_vendor)).setText(card
					.getVendor_name());//供应商
			AppRuntime.imageLoader.displayImage(card.getLogo_url(), bankLogo);//从网络加载银行图标
			setFeeText(feeText, card);//手续费率说明 
			bankNameText.setText(card.getBank_name());

			limitText = card.getCard_limit();//限额
			limitHintText.setText(card.getCard_limit_hint());//限额提示框
			// An empty minimum is stored back as "0.0", so the hint reads "起购金额0.0元".
			if (StringUtils.isEmpty(card.getAppAmt())) {
				card.setAppAmt("0.0");
			}
			amountInput.setHint("起购金额" + card.getAppAmt() + "元");

			cardLayout.setOnClickListener(new SelectCardWithAddClickListener(BuyMoreActivity.this));
		} else {
			limitHintText.setVisibility(View.GONE);
			cardLayout.setVisibility(View.VISIBLE);
		}
	}
    
	/** 更新银行卡信息 */
	private void updateDefaultCard(boolean isSelcetDefautCard) {
		// Same rendering as updateCardInfo but with the default card and the plain card-selection
		// listener. With no card, the row is hidden, and if the response does list vendor groups
		// the account-opening screen is opened.
		containerLayout.setVisibility(View.VISIBLE);
		if (isSelcetDefautCard) {// 选择默认银行卡时，查询card
			card = findDefaultCard();
		}

		if (card != null) {  
			limitHintText.setVisibility(View.VISIBLE);
			cardLayout.setVisibility(View.VISIBLE); 

			maxAppLimit = StringUtils.toDouble(card.getMax_app_limit());

			if (!spsStarted) {
				initSpsController();
			}

			requestCanBear();

			phoneNum = card.getPhone_num();
			drErrorNum = card.getDr_error_num();

			((TextView) findViewById(R.id.card_vendor)).setText(card
					.getVendor_name());

			AppRuntime.imageLoader.displayImage(card.getLogo_url(), bankLogo);
			setFeeText(feeText, card);
			bankNameText.setText(card.getBank_name());

			limitText = card.getCard_limit();
			limitHintText.setText(card.getCard_limit_hint());//限额的提示

			if (StringUtils.isEmpty(card.getAppAmt())) {
				card.setAppAmt("0.0");
			}
			amountInput.setHint("起购金额" + card.getAppAmt() + "元");

			cardLayout.setOnClickListener(new SelectCardClickListener(
					BuyMoreActivity.this));
		} else {
			limitHintText.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE); 
			if (cardResponse != null && cardResponse.getList() != null&& cardResponse.getList().size() > 0) {
				openAccount();
			}
		}
	}

	/** 设置头部的文字和返回 */
	private void initTitle() {
		// Sets the title and wires the back button to BuyMoreCloseClickListener.
		showTitleText("追加购买");
		ImageButton leftButton = getLeftButton();
		leftButton.setImageResource(R.drawable.back_button);
		leftButton.setOnClickListener(new BuyMoreCloseClickListener(this));
	}

	/**
	 * Shows a loading indicator, and while the password dialog is open it disables its send-code
	 * label until SmsCodeCallback handles the answer.
	 */
	final void requestSmsCode() {
		showLoadingProgress("正在获取验证码...", new NoOpClickListener(this));
		if (passwordDialog != null && passwordDialog.isShowing()) {
			TextView sendCode = (TextView) passwordView
					.findViewById(R.id.vendor_send_code);
			sendCode.setEnabled(false);
			sendCode.setText("正在获取验证码...");
		}
		codeRequest = new GetCodeRequest("");
		codeRequest.StartRequest(new SmsCodeCallback(this));
	}

	/**
	 * A null response or empty result re-polls after 3 s through OrderPollTask. Results "0" or "2"
	 * open PayFailActivity with result=true, amount and date, then finish. "11" opens it with only
	 * message and phone. "4"/"5" and every other code are retried after 3000 ms through two
	 * different tasks.
	 */
	void handleOrderResponse(OrderResponse orderRs) {
		if (orderRs != null&&!StringUtils.isEmpty(orderRs.getResult())) {
			if (!orderRs.getResult().equals("0")&&!orderRs.getResult().equals("2")) {
				if (orderRs.getResult().equals("11")) {
					dismissLoadingProgress();
					if (passwordDialog != null && passwordDialog.isShowing()) {
						passwordDialog.dismiss();
					}
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					Intent intent = new Intent(BuyMoreActivity.this,
							PayFailActivity.class);
					intent.putExtra("message", orderRs.getMessage());
					intent.putExtra("phone", orderRs.getPhone());
					startActivity(intent);
					finish();
				} else if (orderRs.getResult().equals("4") || orderRs.getResult().equals("5")) {
					AppRuntime.mainHandler.postDelayed(new OrderPollDelayTask(this, orderRs), 3000);
				} else {
					AppRuntime.mainHandler.postDelayed(new OrderPollRetryTask(this, orderRs), 3000);
				}
			} else {
				dismissLoadingProgress();
				if (passwordDialog != null && passwordDialog.isShowing()) {
					passwordDialog.dismiss();
				}
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				Intent intent = new Intent(BuyMoreActivity.this,PayFailActivity.class);
				intent.putExtra("result", true);
				intent.putExtra("amount", orderRs.getAmount());
				intent.putExtra("op_date", orderRs.getOp_date());
				intent.putExtra("message", orderRs.getMessage());
				intent.putExtra("phone", orderRs.getPhone());
				startActivity(intent);
				finish();
			}
		} else {
			AppRuntime.mainHandler.postDelayed(new OrderPollTask(this, orderRs),3000);
		}
	}

	/** 查询订单结果 */
	void pollOrder(String orderId) {
		// Once pollTime reaches 62000, the same value submitPayment sets as the HTTP timeout, it
		// stops and offers BuyMoreExitClickListener. Otherwise any in-flight order query is
		// cancelled first, so only one poll is active at a time.
		if (destroyed) {
			return;
		}
		if (pollTime >= 62000) {
			dismissLoadingProgress();
			StatService.onEvent(BuyMoreActivity.this, "jiaoyichaoshi", "交易超时");
			showPopDialog("温馨提示","亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功",false,new BuyMoreExitClickListener(this));
		} else {
			long start = System.currentTimeMillis();//启动时间
			if (orderRequest != null) {
				orderRequest.breakHttpTask();
				orderRequest = null;
			}
			++orderCount;
			StringBuilder builder = new StringBuilder().append("");
			builder.append(orderCount);
			orderRequest = new OrderRequest(orderId);
			orderRequest.StartRequest(new OrderResponseCallback(this, builder.toString(), start, orderId));
		}
	}
    
	/** 提交订单 */
	void makeOrder(String vendorId, String inputAmount) {
		// Creates at most one order: it does nothing while a make-order request exists or orderNo
		// is set. The amount sent is read from amountInput, and the vendorId and inputAmount
		// arguments go only to MakeOrderCallback.
		if (card == null) { 
			Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
		} else if (makeOrderRequest == null && StringUtils.isEmpty(orderNo)) {//无请求 订单号为空
			makeOrderRequest = new MakeOrderRequest(assest.getFund_code(),card.getUvb_id(),card.getVendor_id(),amountInput.getText().toString(),agreementChecked);
			showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...",false,null,new BuyMoreCancelTasksListener(this));
			makeOrderRequest.StartRequest(new MakeOrderCallback(this, vendorId,inputAmount));
		}
	}

	/** 提交订单回应 */
	void handleMakeOrderResponse(MakeOrderResponse response) {
		// "0" with an order number stores it once and leaves the loading indicator up. "1" shows
		// the minimum-amount dialog, "5" a toast, "6" the account-opening screen for the card's
		// vendor, and "7" a notice dialog.
		if (StringUtils.isEmpty(response.getResult())) {
			dismissLoadingProgress();
			Toast.makeText(getApplicationContext(), "购买失败请重试",Toast.LENGTH_SHORT).show();
		} else if (response.getResult().equals("0") && !StringUtils.isEmpty(response.getOrder_no())) { // ok
			if (StringUtils.isEmpty(orderNo)) {// 单号
				orderNo = response.getOrder_no();
			}
		} else if (response.getResult().equals("1")) { 
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			String msg = response.getMsg();
			SpannableString s = new SpannableString(msg);
			// Colors the message's tail blue over as many characters as appAmt has: a message
			// ending in "100.00" with appAmt "100.00" colors its last 6 characters.
			s.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 255)),
					msg.length() - response.getAppAmt().length(), msg.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			showErrorDialog("购买金额小于起购金额", s, false);
		} else if (response.getResult().equals("5")) { 
			dismissLoadingProgress();
			Toast.makeText(getApplicationContext(), response.getMsg(),
					Toast.LENGTH_SHORT).show();
		} else if (response.getResult().equals("6")) {
			Intent intent = new Intent(this, OpenAccountActivity.class);
			intent.putExtra("vendor_id", card.getVendor_id());
			startActivity(intent);
		} else if (response.getResult().equals("7")) {
			dismissLoadingProgress();
			showPopDialog("温馨提示", response.getMsg(), "知道了", false,new BuyMoreDismissPopDialogListener(this), null);
		}
	}

	/**
	 * Needs a card and a stored orderNo. If encryption fails it returns silently, and while
	 * buyRequest is non-null no second payment is sent.
	 */
	final void submitPayment(String passwd, String code) {
		if (card == null) { 
			Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isEmpty(orderNo)) {
			String base64;
			try {
				base64 = rsaUtil.encryptString(passwd);
			} catch (Exception e) {
				return;
			}
			if (buyRequest == null) {
				// DEFAULT_TIMEOUT is a static field, so the 62000 value stays in force for every
				// later request that uses the wrapper default.
				HttpClientWrapper.DEFAULT_TIMEOUT = 62000;// 超时时间
				++requestCounter;
				StatService.onEvent(BuyMoreActivity.this,"querenzhifu", "支付-购买支付");
				buyRequest = new PayRequest(base64, code, orderNo);
				showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...",false,null,new BuyMoreCancelRequestsListener(this));
				buyRequest.StartRequest(new BuyMoreCallback(this,new StringBuilder().append("").append(requestCounter).toString()));
			}
		}
	}

	/**
	 * Routes on the result code. "0" opens the success screen and "4" the failure screen, and both
	 * finish. "1" and "5" toast. "2" asks for the password or shows the error in the open dialog.
	 * "3" handles wrong or locked passwords. "6" and any other code retry after 3 s through
	 * separate runnables.
	 */
	void handleBuyResponse(PayResponse response) {
		if (response == null || StringUtils.isEmpty(response.getResult())) {
			dismissLoadingProgress();
			Toast.makeText(getApplicationContext(), "购买失败", Toast.LENGTH_SHORT).show();
		} else if (response.getResult().equals("0")) { // ok
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			Intent intent = new Intent(BuyMoreActivity.this,
					PaySuccessActivity.class);
			intent.putExtra("result", true);
			intent.putExtra("amount", response.getAmount());
			intent.putExtra("op_date", response.getOp_date());
			intent.putExtra("message", response.getMessage());
			Bundle data = new Bundle();
			data.putStringArray("confirm_date", response.getConfirm_date());
			intent.putExtra("bundle", data);
			intent.putExtra("phone", response.getPhone());
			startActivity(intent);
            
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBuy", true);
            // Announces a completed purchase through sendOperation with isBuy=true before this
            // screen finishes.
            sendOperation(bundle);
            
			finish();
		} else if (response.getResult().equals("1")) {
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(), response.getMessage(),
					Toast.LENGTH_SHORT).show();
		} else if (response.getResult().equals("2")) {
			dismissLoadingProgress();
			if (passwordDialog == null || !passwordDialog.isShowing()) {
				if (loadingDialog != null) { loadingDialog.dismiss(); }
				// The masked value shown and passed on here is the response's phone field.
				String cardNo = response.getPhone();
				String maskedCardNo = maskCardNo(cardNo);
				showPasswordDialog("请输入账户支付密码",amountInput.getText().toString() + "元", maskedCardNo, cardNo);
			} else if (passwordDialog != null && passwordDialog.isShowing()) {
				Toast.makeText(getApplicationContext(), response.getMessage(),Toast.LENGTH_SHORT).show();
				TextView errorHint = (TextView) passwordView.findViewById(R.id.vendor_error_hint);
				errorHint.setVisibility(View.VISIBLE);
				errorHint.setText(response.getMessage());
			}
		} else if (response.getResult().equals("3")) { // 密码锁定／密码错误

			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// With all_error_num 6 against limit 5 the password is locked. Otherwise, with dr
			// limit 3 and dr count 1, the retry prompt says 2 tries remain; a dr count of 3 also
			// locks it.
			if (response.getAll_error_num() > response.getAll_error_num_limit()) {
				showPasswordLocked("支付密码已被锁定，建议您找回密码");
			} else {
				if (response.getDr_error_num_limit() > response.getDr_error_num()) {
					drErrorNum = response.getDr_error_num();
					showRetryPassword("支付密码错误，您还可以输入"+ (response.getDr_error_num_limit()- response.getDr_error_num()) + "次",response);
				} else {
					showPasswordLocked("支付密码已被锁定，建议您找回密码");
				}
			}
		} else if (response.getResult().equals("4")) {// 失败
			dismissLoadingProgress();
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			Intent intent = new Intent(BuyMoreActivity.this,PayFailActivity.class);
			intent.putExtra("phone", response.getPhone());
			intent.putExtra("message", response.getMessage());
			startActivity(intent);
			finish();
		} else if (response.getResult().equals("5")) {
			dismissLoadingProgress();
			Toast.makeText(getApplicationContext(), response.getMessage(),Toast.LENGTH_SHORT).show();
		} else if (response.getResult().equals("6")) {
			AppRuntime.mainHandler.postDelayed(new PayOrderRetryRunnable2(this, response),3000);
		} else {
			AppRuntime.mainHandler.postDelayed(new PayOrderRetryRunnable(this, response), 3000);
		}
	}

	/**
	 * Non-cancelable two-button popup: cancel dismisses it, and the second button starts password
	 * recovery.
	 */
	private void showPasswordLocked(String message) {
		showPopupDialog("取消", "找回密码", message,new BuyMoreDismissPopupListener(this), new VendorPwdChangeClickListener(this),Boolean.valueOf(false), false, true,new BuyMorePopupDismissListener(this));
	}

	/**
	 * Same popup shape as showPasswordLocked; the first button re-prompts for the password using
	 * the failed response.
	 */
	private void showRetryPassword(String message, PayResponse response) {
		showPopupDialog("重新输入", "忘记密码", message,new PayPasswordClickListener(this, response),new VendorPwdStartClickListener(this),Boolean.valueOf(false), false, true,new BuyMorePopupOnDismissListener(this));
	}

	/** 请求返回的回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. An add-card result opens NewBindCardActivity for the returned
		// vendor or toasts when none is given. Otherwise the returned fund and card are adopted,
		// and the phone is copied onto the card before rendering, because updateDefaultCard(false)
		// renders the card unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			boolean isAddCard = data.getBooleanExtra("isAddCard", false);
			if (isAddCard) {
				String vendor_id = data.getStringExtra("vendor_id");
				if (StringUtils.isEmpty(vendor_id)) {
					Toast.makeText(getApplicationContext(), "商家信息错误，请重新进入",Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(this, NewBindCardActivity.class);
					intent.putExtra("vendor_id", vendor_id);
					startActivity(intent);
				}
			} else {
				assest = data.getParcelableExtra("assest");
				card = data.getParcelableExtra("card");
				drErrorNum = data.getIntExtra("dr_error_num", 0);
				phoneNum = data.getStringExtra("phone");

				if (assest != null && card != null) {
					card.setPhone_num(phoneNum);
					updateDefaultCard(false);
					cardLayout.setVisibility(View.VISIBLE);
				} else {
					cardLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * A null agreement hides the row. A link takes priority, and the type is stored only when no
	 * link is given, so agreementType otherwise keeps its earlier value. Click listeners are
	 * attached only when an agreement exists.
	 */
	void handleAgreement(Agreement agreement) { 
		if (agreement == null) {
			hasAgreement = false;
			agreementLayout.setVisibility(View.GONE);
		} else {
			hasAgreement = true;
			if (!StringUtils.isEmpty(agreement.getLink())) {
				agreementUrl = agreement.getLink();
			} else {
				this.agreementType = agreement.getType();
			}
			if (!StringUtils.isEmpty(agreement.getName())) {
				agreementNameView.setText(agreement.getName());
			}
			agreementLabel.setVisibility(View.VISIBLE);
			agreementNameView.setVisibility(View.VISIBLE);
			agreementCheckbox.setVisibility(View.VISIBLE);
			agreementLayout.setVisibility(View.VISIBLE);

			agreementLabel.setOnClickListener(this);
			agreementNameView.setOnClickListener(this);
			agreementCheckbox.setOnClickListener(this);
		}
	}
 
	/** 风险评测问题 */
	private void requestRiskQuestions() {
		// RiskQuestionsCallback receives the questions; openRiskQuestions toasts until they have
		// arrived.
		questionRequest = new GetRiskRateQuestionsRequest();
		questionRequest.StartRequest(new RiskQuestionsCallback(this));
	}

	/**
	 * Cancels every pending request and the timeout task, closes the password dialog, stops the
	 * scan, and unregisters the SMS observer that showPasswordDialog registered.
	 */
	@Override
	protected void onDestroy() {
		AppRuntime.mainHandler.removeCallbacks(timeoutTask);
		if (canBearRequest != null) {
			canBearRequest.breakHttpTask();
			canBearRequest = null;
		}
		if (buyRequest != null) {
			buyRequest.breakHttpTask();
			buyRequest = null;
		}
		if (codeRequest != null) { 
			codeRequest.breakHttpTask(); 
			codeRequest = null; 
		}
		if (questionRequest != null) {
			questionRequest.breakHttpTask();
			questionRequest = null;
		}
		if (passwordDialog != null) {
			passwordDialog.dismiss();
			passwordDialog = null;
		}
		if (makeOrderRequest != null) {
			makeOrderRequest.breakHttpTask();
			makeOrderRequest = null;
		}
		if (orderRequest != null) {
			orderRequest.breakHttpTask();
			orderRequest = null;
		}
		if (cardRequest != null) {
			cardRequest.breakHttpTask();
			cardRequest = null;
		}
		// Every poll posted on the shared main handler ends in pollOrder, which returns from now on.
		destroyed = true;
		if (spsController != null) {
			spsController.stop();
			spsController = null;
		}
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
		super.onDestroy();
	}

	/**
	 * 是否有高等级安全威胁启动检测（true表示有）
	 */
	boolean hasHighRiskThreats(List<ThreatGroup> list) {
		// A null or empty list returns false and leaves threats unchanged; any other list replaces
		// threats, even when no entry qualifies.
		if (list == null || list.isEmpty()) {
			return false;
		}

		threats = new ArrayList<ThreatInfo>();
		// Each package becomes one ThreatInfo: the first threat supplies its type, summary and
		// level, and all descriptions are joined with newlines. Levels 4 then 1 with "a", "b" give
		// level 4 and detail "a\nb", which is kept because 4 ≥ 3.
		for (ThreatGroup threatGroup : list) {//包结构
			ThreatInfo threatInfo = new ThreatInfo();
			threatInfo.setFromPackageName(threatGroup.getPackageName());//包名
			boolean hasThreat = false;
			for (ThreatInfo2 threatInfo2 : (List<ThreatInfo2>) threatGroup.getThreatList()) {//包内部威胁列表
				if (!hasThreat) {
					threatInfo.setFromSafeType(threatInfo2.fromSafeType());
					threatInfo.setSummary(threatInfo2.getSummary());
					threatInfo.setSecurityLevel(threatInfo2.getSecurityLevel());
					threatInfo.setDetail(threatInfo2.getDescription());
					hasThreat = true;
				} else {
					threatInfo.setDetail(threatInfo.getDetail() + "\n"
							+ threatInfo2.getDescription());
				}
			}
			if (threatInfo.getSecurityLevel() >= 3) {
				threats.add(threatInfo);
			}
		}

		return threats == null || threats.isEmpty() ? false : true;
	}

	/** 显示木马对话框 */
	@SuppressLint("InflateParams")
	public void showThreatDialog(Activity activity) {
		// The view is inflated once and can outlive a dialog, so it is detached from any previous
		// parent before being attached; Android rejects adding a view that already has a parent.
		// The dialog is non-cancelable and its buttons are handled in onClick.
		if (threatView == null) {
			threatView = LayoutInflater.from(this).inflate(R.layout.threat_info_dialog, null);
		}
		if (threatDialog == null) {
			if (isFinishing()) {
				return;
			}
			threatDialog = new AlertDialog.Builder(BuyMoreActivity.this).create();
			if (threatView.getParent() != null) {
				((ViewGroup) threatView.getParent()).removeView(threatView);
			}
			threatDialog.setView(threatView, 0, 0, 0, 0);
		}

		Button optionText = (Button) threatView.findViewById(R.id.cancel_btn);
		Button continueText = (Button) threatView.findViewById(R.id.confirm_btn);
 
		ListView listView = (ListView) threatView.findViewById(R.id.message); 
        
		if (threats != null) {
			listView.setAdapter(new ThreatListAdapter(this, threats));
			listView.setOnItemClickListener(new ThreatItemClickListener(this));

			optionText.setOnClickListener(this);
			continueText.setOnClickListener(this);
			threatDialog.setCancelable(false);
			threatDialog.show();
		}
	}

	/**
	 * Builds one label per threat, prefixing entries whose fromSafeType is 8, then shows the
	 * threat dialog.
	 */
	final void buildThreatLabels() {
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

	/** 点击事件 */
	@Override
	public void onClick(View view) {
		// Both threat buttons dismiss the dialog and clear the field so the next showThreatDialog
		// builds a fresh one; confirm also closes the screen. Both checkbox pairs re-run
		// updateSubmitState after toggling.
		int viewId = view.getId();
		switch (viewId) {
		case R.id.cancel_btn:
			threatDialog.dismiss();
			threatDialog = null;
			break;
		case R.id.confirm_btn:
			threatDialog.dismiss();
			threatDialog = null;
			finish();
			break;
		case R.id.checkbox:// 用户勾选了下面的复选框
		case R.id.tv_agree:
			toggleCheckbox();
			updateSubmitState();
			break;
		case R.id.tv_risk_hint:
			openRiskQuestions();
			break;
		case R.id.agreement_checkbox:
		case R.id.agreement_label:
			toggleAgreement();
			updateSubmitState();
			break;

		case R.id.agreement_name:
			openAgreement();
			break;
		default:
			break;
		}
	}

	/**
	 * Prefers the delivered link in WebViewActivity; without one, AgreementActivity opens the page
	 * selected by agreementType.
	 */
	private void openAgreement() {
		if (!StringUtils.isEmpty(agreementUrl)) {

			Intent agrementIntent = new Intent(this, WebViewActivity.class);
			agrementIntent.putExtra("url", agreementUrl);
			startActivity(agrementIntent);

		} else {
			Intent intent = new Intent(BuyMoreActivity.this,
					AgreementActivity.class);
			intent.putExtra("type", this.agreementType);
			startActivity(intent);
		}
	}
}
