/*
 * Shows the outcome of a fund redemption request, picking a success or failure layout from the
 * boolean "result" intent extra. The success path fills in the share amount, the operation date,
 * one or more confirmation dates and a contact phone. The failure path shows the "message" extra
 * as the reason, plus a customer phone. Click handling lives in separate listener classes that
 * receive this activity. The back button is wired in initTitleBar before any layout is chosen, and
 * initStatusBar simply finishes the screen.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class RedemResultActivity extends BaseActivity {

	ImageButton backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the title is set again at the end, once the chosen layout
		// is in place.
		initTitleBar();
		// A missing extra defaults to false, so the screen falls back to the failure layout.
		boolean bsucc = getIntent().getBooleanExtra("result", false);
		if(bsucc){
			setContentView(R.layout.activity_fund_redem_success);
			// The success path requires the "bundle" extra, because it is dereferenced directly on
			// the next line.
			Bundle budle = getIntent().getBundleExtra("bundle");
			String[] dateStr = budle.getStringArray("confirm_date");
			//张数
			TextView amountText = (TextView) findViewById(R.id.amount);
			// The unit suffix is appended to the raw extra, so an amount of "100" is shown as
			// "100份".
			amountText.setText(getIntent().getStringExtra("amount") +"份");

			opDateText = (TextView) findViewById(R.id.op_date);
			tipText = (TextView) findViewById(R.id.tip);
			statusText = (TextView) findViewById(R.id.status_text);
			hintText = (TextView) findViewById(R.id.hint_text);
			phoneText = (TextView) findViewById(R.id.phone);
			statusIcon = (ImageView) findViewById(R.id.status_icon);
			hintIcon = (ImageView) findViewById(R.id.hint_icon);
			
			dateText = (TextView) findViewById(R.id.date);
			opDateText.setText(getIntent().getStringExtra("op_date"));
			
			statusIcon.setImageResource(R.drawable.fundbid_ok);
			statusText.setText("成功完成赎回申请");
			hintIcon.setImageResource(R.drawable.fundbid_waitting);
			hintText.setText("等待基金公司确认");
			tipText.setVisibility(View.GONE);
			// A null or empty date array clears the field. A single date is shown as is. Several
			// dates are joined one per line, and trim drops the trailing newline, so {"a","b"}
			// becomes "a\nb".
			if(dateStr != null){
				if(dateStr.length > 0){
					if(dateStr.length == 1){
						dateText.setText(dateStr[0]);
					}else{
						StringBuffer buffer = new StringBuffer();
						for(int i = 0; i <dateStr.length; i++){
							buffer.append(dateStr[i] + "\n");
						}
						dateText.setText(buffer.toString().trim());
					}
				}else{
					dateText.setText("");
				}
			}else{
				dateText.setText("");
			}
			
			phoneText.setText(getIntent().getStringExtra("phone"));
			//点击打电话
			if(!StringUtils.isEmpty(getIntent().getStringExtra("phone"))){
				phoneText.setOnClickListener(new PhoneClickListener(this));
			}
			
			// This local shadows the field. Its setOnClickListener replaces any listener attached
			// just above, so PhoneNumberClickListener is the one that stays, even when the number
			// is empty.
			TextView phoneText = (TextView)findViewById(R.id.phone);
			String phoneNo = getIntent().getStringExtra("phone");
			phoneText.setText(phoneNo);
			phoneText.setOnClickListener(new PhoneNumberClickListener(this, phoneNo));

			//完成按钮
			confirmButton = (Button)findViewById(R.id.confirm_button);
			confirmButton.setOnClickListener(new RedemSuccessClickListener(this));
			
			
		}else{
			// On failure only confirmButton among the fields is assigned; the other view fields
			// stay null.
			setContentView(R.layout.activity_fund_redem_failure);
			((TextView)findViewById(R.id.message)).setText(
					"原因：" + getIntent().getStringExtra("message"));
			
			//客服电话
			TextView phoneText = (TextView)findViewById(R.id.customer_phone);
			String phoneNo = getIntent().getStringExtra("phone");
			phoneText.setText(phoneNo);
			phoneText.setOnClickListener(new FailurePhoneNumberClickListener(this, phoneNo));
			
			confirmButton = (Button)findViewById(R.id.confirm_button);
			confirmButton.setOnClickListener(new RedemFailureClickListener(this));
		}
		
		showTitleText("赎回结果");
	}
	
	private void initTitleBar() {
		
		showTitleText("赎回结果");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back_button);
		backButton.setOnClickListener(new RedemResultRetryClick(this));

    }
	
	/**
	 * Package-private, so the listener classes in this package can close the screen through it.
	 */
	final void initStatusBar() {
		
		finish();
	}

	/**
	 * Bound on both paths, each time with a listener that matches the outcome.
	 */
	private Button confirmButton;

	private TextView statusText;
	private TextView dateText;
	private TextView phoneText;
	private TextView hintText;

	private TextView opDateText;

	private TextView tipText;

	private ImageView statusIcon;

	private ImageView hintIcon;

}
