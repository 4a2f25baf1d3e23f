/*
 * Runs the password step of account opening. Its title bar has a back button and a "close" button,
 * and characters 4–5 of the agreement text are shown bold black. The next button goes to
 * OpenAccountNextClickListener. A touch that lands outside the focused EditText schedules the
 * keyboard to hide. The screen finishes when a card-info or op-action notification carries result
 * "HB99995", or on a close-open notification.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;

public class SetupPaspActivity extends BaseActivity {

	
	EditText firstInput;
	EditText secondInput;
	TextView hintView;
	Button nextButton;
	
	String stateCode;
	String stateMessage;
	
	String vendorId;
	private TextView agreementText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_openaccount_setuppw);
		
		vendorId = getIntent().getStringExtra("vendor_id");

		
		initStatusBar();
		
		initTitleBar();
	}
	
	private void initTitleBar(){

		agreementText = (TextView) findViewById(R.id.agreement_text);
		
		String text = agreementText.getText().toString();
		text = text.trim();
		SpannableString msp = new SpannableString(text);
		// The end index 6 is exclusive, so indices 4 and 5 are styled; indices count from the
		// first non-space character because the text was trimmed, and it must be at least 6
		// characters long.
		msp.setSpan(new ForegroundColorSpan(Color.BLACK), 4, 6,  
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new StyleSpan(Typeface.BOLD), 4, 6,  
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		agreementText.setText(msp);

		
		firstInput = (EditText) findViewById(R.id.enter_password_0);
		secondInput = (EditText) findViewById(R.id.enter_password_1);
		hintView = (TextView) findViewById(R.id.error_frame_0);
		nextButton = (Button)findViewById(R.id.imv_right);
		nextButton.setOnClickListener(new OpenAccountNextClickListener(this));
	}
	
	
	/**
	 * Returns true when the view is null or not an EditText. Otherwise it compares the event
	 * position with the view's window bounds, using strict edges: with left 100 and width 200, x
	 * 150 is inside but x 100 is outside.
	 */
	public boolean isOutsideEditText(View view, MotionEvent event){
		boolean ret = false;
		if(view != null && view instanceof EditText){
			int[] leftTop = { 0, 0 };  
            //获取输入框当前的location位置  
            view.getLocationInWindow(leftTop); 
            int left = leftTop[0];  
            int top = leftTop[1];  
            int bottom = top + view.getHeight();  
            int right = left + view.getWidth();
            
			ret = !(event.getX() > left && event.getX() < right  
					&& event.getY() > top && event.getY() < bottom);
		}else{
			ret = true;
		}
		return ret;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				View v = getCurrentFocus();
				if(isOutsideEditText(v, ev)){
					// The hide runs 50 ms later on the main handler; v may be null here when
					// nothing has focus.
					AppRuntime.mainHandler.postDelayed(new HideInputRunnable4(this, v), 50);
				}
		}
		// The touch is never consumed by the keyboard check; it still goes to the window and then
		// onTouchEvent.
		return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);       
	}		
	
	private void initStatusBar(){
		showTitleText("开户");
		getLeftButton().setImageResource(R.drawable.title_back_btn);  
		getLeftButton().setOnClickListener(new SetupBackClickListener(this)); 
		
		getRightTextButton().setVisibility(View.VISIBLE);
		getRightTextButton().setText("关闭");
		getRightTextButton().setOnClickListener(new CancelOpenAccountClickListener(this));
	}
	

	
	@Override
	protected void onNotifiedCardInfo(Bundle args) {
		if(args != null){
			// Only the exact result "HB99995" closes the screen; a missing key or any other value
			// is ignored.
			String notifiedS = args.getString("result");
			if(notifiedS != null) {
				if(notifiedS.equals("HB99995")){
					finish();
				}
			}
				
		}
	}

	@Override
	protected void onNotifiedOpAction(Bundle args) {
		if(args != null){
			// Same rule as onNotifiedCardInfo, applied to op-action notifications.
			String notifiedS = args.getString("result");
			if(notifiedS != null) {
				if(notifiedS.equals("HB99995")){
					finish();
				}
			}
				
		}
	}

	@Override
	protected void onNotifiedCloseOpen() {
		finish();
	}
}
