/*
 * Runs the screen for adding money to a fund the user already holds. It reads the fund code and
 * minimum amount from the launching intent, starts a device security scan, and loads the bound
 * cards and redemption options. The user then picks a card, a redemption mode and an amount. A
 * valid amount opens a password-and-SMS dialog; makeOrder obtains an order number, stored in
 * orderNo by handleMakeOrderResponse, and submitPayment sends an RSA-encrypted password only once
 * orderNo is set. Pay results in handlePayResponse lead to success or failure screens, retry
 * dialogs, or 3-second delayed polling that ends in queryOrder and handleOrderResponse. Callbacks
 * and runnables are constructed with this activity, and onDestroy sets destroyed, removes
 * pollRunnable and cancels the SMS and bind-card requests so late work stops.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.seclab.sps.sdk.SpsController;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;
import com.baidu.seclab.sps.sdk.ThreatGroup;
import com.baidu.seclab.sps.sdk.ThreatInfo2;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.BindCardListActivity;
import com.baidu.vsfinance.activities.NewBindCardActivity;
import com.baidu.vsfinance.activities.PayFailActivity;
import com.baidu.vsfinance.activities.PaySuccessActivity;
import com.baidu.vsfinance.models.Card;
import com.baidu.vsfinance.models.ThreatInfo;
import com.baidu.vsfinance.requests.GetCodeRequest;
import com.baidu.vsfinance.requests.MakeOrderRequest;
import com.baidu.vsfinance.requests.OrderRequest;
import com.baidu.vsfinance.requests.OrderRequest.OrderResponse;
import com.baidu.vsfinance.requests.PayRequest;
import com.baidu.vsfinance.requests.PayRequest.PayResponse;
import com.baidu.vsfinance.response.MakeOrderResponse;
import com.baidu.vsfinance.safe.RotatingProgressBar;
import com.baidu.vsfinance.threats.ThreatListAdapter;
import com.baidu.vsfinance.util.RSAUtil;
import com.baidu.vsfinance.wealth.request.FundBindCardListRequest;
import com.baidu.vsfinance.wealth.response.GetFundBindCardResponse;
import com.baidu.vsfinance.wealth.response.model.VendorInfo;
import com.baidu.vsfinance.wealth.security.SmsCodeObserver;
import com.common.Log.LogUtil;
import com.common.net.HttpClientWrapper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金追加购买页
 */
public class WealthBuyMoreActivity extends BaseActivity implements OnClickListener {
	// 基金编号
	private String fundCode;
	// 基金最小购买金额
	String minBuyAmount;
	// 银行卡限额
	String cardLimit;
	/**
	 * Left title-bar button; onClick compares a clicked view's id with this view's id to handle
	 * back.
	 */
	private ImageView backView;

	// 安全检测组件
	SpsController securityHelper;

	// 商家编号
	String vendorId;
	/**
	 * 获取绑卡信息的请求
	 */
	FundBindCardListRequest fundInfoRequest;
	/**
	 * 获取绑卡信息的响应
	 */
	GetFundBindCardResponse bindCardResponse;
	// 所有银行卡列表
	VendorInfo vendorInfo;

