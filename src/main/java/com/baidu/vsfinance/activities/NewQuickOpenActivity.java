/*
 * Runs a bank-card binding screen with quick-verify steps. It reads the user and card details from
 * the intent, shows them, and takes a mobile number and an SMS code. "Get code" checks the number,
 * stores it in inputMobile and sends a ShortCutApplyRequest with the card number and mobile
 * encrypted by RSAUtil. handleCodeResponse reads codeResponse and either shows an error, runs the
 * resend countdown, or opens BindCardResultActivity. "Submit" needs a codeResponse and sends a
 * ShortCutVerifyRequest carrying its task id and the typed code, and handleApplyResponse maps the
 * result onto the result screen. The card-tip links start a separate verification through
 * HBBindCardUtil, and onDestroy cancels the countdown and both requests.
 */
package com.baidu.vsfinance.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.ShortCutApplyRequest;
import com.baidu.vsfinance.requests.ShortCutVerifyRequest;
import com.baidu.vsfinance.response.QuickCodeResponse;
import com.baidu.vsfinance.response.QuickResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;
import com.evlavo.thirdtrade.common.HBBindCardUtil;
import com.evlavo.thirdtrade.common.InputParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewQuickOpenActivity extends BaseActivity implements
		View.OnClickListener 
{
	private TextView nameView;
	private TextView idNoView;
	private TextView bankNameView;
	private TextView cardNoView;
	private TextView noticeView;
	private ImageView logoView;

	private EditText mobileEdit;
	private EditText codeEdit;
	private String isBank;
	Button getCodeButton;
	private Button submitButton;
	private String applyId;
	private String userId;
	private String mobile;
	private String inputMobile;
	private String cardNo;
	private String bankCode;
	private String logoUrl;
	private String userName;
	private String idNo;
	private String bankName;
	private String provinceId;
	private String cityId;
	private String vendorId;

	TextView mobileErrorView;
	TextView applyErrorView;
	ShortCutVerifyRequest bindApplyRequest;
	ShortCutApplyRequest sendCodeRequest;
	QuickResponse quickResponse;
	QuickCodeResponse codeResponse;
	/**
	 * Encrypts the card number and the typed mobile before they are passed to either request.
	 */
	private RSAUtil rsaUtil = new RSAUtil();
	/**
	 * Seconds left before a new code can be requested. handleCodeResponse takes one off on each
	 * pass through result "1".
	 */
	int countdown = 60;
	/**
	 * One watcher instance is attached to both the mobile and the code fields.
	 */
	private InputWatcher inputWatcher = new InputWatcher( this );

	private TextView cardTipLeft;

	private TextView cardTipRight;

	/**
	 * readIntentExtras must run before initStatusBar, because initStatusBar copies those values
	 * into the views.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) 
	{

		super.onCreate( savedInstanceState );
		
		this.setContentView( R.layout.activity_quick_open_new );
		readIntentExtras();
		initStatusBar();
		initTitleBar();
	}

	private void initTitleBar() {
		this.showTitleText("绑卡");
		
		this.setTitleBackgroundColor(Color.rgb(2,22,46));
		this.getLeftButton().setImageResource(R.drawable.material_back);
		this.getLeftButton().setOnClickListener(this);
		this.getRightTextButton().setVisibility(View.VISIBLE);
		this.getRightTextButton().setText("关闭");
		this.getRightTextButton().setOnClickListener(this);
		
	}

	/**
	 * The two card-tip links appear only when is_bank is "1". The mobile field is prefilled only
	 * when the intent supplied a number.
	 */
	private void initStatusBar() 
	{
		nameView = (TextView)findViewById( R.id.user_name );
		idNoView = (TextView)findViewById( R.id.user_id );
		cardNoView = (TextView)findViewById( R.id.user_card );
		bankNameView = (TextView)findViewById( R.id.user_bank);
		logoView = (ImageView)findViewById( R.id.img_user_logo );
		mobileEdit = (EditText)findViewById( R.id.mobile );
		getCodeButton = (Button) findViewById( R.id.get_sms );
		codeEdit = (EditText)findViewById( R.id.sms_code );
		submitButton = (Button)findViewById( R.id.submit_btn );
		cardTipLeft = (TextView) findViewById( R.id.whatscard );
		noticeView = (TextView) findViewById( R.id.bindcard_notice );
		cardTipRight = (TextView) findViewById( R.id.phoneNumber );
		applyErrorView = (TextView) findViewById( R.id.apply_error );
		mobileErrorView = (TextView) findViewById( R.id.mobile_error );

		nameView.setText(userName);
		idNoView.setText(idNo);
		cardNoView.setText(cardNo);
		bankNameView.setText(bankName);
		AppRuntime.imageLoader.displayImage( logoUrl, logoView );
		mobileEdit.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cardTipRight.setOnClickListener(this);
		cardTipLeft.setOnClickListener(this);
		mobileEdit.addTextChangedListener(inputWatcher);
		codeEdit.addTextChangedListener(inputWatcher);
		mobileEdit.setHint("请输入银行预留手机号码");

		if(!StringUtils.isEmpty(isBank)&&isBank.equals("1")){
			cardTipLeft.setVisibility(View.VISIBLE);
			cardTipRight.setVisibility(View.VISIBLE);
		}

		if(!StringUtils.isEmpty(mobile)) {
			mobileEdit.setText(mobile);
		}

		this.showNoticeText();
	}

	/**
	 * Characters 4 to 7 (end index 8 is exclusive) get bold, a dark colour and a size 2 px larger
	 * than the view's text. For example, a 42 px text size gives 44 px.
	 */
	private void showNoticeText(){
		SpannableString sp = new SpannableString("请输入您银行预留的手机号，通过短信验证码绑定。");
		sp.setSpan(new StyleSpan(Typeface.BOLD), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), 4, 8,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		int size = (int) (noticeView.getTextSize() + 2);
		sp.setSpan(new AbsoluteSizeSpan(size), 4, 8,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		noticeView.setText(sp);
	}

	/**
	 * Enabled only when the intent's mobile is non-empty and the trimmed code field is non-empty.
	 * What is typed into the mobile field is not checked here.
	 */
	final void updateSubmitEnabled() {

		if ( StringUtils.isEmpty(mobile) || StringUtils.isEmpty(codeEdit.getText().toString().trim()))
			submitButton.setEnabled( false );
		else
			submitButton.setEnabled( true );
	}

	/**
	 * Any extra the caller did not supply is left null.
	 */
	private void readIntentExtras() {

		mobile = this.getIntent().getStringExtra("mobile");
		cardNo = this.getIntent().getStringExtra("cardNo");
		userName = this.getIntent().getStringExtra("name");
		idNo = this.getIntent().getStringExtra("idNo");
		bankName = this.getIntent().getStringExtra("bankName");
		applyId = this.getIntent().getStringExtra("apply_id");
		provinceId = this.getIntent().getStringExtra("provinceId");
		cityId = this.getIntent().getStringExtra("cityId");
		logoUrl = this.getIntent().getStringExtra("logoUrl");
		vendorId = this.getIntent().getStringExtra("vendor_id");
		bankCode = this.getIntent().getStringExtra("bankCode");
		userId = this.getIntent().getStringExtra("userId");
		isBank = this.getIntent().getStringExtra("is_bank");
	}

	private void showCancelDialog() 
	{
		this.showPopupDialog( "取消", "确定", "您是否要取消绑卡", new QuickOpenDismissListener( this ), new QuickOpenExitListener( this ), false, false, true );
	}

	/**
	 * An empty number, or one that fails isMobileNumber, shows the error and stops. Otherwise the
	 * number is saved to inputMobile, which both requests use. The button is disabled until
	 * handleCodeResponse enables it again.
	 */
	private void requestVerifyCode() 
	{
		if(StringUtils.isEmpty(mobileEdit.getText().toString())){
			mobileErrorView.setVisibility(View.VISIBLE);
			mobileErrorView.setText("请输入正确的手机号");
			return ;
		}
		if(!StringUtils.isEmpty(mobileEdit.getText().toString()) && !StringUtils.isMobileNumber(mobileEdit.getText().toString())) {
			mobileErrorView.setVisibility(View.VISIBLE);
			mobileErrorView.setText("请输入正确的手机号");
			return ;
		}
		if(!StringUtils.isEmpty(mobileEdit.getText().toString())){
			inputMobile = mobileEdit.getText().toString();
		}
		mobileErrorView.setVisibility(View.INVISIBLE);
		getCodeButton.setEnabled(false);
		getCodeButton.setText("正在获取验证码");
		sendBindCodeRequest();
	}

	@Override
	public void onClick( View v ) 
	{
		switch (v.getId()) 
		{
		case R.id.right_text_btn:
			showCancelDialog();
			break;

		case R.id.left_btn:
			finish();
			break;

		case R.id.get_sms:
			applyErrorView.setVisibility(View.INVISIBLE);
			requestVerifyCode();
			break;

		case R.id.submit_btn:
			mobileErrorView.setVisibility(View.INVISIBLE);
			applyErrorView.setVisibility(View.INVISIBLE);
			submitBindApply();
			break;

		// Both card-tip links clear the error lines and open the external verification flow.
		case R.id.whatscard:
		case R.id.phoneNumber:
			mobileErrorView.setVisibility(View.INVISIBLE);
			applyErrorView.setVisibility(View.INVISIBLE);
			openBindCardVerify();	
			break;

		default:

		}
	}

	/**
	 * Builds InputParams from the intent data. The same timestamp, in the "yyyy-MM-dd HH:mm:ss"
	 * pattern, goes in twice. extern is "partner" followed by userId, so userId "123" gives
	 * "partner123". Nothing is sent when the intent gave no mobile.
	 */
	private void openBindCardVerify(){
		HBBindCardUtil.init(getBaseContext());

		String token = applyId;
		String extern = "partner"+userId;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeStamp = df.format(new Date());
		String ip = "0.0.0.0";
		String bankAcctList = "bd001";
		String timeOut = "30";
		String idCard = idNo;
		String name = userName;
		String bankAcct = cardNo;
		String phId = bankCode;
		String bankName = this.bankName;
		String mobileNo = this.mobile;
		String orderNo = "";
		String orderDesc = "";
		String cost = "";
		if(StringUtils.isEmpty(this.mobile)){
			Toast.makeText(this.getApplicationContext(), "绑卡手机号码有误，请返回绑卡页面重试", Toast.LENGTH_SHORT).show();
			return ;
		}
		InputParams inputParams = new InputParams(token,extern,ip,timeStamp,bankAcctList,"0",
				idCard,name,bankAcct,phId,bankName,mobileNo,timeStamp,timeOut,orderNo,orderDesc,cost);
		String uiCode = String.valueOf(1);
		inputParams.setUiCode(uiCode);
		HBBindCardUtil.veriyCard(NewQuickOpenActivity.this, inputParams, false);
	}

	/**
	 * Returns true only for an EditText when the touch point is not strictly inside its window
	 * bounds. For a field at left 100 with width 300, x = 250 counts as inside, while x = 100 or x
	 * = 400 counts as outside.
	 */
	public boolean isOutsideEditText(View v, MotionEvent ev) {
		boolean res = false;
		if (v != null && v instanceof EditText) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top
					+ v.getHeight(), right = left + v.getWidth();
			if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom)) {
				// 点击的是输入框以外的区域
				res = true;
			}
		}
		return res;

	}

	/**
	 * Y positions of the last down and up events, used to tell a tap from a scroll.
	 */
	float downY = 0, upY = 0;

	/**
	 * On release, a vertical travel of under 80 px (0.25 × travel < 20) counts as a tap. Down at
	 * 500 and up at 560 gives 15, a tap; up at 600 gives 25, a scroll, which resets both
	 * positions. A tap outside the focused field hides the soft keyboard. All other events go to
	 * the window first and reach the activity's own dispatch only if the window does not consume
	 * them.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			upY = ev.getY();
			// 近似点击（非滑动）时，点在输入框外则收起软键盘
			if ((Math.abs(upY-downY) * 0.25f ) < 20.0f) {
				View v = getCurrentFocus();
				if (isOutsideEditText(v, ev)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
				return super.dispatchTouchEvent(ev);
			}else {
				upY = 0;
				downY = 0;
			}
			break;
			default:
				break;
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Removes any pending countdown tick and cancels both requests so no callback arrives after
	 * destroy.
	 */
	@Override
	protected void onDestroy() 
	{

		super.onDestroy();
		if ( countdownRunnable != null ) 
		{
			AppRuntime.mainHandler.removeCallbacks( countdownRunnable );
			countdownRunnable = null;
		}
		if ( bindApplyRequest != null )
		{
			bindApplyRequest.breakHttpTask();
			bindApplyRequest = null;
		}

		if ( sendCodeRequest != null ) 
		{
			sendCodeRequest.breakHttpTask();
			sendCodeRequest = null;
		}

	}
	
	/**
	 * Posted to the main handler one second after each countdown step.
	 */
	Runnable countdownRunnable = new ResendCodeTimer(this);

	/**
	 * An empty result, or any code other than "0" or "1", enables the button again and shows the
	 * server message or a default one. "0" opens the success screen. "1" counts down: 60 becomes
	 * 59, the button shows "59秒后重新获取" and the timer is posted 1000 ms later. When the count
	 * reaches 0, the button is enabled again.
	 */
	final void handleCodeResponse() 
	{
		if ( codeResponse != null ) 
		{
			if ( StringUtils.isEmpty( codeResponse.getResult() ) )
            {
				getCodeButton.setEnabled(true);
				getCodeButton.setText("获取验证码");
				if ( StringUtils.isEmpty( codeResponse.getMessage() ) )
					codeResponse.setMessage( "验证码获取失败，请重试" );
				mobileErrorView.setVisibility( View.VISIBLE );
				mobileErrorView.setText( codeResponse.getMessage() );
            } 
			else {
				Intent intent = new Intent( this, BindCardResultActivity.class );
				if ( codeResponse.getResult().equals( "0" ) ) 
				{
					if ( !StringUtils.isEmpty( codeResponse.getPhone() ) ) 
					{
						intent.putExtra( "hasQuestion", true );
						intent.putExtra( "mobile", codeResponse.getPhone() );
					}
					intent.putExtra( "title", "绑卡申请成功" );
					intent.putExtra( "img_type", 1 );
					intent.putExtra( "reason", codeResponse.getMessage() );
					intent.putExtra("cardNo", cardNo);
					startActivity(intent);
				}
				else if ( codeResponse.getResult().equals( "1" ) ) 
				{
					countdown--;
					if ( countdown > 0 ) 
					{
						getCodeButton.setText( countdown + "秒后重新获取" );
						AppRuntime.mainHandler.postDelayed( countdownRunnable, 1000 );
					} 
					else
					{
						getCodeButton.setEnabled( true );
						getCodeButton.setText( "获取验证码" );
					}

				}
				else
				{
					getCodeButton.setEnabled(true);
					getCodeButton.setText("获取验证码");
					if ( StringUtils.isEmpty( codeResponse.getMessage() ) )
						codeResponse.setMessage( "验证码获取失败，请重试" );
					mobileErrorView.setVisibility( View.VISIBLE );
					mobileErrorView.setText( codeResponse.getMessage() );
				}

			}
		}
	}

	/**
	 * Does nothing while sendCodeRequest is set. An empty card number or an encryption failure
	 * shows an error and sends nothing.
	 */
	private void sendBindCodeRequest() 
	{
		if ( sendCodeRequest == null ) 
		{
				if ( StringUtils.isEmpty( cardNo) ) 
				{
					mobileErrorView.setVisibility(View.VISIBLE);
					mobileErrorView.setText("银行卡信息有误，请返回重新填写");
					return;
				} 
				else
					try
					{
						sendCodeRequest = new ShortCutApplyRequest(
								applyId, vendorId, bankCode, rsaUtil.encryptString( cardNo ),
								rsaUtil.encryptString( inputMobile ), provinceId, cityId );
					}
					catch ( Exception e ) 
					{
						Toast.makeText( this.getApplicationContext(), "银行卡信息有误，请返回重新填写", Toast.LENGTH_SHORT ).show();
						return;
				}

			sendCodeRequest.StartRequest( new QuickCodeCallback( this ) );
		}

	}
	
	/**
	 * Closes the screen only when the result equals "HB99995".
	 */
	@Override
	protected void onNotifiedCardInfo( Bundle result ) 
	{
		if ( result != null ) 
		{
			String res = result.getString( "result" );
			if ( res != null && res.equals( "HB99995" ) ) {
				finish();
			}
		}
	}

	@Override
	protected void onNotifiedCloseOpen() {
		finish();
	}


	/**
	 * Logs the result and closes the screen under the same rule as onNotifiedCardInfo.
	 */
	@Override
	protected void onNotifiedOpAction( Bundle result ) 
	{
		if ( result != null ) 
		{
			LogUtil.verbose( "notified_msg", result.getString( "result" ) );
			String res = result.getString( "result" );
			if ( res != null && res.equals( "HB99995" ) ) {
				finish();
			}
		}
	}

	/**
	 * An empty result shows "processing" (img_type 2), "0" shows success (1) with the card number,
	 * and "1" shows failure (3). In those three cases the phone is added only when present. Any
	 * other code still opens the result screen, with no extras. In every mapped case the reason
	 * comes from codeResponse's message.
	 */
	final void handleApplyResponse() 
	{
		if ( quickResponse != null ) 
		{
			Intent intent = new Intent( this, BindCardResultActivity.class );
			if ( StringUtils.isEmpty( quickResponse.getResult() ) )
			{
				if(!StringUtils.isEmpty(quickResponse.getPhone())){
					intent.putExtra( "hasQuestion", true );
					intent.putExtra( "mobile", quickResponse.getPhone() );
				}
				intent.putExtra( "title", "绑卡申请处理中" );
				intent.putExtra( "img_type", 2 );
				intent.putExtra( "reason", codeResponse.getMessage() );
			}
			else if ( quickResponse.getResult().equals( "0" ) ) 
			{
				if(!StringUtils.isEmpty(quickResponse.getPhone())){
					intent.putExtra( "hasQuestion", true );
					intent.putExtra( "mobile", quickResponse.getPhone() );
				}
				intent.putExtra( "title", "绑卡申请成功" );
				intent.putExtra( "img_type", 1 );
				intent.putExtra( "reason", codeResponse.getMessage() );
				intent.putExtra("cardNo", cardNo);
			}
			
			else if ( quickResponse.getResult().equals( "1" ) ) 
			{
				if(!StringUtils.isEmpty(quickResponse.getPhone())){
					intent.putExtra( "hasQuestion", true );
					intent.putExtra( "mobile", quickResponse.getPhone() );
				}
				intent.putExtra( "title", "绑卡申请失败" );
				intent.putExtra( "img_type", 3 );
				intent.putExtra( "reason", codeResponse.getMessage() );
			}
			
			
			startActivity( intent );
			
		}
	}

	/**
	 * Does nothing while bindApplyRequest is set. It needs a prior code response, because that
	 * response supplies the task id. The loading dialog is shown before the card and mobile checks
	 * run. If encryption fails, it returns without sending.
	 */
	private void submitBindApply() 
	{
		if ( bindApplyRequest == null ) 
		{
			if ( codeResponse == null )
			{
				applyErrorView.setVisibility( View.VISIBLE );
				applyErrorView.setText( "请先通过获取验证码，申请绑卡流程" );
				return;
			}
			this.showLoadingProgress( "正在提交绑卡申请...", null );
			if ( StringUtils.isEmpty( cardNo ) ) 
			{
				applyErrorView.setVisibility( View.VISIBLE );
				applyErrorView.setText( "银行卡信息有误，请返回重新填写" );
				return;
			}
			else if ( StringUtils.isEmpty( inputMobile) )
			{
				applyErrorView.setVisibility(View.VISIBLE);
				applyErrorView.setText("输入的手机号码有误，请重新输入");
				return;
			}
			
			else
				try 
				{
					bindApplyRequest = new ShortCutVerifyRequest(
							applyId, vendorId, bankCode, rsaUtil.encryptString( cardNo ),
							rsaUtil.encryptString( inputMobile ), codeResponse.getTask_id(),
							codeEdit.getText().toString() );
				} 
				catch ( Exception e ) 
				{
					return;
				}

			bindApplyRequest.StartRequest( new QuickBindCallback( this ) );
		}
	}
}