	/**
	 * Closes the screen only while no card is selected, so a user who already has a card chosen
	 * stays on the page when this notification arrives.
	 */
	@Override
	protected void onNotifiedCloseOpen() {
		if (selectedCard == null) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the card-list screen started from onClick; any other code or a
		// cancelled result is ignored.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The card list either asks to add a new card or returns the index of the chosen card
			// in vendorInfo's list.
			boolean isAddCard = data.getBooleanExtra("isAddCard", false);
			if (isAddCard) {
				// Without a vendorId the bind-card screen is not opened and nothing is shown.
				if (!StringUtils.isEmpty(vendorId)) {
					Intent intent = new Intent(this, NewBindCardActivity.class);
					intent.putExtra("vendor_id", vendorId);
					startActivity(intent);
				}
			} else {
				// Defaults to 0, the first card, when no index extra is present;
				// updateSelectedCard hides the card area when the index is out of range.
				int selectCardIndex = data.getIntExtra("index", 0);
				updateSelectedCard(vendorInfo.getList(), selectCardIndex, vendorInfo);
			}
		}
	}

	/**
	 * 银行卡列表所属用户
	 */
	String store;
	// 投资相关信息布局
	LinearLayout cardContainer;
	// 选卡区域布局
	private RelativeLayout cardSelectLayout;
	// 威胁列表对话框的布局
	private View threatDialogView;
	/**
	 * Built on the first showPasswordDialog4 call and reused after that; onDestroy dismisses it if
	 * it is showing.
	 */
	AlertDialog payDialog;
	/**
	 * Built lazily by showMessageDialogWithAction around the single messageView, so only one
	 * message can be on screen at a time.
	 */
	private AlertDialog messageDialog;
	private AlertDialog threatDialog;
	// 支付信息布局
	View payDialogView;

	// 购买错误信息提示
	TextView errorText;
	// 购买金额框输入监听
	private WealthBuyMoreAmountWatcher amountWatcher;
	// 购买按钮
	Button buyButton;
	// 购买金额输入框
	EditText amountInput;
	// 选中的银行卡
	private Card selectedCard;
	/**
	 * 风险列表
	 */
	List<ThreatInfo> threats = new ArrayList<ThreatInfo>();

	// 消息dialog的布局和内容输入框
	private View messageView;

	// 页面销毁时从主线程Handler中移除
	Runnable pollRunnable = new CodeCountdownRunnable(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pollRunnable stops a pending run of it from touching views after destruction.
		AppRuntime.mainHandler.removeCallbacks(pollRunnable);
		// queryOrder checks this flag and returns at once, so order polling scheduled before
		// destruction ends there.
		destroyed = true;
		// The inbox observer registered in showPasswordDialog4 must be unregistered here, or it
		// would keep receiving SMS changes after the screen is gone.
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}

		// Each dialog is dismissed and dropped only if it is showing; a hidden dialog keeps its
		// reference.
		if (null != messageDialog && messageDialog.isShowing()) {
			messageDialog.dismiss();
			messageDialog = null;
		}
		if (null != threatDialog && threatDialog.isShowing()) {
			threatDialog.dismiss();
			threatDialog = null;
		}
		if (payDialog != null && payDialog.isShowing()) {
			payDialog.dismiss();
			payDialog = null;
		}
		// breakHttpTask cancels the in-flight request so its callback does not act on this
		// destroyed screen.
		if (smsCodeRequest != null) {
			smsCodeRequest.breakHttpTask();
			smsCodeRequest = null;
		}
		if (fundInfoRequest != null) {
			fundInfoRequest.breakHttpTask();
			fundInfoRequest = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealthbuymore_activity_layout);
		// Registers this activity as the context held by AppRuntime.
		AppRuntime.getInstance().setContext(this);
		// Sets a static channel tag in AppConfig for this purchase flow.
		AppConfig.otherChannel="buyMore";
		// Fills fundCode and minBuyAmount and starts the security helper; fundCode is tested below
		// to decide whether anything is loaded.
		readIntentExtras();
		// Binds the form views, the two dialog layouts and the amount watcher before any data
		// arrives.
		initStatusBar();
		initTitleBar();
		// Without a fund code nothing can be requested, so the screen shows a toast and closes.
		if (!StringUtils.isEmpty(fundCode))
			loadBuyInfo();
		else {
			Toast.makeText(this, "获取基金错误", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void initTitleBar() {
		// The overlay layout is installed here; hideOverlay later retries loading the buy info.
		setOverlayLayout(R.layout.safe_bind_card_overlay_layout);
		super.showTitleText("追加购买");
		backView = this.getLeftButton();
		getLeftButton().setImageResource(R.drawable.back);
		// Clicks reach onClick, which calls onBackPressed for this view's id.
		backView.setOnClickListener(this);
	}

	@SuppressLint("InflateParams")
	private void initStatusBar() {
		cardContainer = (LinearLayout) this.findViewById(R.id.ll_invest_container);
		cardSelectLayout = (RelativeLayout) this.findViewById(R.id.rl_select_card);
		errorText = (TextView) this.findViewById(R.id.tv_bainli_error);
		amountInput = (EditText) this.findViewById(R.id.et_amount);

		buyButton = (Button) this.findViewById(R.id.bt_buy);
		redeemTipText = (TextView) this.findViewById(R.id.tv_redeem_tip);
		redeemRadioOne = (RadioButton) this.findViewById(R.id.radio_redeem_profit);
		redeemRadioTwo = (RadioButton) this.findViewById(R.id.radio_redeem_direct);
		redeemRadioTwo.setOnClickListener(this);
		redeemRadioOne.setOnClickListener(this);
		cardSelectLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Both dialog layouts are inflated once with no parent; payDialogView is inflated again
		// when payDialog is first built.
		messageView = inflater.inflate(R.layout.sn_wealthmessage_dialog_layout, null);// 得到加载view
		payDialogView = inflater.inflate(R.layout.wealthbuy_input_password_input, null);
		// The watcher receives this activity and is attached to the amount field so it sees every
		// edit.
		amountWatcher = new WealthBuyMoreAmountWatcher(this);
		amountInput.addTextChangedListener(amountWatcher);

	}

	/**
	 * 获取要操作的基金的信息
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		fundCode = intent.getStringExtra("fundCode");
		minBuyAmount = intent.getStringExtra("appAmt");
		// A missing minimum becomes "0.0", so the minimum check in validateAndPay can always parse
		// it and compares against zero.
		if (StringUtils.isEmpty(minBuyAmount)) {
			minBuyAmount = "0.0";
		}
		// 初始化安全组件
		initSecurityHelper(false);
	}

	private void initSecurityHelper(boolean testMode) {
		// Any existing helper is stopped and dropped before a new one is made, so
		// only one is held. startSecurityScan follows the same order.
		if (securityHelper != null) {
			securityHelper.stop();
			securityHelper = null;
		}

		// The controller obtained for this activity is configured fully before the scan starts.
		securityHelper = SpsControllerImpl.getInstance(this);
		// Base scan flags are 5; in test mode the 8 bit is ORed in, giving 13.
		int scanFlags = 5;
		if (testMode) {
			scanFlags = scanFlags | 8;
		}

		securityHelper.setScanFlags(scanFlags);

		securityHelper.setDeepScan(true);

		// scanWithFlags starts the scan with no result callback, unlike startSecurityScan, which
		// passes BindCardSpsCallback and a progress bar.
		securityHelper.scanWithFlags(7);
	}

	// 购买的金额
	double buyAmount;

	/**
	 * Shows cards[index] and records it in selectedCard and its limit in cardLimit. A null list or
	 * an index outside 0..size-1 hides the card area and leaves selectedCard as it was; for
	 * example, index 2 with a two-card list hides the area.
	 */
	void updateSelectedCard(List<Card> cards, int index, VendorInfo vendor) {
		if (cards != null && index >= 0 && index < cards.size()) {
			((ImageView) findViewById(R.id.arrow_card)).setVisibility(View.VISIBLE);
			selectedCard = cards.get(index);
			cardLimit = selectedCard.getCard_limit();
			if (selectedCard == null) {
				((TextView) findViewById(R.id.tv_bank_hint)).setVisibility(View.GONE);
			} else {
				if (selectedCard != null) {
					((TextView) findViewById(R.id.tv_bank_name)).setText(selectedCard.getBank_name());
					// Writes the tail number and fee line; setCardFeeText may put the "NaH" marker
					// into the card's fee fields.
					setCardFeeText((TextView) findViewById(R.id.tv_bank_card_desc), selectedCard);
					((TextView) findViewById(R.id.tv_bank_name)).setText(selectedCard.getBank_name());
					TextView hintView = (TextView) findViewById(R.id.tv_bank_hint);
					hintView.setVisibility(View.VISIBLE);
					hintView.setText(selectedCard.getCard_limit_hint());
				}
				ImageView iconView = (ImageView) findViewById(R.id.bank_icon);
				// The bank logo is loaded from the card's logo URL by the shared image loader into
				// the icon view.
				AppRuntime.imageLoader.displayImage(selectedCard.getLogo_url(), iconView);
			}
			cardSelectLayout.setVisibility(View.VISIBLE);
		} else {
			cardSelectLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 输入框是否有输入，以及输入是否合法
	 */
	private void validateAndPay() {
		// 购买金额不能为空
		if (!StringUtils.isEmpty(amountInput.getText().toString())) {
			// isValidAmount runs before any parsing, so Double.valueOf below never sees text it
			// cannot read.
			if (!this.isValidAmount(amountInput.getText().toString())) {
				errorText.setVisibility(View.VISIBLE);
				errorText.setText("请输入有效购买金额");
			} else {
				errorText.setVisibility(View.GONE);
				// 输入的购买金额要大于0
				if (Double.valueOf(amountInput.getText().toString().trim()) <= 0) {
					errorText.setVisibility(View.VISIBLE);
					errorText.setText("请输入购买金额");
					// 输入的金额要大于最小购买金额
				} else if (!StringUtils.isEmpty(minBuyAmount)
						&& Float.valueOf(amountInput.getText().toString()) < Float.valueOf(minBuyAmount)) {
					// Reached when the amount is below minBuyAmount, both compared as floats; with
					// minimum "100", input "99.9" shows this message while "100" passes.
					errorText.setVisibility(View.VISIBLE);
					errorText.setText("本基金单次购买最低为" + minBuyAmount + "元，请重新输入");
				} else {
					// 手机号
					if (bindCardResponse != null) {
						// The raw phone goes to the dialog for SMS resends, while only the masked
						// form is shown on screen.
						String phone = bindCardResponse.getPhone();
						// 隐藏手机中间四位
						String hiddenPhone = maskPhone(bindCardResponse.getPhone());
						// 显示输入密码的对话框
						showPasswordDialog4("请输入支付密码", amountInput.getText().toString() + "元", hiddenPhone,
								phone);
					} else {
						// Without bindCardResponse there is no phone to show, so the password
						// dialog is not opened.
						Toast.makeText(getApplicationContext(), "银行卡信息有错误，请重新获取", Toast.LENGTH_SHORT).show();
					}
				}
			}

		} else {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("请输入购买金额");
		}
	}

	/**
	 * 显示输入支付密码的对话框
	 */
	@SuppressLint("InflateParams")
	void showPasswordDialog4(String title, String payAmount, String cardName, final String phone) {
		// Showing a dialog on a finishing activity can fail, so the call returns early.
		if (this.isFinishing())
			return;
		// Records an analytics event each time the password dialog is requested.
		com.baidu.mobstat.e.a(this, "quedinggoumai", "基金-购买基金");
		// Dismissing a showing dialog runs the OrderNoResetDismissListener attached when it was
		// built.
		if (payDialog != null && payDialog.isShowing()) {
			payDialog.dismiss();
		}
		// The dialog and its view are built once; later calls reuse them and only refresh text and
		// listeners.
		if (payDialog == null) {
			payDialogView = LayoutInflater.from(this).inflate(R.layout.wealthbuy_input_password_input, null);
			payDialog = new AlertDialog.Builder(this).create();
			payDialog.setView(payDialogView, 0, 0, 0, 0);
			// Outside taps do not close it, so the user leaves it through ok or cancel.
			payDialog.setCanceledOnTouchOutside(false);
			payDialog.setOnDismissListener(new OrderNoResetDismissListener(this));
		}
		// 弹出框的标题
		TextView tvTitle = (TextView) payDialogView.findViewById(R.id.tv_title);
		// 错误消息提示
		final TextView errorText = (TextView) payDialogView.findViewById(R.id.tv_safe_password_error);
		// 重新发送短信
		final TextView resetSms = (TextView) payDialogView.findViewById(R.id.send_code_button);
		// 密码输入框
		final EditText competitionInput = (EditText) payDialogView.findViewById(R.id.et_bind_card_password);
		// This is the SMS code field; it and the password field are cleared on every show.
		final EditText yCoinEditText = (EditText) payDialogView.findViewById(R.id.et_bind_card_sms);
		// 点击payDialog之外的区域隐藏软键盘
		payDialogView.setOnTouchListener(new InputDialogTouchListener2(this, competitionInput));
		// Clearing the old error, password and code keeps a previous attempt from being shown or
		// resubmitted.
		errorText.setText("");
		competitionInput.setText("");
		yCoinEditText.setText("");
		errorText.setVisibility(View.GONE);
		// Listeners are replaced on every call so they hold this call's views and phone.
		resetSms.setOnClickListener(new ResendSmsClickListener(this, errorText, phone));
		tvTitle.setText(title);
		TextView tvAmount = (TextView) payDialogView.findViewById(R.id.tv_purchase_amount);
		tvAmount.setText(payAmount);
		TextView tvCardName = (TextView) payDialogView.findViewById(R.id.tv_card_number);
		tvCardName.setText(cardName);
		Button okBtn = (Button) payDialogView.findViewById(R.id.sn_invest_password_ok_button);
		// Submit gets the password field, the error label and the SMS field to read and report on.
		okBtn.setOnClickListener(new SubmitBuyClickListener(this, competitionInput, errorText, yCoinEditText));
		Button cancelBtn = (Button) payDialogView.findViewById(R.id.sn_invest_password_cancel_btn);
		cancelBtn.setOnClickListener(new CancelPayClickListener2(this, competitionInput, yCoinEditText, errorText));
		if (!payDialog.isShowing())
			payDialog.show();

		// The observer is registered once on the SMS inbox URI, including descendants, and is
		// given the password field; later calls only repoint it. onDestroy unregisters it.
		if (smsObserver == null) {
			smsObserver = new SmsCodeObserver(WealthBuyMoreActivity.this, AppRuntime.mainHandler, competitionInput);
			getContentResolver().registerContentObserver(Uri.parse("content://sms/inbox"), true, smsObserver);
		} else {
			smsObserver.setInputView(competitionInput);
		}
	}

	private SmsCodeObserver smsObserver;

	/**
	 * Set when buy is pressed with no redemption mode chosen; the next radio click clears the
	 * error text and resets it.
	 */
	private boolean redeemError = false;
	private RadioButton redeemRadioOne;
	private RadioButton redeemRadioTwo;

	private TextView redeemTipText;

	/**
	 * Holds -1 until applyRedeemType runs, then 1 or 0 from the first option's is_check flag;
	 * onClick uses it to choose which radio shows redeemTip.
	 */
	private int redeemType = -1;

	private String redeemTip = "";

	/**
	 * Reads only the first redeem option. When its value is 1, is_check 1 checks radio one with
	 * type 1, else radio two with type 0; for any other value the radios swap but the type still
	 * follows is_check. A null or empty list changes nothing, and bindCardResponse must be
	 * non-null.
	 */
	final void applyRedeemType() {
		if (bindCardResponse.getRedeem_type_list() != null && bindCardResponse.getRedeem_type_list().size() > 0) {
			if (bindCardResponse.getRedeem_type_list().get(0).getValue() == 1) {
				if (bindCardResponse.getRedeem_type_list().get(0).getIs_check() == 1) {
					redeemRadioOne.setChecked(true);
					redeemRadioTwo.setChecked(false);
					redeemType = 1;
				} else {
					redeemRadioOne.setChecked(false);
					redeemRadioTwo.setChecked(true);
					redeemType = 0;
				}
			} else {
				if (bindCardResponse.getRedeem_type_list().get(0).getIs_check() == 1) {
					redeemRadioOne.setChecked(false);
					redeemRadioTwo.setChecked(true);
					redeemType = 1;
				} else {
					redeemRadioOne.setChecked(true);
					redeemRadioTwo.setChecked(false);
					redeemType = 0;
				}
			}
			// The tip is stored only when the list has entries; onClick shows it on radio one when
			// redeemType is 0 and on radio two when it is 1.
			redeemTip = bindCardResponse.getRedeem_tip();
		}

	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		// Hiding the overlay retries loadBuyInfo, which sends nothing while fundInfoRequest is
		// still set.
		loadBuyInfo();
	}

	private boolean isValidAmount(String amount) {
		// Accepts digits with an optional fractional part: "12" and "12.5" pass, while "-1", ".5",
		// "12." and "1,000" fail.
		return (amount.matches("[\\d]+\\.([\\d]+)") || amount.matches("[\\d]+"));
	}

	String maskPhone(String phone) {
		String number = phone;
		if (number.length() > 5) {
			// Keeps the first three and last four characters around four asterisks, so
			// "12345678901" becomes "123****8901"; five or fewer characters are returned
			// unchanged.
			number = number.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
		}
		return number;
	}

	/**
	 * 显示银行卡尾号和费率
	 */
	private void setCardFeeText(TextView hintTextView, Card card) {
		// Empty fees are replaced with the "NaH" marker on the card object itself, so the card
		// keeps that value after this call.
		if (StringUtils.isEmpty(card.getHbSubsFee())) {
			card.setHbSubsFee("NaH");
		}
		if (StringUtils.isEmpty(card.getSubsFee())) {
			card.setSubsFee("NaH");
		}
		// If either fee carries the marker, only the tail number is shown.
		if (card.getHbSubsFee().equals("NaH") || card.getSubsFee().equals("NaH")) {
			hintTextView.setText("尾号：" + card.getCard_no());
		} else if (Double.valueOf(card.getSubsFee()) == 0) {
			// A zero normal fee shows free whatever hbSubsFee holds.
			hintTextView.setText("尾号：" + card.getCard_no() + "  费率：" + "免费");
		} else if (Double.valueOf(card.getSubsFee()) > 0) {
			// Both fees are parsed as doubles, and exact equality picks the layout.
			double hbFee = Double.valueOf(card.getHbSubsFee());
			double subsFee = Double.valueOf(card.getSubsFee());
			if (Double.valueOf(card.getHbSubsFee()) > 0 && (hbFee != subsFee)) {
				// start is the index just after the fee label, where the normal fee begins. For
				// tail 1234 with fees "0.6" and "0.3", the span covers the three characters of
				// "0.6", struck through, followed by "0.3%".
				int start = ("尾号：" + card.getCard_no() + "  费率：").length();
				String temp = "尾号：" + card.getCard_no() + "  费率：" + card.getSubsFee() + "%  " + card.getHbSubsFee()
						+ "%";
				SpannableString spannable = new SpannableString(temp);
				int feeOnLength = card.getSubsFee().length();
				// If the bounds check fails, the view keeps whatever text it already had.
				if (start < temp.length() && feeOnLength < temp.length() && start < start + feeOnLength
						&& start + feeOnLength <= temp.length()) {
					spannable.setSpan(new StrikethroughSpan(), start, start + feeOnLength,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					hintTextView.setText(spannable);
				}
			} else if (hbFee == subsFee) {
				// Equal fees show a single rate.
				hintTextView.setText("尾号：" + card.getCard_no() + "  费率：" + card.getSubsFee() + "%");
			} else if (Double.valueOf(card.getHbSubsFee()) == 0) {
				// A zero hb fee beside a positive normal fee also shows free.
				hintTextView.setText("尾号：" + card.getCard_no() + "  费率：" + "免费");
			}
		}

	}

	private void showMessageDialog(String title, SpannableString text, boolean isBack) {
		// Passes no action, so the ok button keeps whatever listener an earlier call gave it.
		showMessageDialogWithAction(title, text, isBack, null);
	}

	void showMessageDialogWithAction(String title, SpannableString text, boolean isBack,
			OnClickListener action) {
		if (this.isFinishing())
			return;
		// One dialog and one messageView are shared across calls; only the title, the text and,
		// when given, the ok listener change.
		if (messageDialog == null) {
			messageDialog = new AlertDialog.Builder(this).create();
			messageDialog.setView(messageView, 0, 0, 0, 0);
			messageDialog.setCanceledOnTouchOutside(false);
		}
		TextView tvTitle = (TextView) messageView.findViewById(R.id.tv_message_title);
		tvTitle.setText(title);
		// 消息内容
		TextView tvHint = (TextView) messageView.findViewById(R.id.dialog_content);
		tvHint.setText(text);

		Button okButton = (Button) messageView.findViewById(R.id.tv_ok);
		if (action != null) {
			okButton.setOnClickListener(action);
		}
		if (!messageDialog.isShowing())
			messageDialog.show();
	}

	private void showForgotPasswordDialog(String message) {
		// The cancel button and the recover-password button each get their own listener, and
		// PopupDismissListener handles dismissal.
		showPopupDialog("取消", "找回密码", message, new WealthBuyMoreDismissClickListener(this),
				new WealthBuyMoreVendorClickListener(this), false, false, true, new PopupDismissListener(this));
	}

	// 密码错误时提示重新输入或找回密码
	private void showRetryPasswordDialog(String message, final PayResponse response) {
		// The retry listener receives the failing response; the other button's listener is the
		// vendor password-change one.
		showPopupDialog("重新输入", "忘记密码", message, new PayConfirmClickListener(this, response),
				new ChangeVendorPwdMoreClickListener(this), false, false, true, new MorePopupDismissListener(this));
	}

	// 重新创建安全组件并开始扫描
	final void startSecurityScan() {
		// Same reset as initSecurityHelper, but flags are fixed at 5 whatever the test mode, and
		// results go to BindCardSpsCallback.
		if (securityHelper != null) {
			securityHelper.stop();
			securityHelper = null;
		}

		securityHelper = SpsControllerImpl.getInstance(this);

		RotatingProgressBar progressBar = new RotatingProgressBar(this);
		securityHelper.setScanFlags(5);
		// Clearing first keeps callbacks left on the controller by earlier scans from also firing.
		securityHelper.clearCallbacks();
		securityHelper.setDeepScan(true);
		securityHelper.addCallback(progressBar);
		securityHelper.scan(new BindCardSpsCallback(this), 7);

	}

	/**
	 * 装载之前检测到的威胁信息
	 * 
	 * @param threatGroups
	 *            按应用分组的威胁列表
	 */
	boolean buildThreatList(List threatGroups) {
		// Returns false, leaving threats untouched, for null or empty input.
		if (threatGroups == null || threatGroups.isEmpty()) {
			return false;
		}
		// threats is replaced, not appended to, on each non-empty call.
		threats = new ArrayList<ThreatInfo>();
		for (ThreatGroup itemGroup : (List<ThreatGroup>) threatGroups) {
			// listIndex only records whether the group's first threat has been taken.
			int listIndex = 0;
			ThreatInfo infoPerGroup = new ThreatInfo();
			infoPerGroup.setFromPackageName(itemGroup.getPackageName());

			for (ThreatInfo2 itemInfo : (List<ThreatInfo2>) itemGroup.getThreatList()) {
				// The first threat supplies type, summary, level and detail; later ones only
				// append their description on new lines. Descriptions A, B and C give detail
				// "A\nB\nC" with A's level.
				if (listIndex == 0) {
					infoPerGroup.setFromSafeType(itemInfo.fromSafeType());
					infoPerGroup.setSummary(itemInfo.getSummary());
					infoPerGroup.setSecurityLevel(itemInfo.getSecurityLevel());
					infoPerGroup.setDetail(itemInfo.getDescription());
					listIndex++;
				} else {
					infoPerGroup.setDetail(infoPerGroup.getDetail() + "\n" + itemInfo.getDescription());
				}
			}
			// A group is kept only when that first threat's level is 3 or more.
			if (infoPerGroup.getSecurityLevel() >= 3) {
				threats.add(infoPerGroup);

			}
		}
		// Returns true only if at least one group qualified.
		if (threats == null || threats.isEmpty()) {
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		// Ok and cancel in the threat dialog both only dismiss it.
		if (view.getId() == R.id.bt_ok_for_notice || view.getId() == R.id.bt_cancel_for_notice) {
			if (threatDialog != null && threatDialog.isShowing()) {
				threatDialog.dismiss();
			}
		} else
		if (view.getId() == backView.getId()) {
			onBackPressed();
		} else
			// 点击选卡区域且有银行卡列表
			if (view == cardSelectLayout && vendorInfo.getList() != null) {
				// 转向选卡的activity
				Intent intent = new Intent(this, BindCardListActivity.class);
				// The cards are copied into an ArrayList because putParcelableArrayListExtra takes
				// an ArrayList.
				ArrayList<Card> cardList = new ArrayList<Card>();
				cardList.addAll(vendorInfo.getList());
				intent.putParcelableArrayListExtra("cardlist", cardList);
				intent.putExtra("allow_open", vendorInfo.getAllow_open());
				intent.putExtra("store", store);
				// Request code 1 is matched in onActivityResult.
				startActivityForResult(intent, 1);
			} else
				// 购买按钮
				if (view == buyButton) {
					// A null selectedCard means no card loaded for this fund, so buying is refused
					// with a toast.
					if (selectedCard == null) {
						Toast.makeText(getApplicationContext(), "您没有开户", Toast.LENGTH_SHORT).show();
					} else {
						// 要选赎回方式
						if (!redeemRadioOne.isChecked() && !redeemRadioTwo.isChecked()) {
							// Checked before amount validation, so a missing redemption mode is
							// reported first; redeemError lets the next radio click clear it.
							errorText.setVisibility(View.VISIBLE);
							errorText.setText("请选择到期赎回方式");
							redeemError = true;
						} else {
							// 购买金额的验证
							validateAndPay();
						}
					}
				} else
					if (view == redeemRadioOne || view == redeemRadioTwo) {
						// Only an error set by the missing-mode check is cleared here; amount
						// errors stay visible.
						if (redeemError) {
							errorText.setText("");
							errorText.setVisibility(View.GONE);
							redeemError = false;
						}
						if (view == redeemRadioOne) {
							if (redeemType == 1) {
								redeemTipText.setVisibility(View.INVISIBLE);
							} else if (redeemType == 0) {
								redeemTipText.setText(redeemTip);
								redeemTipText.setVisibility(View.VISIBLE);
							}
						} else {
							if (redeemType == 0) {
								redeemTipText.setVisibility(View.INVISIBLE);
							} else if (redeemType == 1) {
								redeemTipText.setText(redeemTip);
								redeemTipText.setVisibility(View.VISIBLE);
							}
						}

					}

	}

	/**
	 * Entries with safe type 8 get a virus prefix; the dialog is then opened through
	 * showThreatDialog, whose adapter reads threats directly.
	 */
	final void showThreatList() {
		CharSequence[] items = new CharSequence[this.threats.size()];
		for (int i = 0; i < this.threats.size(); i++) {
			if (this.threats.get(i).getFromSafeType() == 8) {
				items[i] = "病毒 " + this.threats.get(i).getSummary();
			} else {
				items[i] = this.threats.get(i).getSummary();
			}
		}
		showThreatDialog(this);
	}

	/**
	 * 获取购买信息
	 */
	private void loadBuyInfo() {
		// At most one bind-card request is sent; later calls, such as from hideOverlay, send
		// nothing while fundInfoRequest is set, and onDestroy cancels and clears it.
		if (fundInfoRequest == null) {
			showLoadingProgress("正在获取购买信息...", this);
			fundInfoRequest = new FundBindCardListRequest(fundCode);
			fundInfoRequest.StartRequest(new FundBindCardCallback(this));
		}

	}

	int countdownSeconds = 60;
	// 获取验证码的请求
	GetCodeRequest smsCodeRequest;

	/**
	 * 发起一个获取验证码的请求
	 */
	void requestSmsCode(String phone) {
		// 显示等待的框
		showLoadingProgress("正在获取验证码...", new NoOpClickListener2(this));
		// The resend button is disabled and relabelled only while the pay dialog is showing.
		if (payDialog != null && payDialog.isShowing()) {
			TextView resetSms = (TextView) payDialogView.findViewById(R.id.send_code_button);
			resetSms.setEnabled(false);
			resetSms.setText("正在获取验证码...");
		}
		// The request is built with an empty string, and SendCodeCallback receives this activity
		// to handle the reply.
		smsCodeRequest = new GetCodeRequest("");
		smsCodeRequest.StartRequest(new SendCodeCallback(this));
	}

	// 购买请求的时间开销 ms
	long requestElapsed = 0l;
	// 购买(支付)请求发送
	PayRequest payRequest;
	// 用于标记支付请求
	private long payRequestSeq = 0l;
	// 此次购买提交的订单号
	String orderNo;

	/**
	 * Needs an orderNo, does nothing while payRequest is non-null, and needs a selected card. The
	 * password is RSA-encrypted first; if encryption throws, nothing is sent and no message is
	 * shown.
	 */
	void submitPayment(String encryptedPassword, String smsCode) {
		if (!StringUtils.isEmpty(orderNo)) {
			if (payRequest != null) {
				LogUtil.verbose("VSFinanceHttp", "return");
			} else {
				if (selectedCard == null) {
					Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
				} else {
					try {
						// 加密
						encryptedPassword = rsaUtil.encryptString(encryptedPassword);
					} catch (Exception e) {
						return;// 如果失败则退出
					}
					com.baidu.mobstat.e.a(WealthBuyMoreActivity.this, "querenzhifu", "支付-购买支付");
					if (payRequest != null) {
						LogUtil.verbose("VSFinanceHttp", "return");
					} else {
						// 设置访问超时为62秒
						HttpClientWrapper.DEFAULT_TIMEOUT = 62 * 1000;
						payRequest = new PayRequest(encryptedPassword, smsCode, orderNo);
						// The sequence is incremented before use, so the first request carries "1"
						// to its callback.
						payRequestSeq++;
						// 显示等待
						showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...", false, null, new BuyMoreCancelListener(this));
						// 发送请求
						payRequest.StartRequest(new PayRequestCallback2(this, payRequestSeq + ""));
					}
				}
			}
		}
	}

	void handlePayResponse(PayResponse response) {
		// An empty result only hides the progress and shows a failure toast; the pay dialog stays
		// as it is.
		if (StringUtils.isEmpty(response.getResult())) {
			dismissLoadingProgress();
			// 交易失败，请重试。
			Toast.makeText(getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();

		} else
			if (response.getResult().equals("0")) {
				dismissLoadingProgress();
				if (payDialog != null && payDialog.isShowing()) {
					payDialog.dismiss();
				}
				// Result "0" is success: the success screen gets the amount, dates, message and
				// phone.
				Intent intent = new Intent(this, PaySuccessActivity.class);
				// 标记此次交易成功
				intent.putExtra("result", true);
				intent.putExtra("amount", response.getAmount());
				intent.putExtra("op_date", response.getOp_date());
				Bundle bundle = new Bundle();
				bundle.putStringArray("confirm_date", response.getConfirm_date());
				intent.putExtra("bundle", bundle);
				intent.putExtra("message", response.getMessage());
				intent.putExtra("phone", response.getPhone());
				startActivity(intent);
				// The refresh flag is set on the same bundle that sendOperation then receives.
				bundle.putBoolean("assertNeedRefresh", true);
				// 发广播刷新界面
				sendOperation(bundle);
				finish();
			} else
				if (response.getResult().equals("2")) {
					// Result "2" keeps the dialog open and shows the message both as a toast and
					// in its error label so the user can re-enter.
					dismissLoadingProgress();
					if (payDialog != null && payDialog.isShowing()) {
						dismissLoadingProgress();
						Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
						TextView errorMessage = (TextView) payDialogView.findViewById(R.id.tv_safe_password_error);

						errorMessage.setVisibility(View.VISIBLE);
						errorMessage.setText(response.getMsg());
					}
				} else
					if (response.getResult().equals("3")) {
						// Result "3" is a password error. The lock dialog shows when all_error_num
						// exceeds its limit; otherwise a retry is offered while dr_error_num is
						// below its own limit. With a limit of 5 and 3 errors, 2 tries remain; at
						// 5 errors the lock dialog shows.
						dismissLoadingProgress();
						if (payDialog != null && payDialog.isShowing()) {
							payDialog.dismiss();
						}
						if (response.getAll_error_num() > response.getAll_error_num_limit()) {
							// 全局错误锁定
							showForgotPasswordDialog("支付密码已被锁定，建议您找回密码");
						} else
							if (response.getDr_error_num_limit() > response.getDr_error_num()) {
								// 密码认证错误几次还可以重新输入
								showRetryPasswordDialog("支付密码错误，您还可以输入"
										+ (response.getDr_error_num_limit() - response.getDr_error_num()) + "次",
										response);
							} else {
								// 交易密码已经超过限制，只能找回
								showForgotPasswordDialog("支付密码已被锁定，建议您找回密码");
							}
					} else
						if (response.getResult().equals("4")) {
							dismissLoadingProgress();
							if (payDialog != null && payDialog.isShowing()) {
								payDialog.dismiss();
							}
							// Result "4" closes the flow on the failure screen.
							Intent intent = new Intent(this, PayFailActivity.class);
							intent.putExtra("message", response.getMessage());
							intent.putExtra("phone", response.getPhone());
							startActivity(intent);
							finish();
						} else
							if (response.getResult().equals("1")) {
								// 关闭进度框
								dismissLoadingProgress();
								if (payDialog != null && payDialog.isShowing()) {
									payDialog.dismiss();
								}
								// 将金额标注成蓝色
								String message = response.getMessage();
								SpannableString spStr = new SpannableString(message);
								spStr.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 255)), message.length()
										- response.getAppAmt().length(), message.length(),
										Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
								showMessageDialog("购买金额小于起购金额", spStr, false);
							} else
								if (response.getResult().equals("6")) {
									// 轮询购买状态
									AppRuntime.mainHandler.postDelayed(new PayResponsePollRunnable(this, response), 3000);
								} else
									if (response.getResult().equals("5")) {
										// 等待
										dismissLoadingProgress();
										// Result "5" only toasts; the pay dialog stays open.
										Toast.makeText(getApplicationContext(), response.getMessage(),
												Toast.LENGTH_SHORT).show();
									} else {
										// Result "6" and any unknown result are both revisited
										// after 3 s, through PayResponsePollRunnable and
										// PayResponseRetryRunnable respectively.
										AppRuntime.mainHandler.postDelayed(new PayResponseRetryRunnable(this, response), 3000);
									}

	}

	// 追加提交的请求
	MakeOrderRequest makeOrderRequest;

	/**
	 * Creates the order once: nothing happens while makeOrderRequest exists or orderNo is set. The
	 * redeem flag is "1" for radio one and "0" otherwise. The request takes the vendorId field,
	 * while the parameter and protocolId go only to the callback.
	 */
	final void makeOrder(String protocolId, String vendorId) {
		if (selectedCard == null) {
			Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
		} else
			if (makeOrderRequest == null && StringUtils.isEmpty(orderNo)) {
				String redeem_remit = "0";
				if (redeemRadioOne.isChecked()) {
					redeem_remit = "1";
				} else if (redeemRadioTwo.isChecked()) {
					redeem_remit = "0";
				}
				makeOrderRequest = new MakeOrderRequest(fundCode, selectedCard.getUvb_id(), this.vendorId,
						amountInput.getText().toString(), redeem_remit, false);
				// 显示等待视窗
				showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...", false, null, new OrderCancelListener(this));
				makeOrderRequest.StartRequest(new MakeOrderCallback2(this, protocolId, vendorId));
			}
	}

	void handleMakeOrderResponse(MakeOrderResponse response) {
		if (StringUtils.isEmpty(response.getResult())) {
			// 关闭进度框
			dismissLoadingProgress();
			// 交易失败，请重试。
			Toast.makeText(getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
		} else {
			// Success keeps the first order number only; a later response never overwrites it.
			if (response.getResult().equals("0") && !StringUtils.isEmpty(response.getOrder_no())) {
				// 成功
				if (StringUtils.isEmpty(orderNo)) {
					orderNo = response.getOrder_no();
				}
			} else
				if (response.getResult().equals("1")) {
					// 关闭进度框
					dismissLoadingProgress();
					if (payDialog != null && payDialog.isShowing()) {
						payDialog.dismiss();
					}
					// 将金额标注成蓝色
					String message = response.getMsg();
					SpannableString spStr = new SpannableString(message);
					// Same blue-amount colouring as in handlePayResponse, here on getMsg, which
					// must end with appAmt.
					spStr.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 255)), message.length()
							- response.getAppAmt().length(), message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					// 弹出输入错误信息的框
					showMessageDialog("购买金额小于起购金额", spStr, false);
				} else
					if (response.getResult().equals("5")) {
						// 等待
						dismissLoadingProgress();
						// Result "5" only toasts; any other unmatched result does nothing at all.
						Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
					}
		}
	}

	// 用于标记订单查询
	long orderRequestSeq = 0;
	// 拉取订单最终状态的请求发送
	OrderRequest orderRequest;
	OrderResponse orderResponse;
	// 页面是否已销毁
	private boolean destroyed = false;

	// 加密用的对象
	private RSAUtil rsaUtil = new RSAUtil();

	/**
	 * 查询订单的最终状态
	 * 
	 * @param orderNo
	 *            订单号
	 */
	void queryOrder(final String orderNo) {
		if (destroyed) {
			return;
		}
		// Once requestElapsed reaches 62000 ms polling stops, and a popup with
		// BuyMoreDialogFinishListener tells the user to check the trade record.
		if (requestElapsed >= 62 * 1000) {
			dismissLoadingProgress();
			// 统计交易超时
			com.baidu.mobstat.e.a(WealthBuyMoreActivity.this, "jiaoyichaoshi", "交易超时");
			showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false, new BuyMoreDialogFinishListener(this));

		} else {
			long requestStart = System.currentTimeMillis();
			// Any earlier query is cancelled so only one is in flight; the new sequence and start
			// time go to the callback.
			if (orderRequest != null) {
				orderRequest.breakHttpTask();
				orderRequest = null;
			}
			orderRequestSeq++;
			orderRequest = new OrderRequest(orderNo);
			orderRequest.StartRequest(new OrderQueryCallback(this, orderRequestSeq + "", requestStart, orderNo));
		}

	}

	void handleOrderResponse(OrderResponse response) {
		if (response == null || StringUtils.isEmpty(response.getResult())) {
			// A null or empty response is retried after 3 s, and the possibly null response is
			// passed along.
			AppRuntime.mainHandler.postDelayed(new OrderPollRunnable2(this, response), 3000);
		} else {
			// Results "0" and "2" open PayFailActivity with result set to true plus amount, date,
			// message and phone, then close.
			if (response.getResult().equals("0") || response.getResult().equals("2")) {
				// 关闭进度框
				dismissLoadingProgress();
				if (payDialog != null && payDialog.isShowing()) {
					payDialog.dismiss();
				}
				Intent intent = new Intent(this, PayFailActivity.class);
				// 标记此次交易成功
				intent.putExtra("result", true);
				intent.putExtra("amount", response.getAmount());
				intent.putExtra("op_date", response.getOp_date());
				intent.putExtra("message", response.getMessage());
				intent.putExtra("phone", response.getPhone());
				startActivity(intent);
				finish();
			} else
				if (response.getResult().equals("11")) {
					// 失败
					// 关闭进度框
					dismissLoadingProgress();
					if (payDialog != null && payDialog.isShowing()) {
						payDialog.dismiss();
					}
					// Result "11" opens the failure screen with only message and phone.
					Intent intent = new Intent(this, PayFailActivity.class);
					intent.putExtra("message", response.getMessage());
					intent.putExtra("phone", response.getPhone());
					startActivity(intent);
					finish();
				} else
					if (response.getResult().equals("4") || response.getResult().equals("5")) {
						// 等待
						AppRuntime.mainHandler.postDelayed(new OrderRetryRunnable(this, response), 3000);
					} else {
						// UNKNOW
						AppRuntime.mainHandler.postDelayed(new OrderDelayRunnable(this, response), 3000);
					}
		}
	}

	// 判断输入框触摸位置，隐藏输入框
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 按下的时候
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Only ACTION_DOWN is checked; a touch outside the focused EditText posts a runnable
			// 50 ms later.
			View v = getCurrentFocus();
			if (isTouchOutside(v, ev)) {
				// 延时50ms执行
				AppRuntime.mainHandler.postDelayed(new HideMoreInputDialogRunnable(this), 50);
			}
		}
		// The event is always passed on, so hiding the input never consumes the touch.
		return super.dispatchTouchEvent(ev);
	}

	boolean isTouchOutside(View v, MotionEvent ev) {
		boolean isOutSide = true;
		// 如果是输入框
		if (v instanceof EditText && null != v) {
			EditText input = (EditText) v;
			final int XY[] = { 0, 0 };
			input.getLocationInWindow(XY);
			// Bounds come from getLocationInWindow and are compared strictly with the event's x
			// and y, so edges count as outside. A field at left 100 with width 200 treats x 150 as
			// inside and x 100 or 300 as outside.
			int left = XY[0];
			int top = XY[1];
			int height = input.getHeight();
			int width = input.getWidth();
			int right = left + width;
			int bottom = top + height;
			// 判断触摸点是否在输入框区间
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
				// 触摸点在输入框区间
				isOutSide = false;
			} else {
				isOutSide = true;
			}
		} else {
			isOutSide = true;
		}
		return isOutSide;
	}

	// 显示威胁的详细dialog
	@SuppressLint("InflateParams")
	public void showThreatDialog(final Activity context) {
		// The view and the dialog are each built once and reused.
		if (threatDialogView == null) {
			threatDialogView = LayoutInflater.from(this).inflate(R.layout.sn_threat_layout, null);
		}
		if (threatDialog == null) {
			// When the activity is finishing and no dialog exists yet, nothing is shown.
			if (this.isFinishing())
				return;
			threatDialog = new AlertDialog.Builder(this).create();
			threatDialog.setView(threatDialogView, 0, 0, 0, 0);
		}
		Button ok = (Button) threatDialogView.findViewById(R.id.bt_ok_for_notice);
		Button cancel = (Button) threatDialogView.findViewById(R.id.bt_cancel_for_notice);
		ListView threatListView = (ListView) threatDialogView.findViewById(R.id.dialog_content);
		if (null != threats) {
			// A new adapter over the current threats list is set on every call.
			ThreatListAdapter adapter = new ThreatListAdapter(this, this.threats);
			threatListView.setAdapter(adapter);
			threatListView.setOnItemClickListener(new WealthBuyMoreItemClickListener(this));
			ok.setOnClickListener(this);
			cancel.setOnClickListener(this);
			// Back cannot dismiss it; ok and cancel both reach onClick, which dismisses it.
			threatDialog.setCancelable(false);
			threatDialog.show();
		}
	}
}
