/*
 * Shows the result of a payment-password change from intent extras: a status image, a message and
 * a help phone number that opens the dialer. Every way of closing the screen passes through the
 * overridden finish, which reports through sendOperation whether the change succeeded. onCreate
 * reads the extras in initStatusBar before initViews fills the views from them.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

public class ChangePwdResultActivity extends BaseActivity implements View.OnClickListener, ViewCallback {

	private int type;
	private String message;
	private String phoneNum;
	private ImageView statusImage;
	private TextView messageView;
	private Button confirmButton;
	private AutoTextView mobileView;
	private RelativeLayout hintLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd_result);
		initTitleBar();
		initStatusBar();
		initViews();
	}
	
	@Override
	public void finish() {
		Bundle bundle = new Bundle();
		if(type==1){
			bundle.putBoolean("is_change_ok", true);
		}
		sendOperation(bundle);
	    super.finish();
	}

	private void initTitleBar() {
		showTitleText("修改支付密码");
		getLeftButton().setImageResource(R.drawable.cs_back_button);
		getLeftButton().setOnClickListener(this);
	}

	private void initStatusBar() {
		type = getIntent().getIntExtra("type", 0);
		message = getIntent().getStringExtra("message");
		phoneNum = getIntent().getStringExtra("phone_num");
	}

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.button_confirm);
		hintLayout = (RelativeLayout) findViewById(R.id.layout_question);
		mobileView = (AutoTextView) findViewById(R.id.txt_mobile);
		statusImage = (ImageView) findViewById(R.id.img_status);
		messageView = (TextView) findViewById(R.id.txt_reason);
		mobileView.setFitHandler(this, mobileView);
		mobileView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Hidden here so that setStatusImage only has to reveal it, which means type 1 keeps it
		// hidden.
		hintLayout.setVisibility(View.INVISIBLE);
		messageView.setText(message);
		mobileView.setText(phoneNum);
		setStatusImage(type);
	}

	/**
	 * Type 1 shows the awaiting image, type 3 the sent image, and 2 or any other value the failed
	 * image. Every type except 1 also shows the help block.
	 */
	private void setStatusImage(int type) {
		switch (type) {
		case 1:
			statusImage.setImageResource(R.drawable.bank_card_awaiting);
			break;
		case 2:
			statusImage.setImageResource(R.drawable.bank_card_failed);
			hintLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			statusImage.setImageResource(R.drawable.bank_card_sent);
			hintLayout.setVisibility(View.VISIBLE);
			break;
		default:
			statusImage.setImageResource(R.drawable.bank_card_failed);
			hintLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Opens the dialer with hyphens stripped, so "400-800-8888" becomes "4008008888". Empty input
	 * or a hyphen-only string dials nothing.
	 */
	private void dialPhone(String mobile) {
		String mobileNum = "";
		if (!StringUtils.isEmpty(mobile)) {
			int index = mobile.indexOf("-");
			if (index == -1) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
			} else {
				String[] arr = mobile.split("-");
				if (arr != null) {
					for (int i = 0; i < arr.length; i++) {
						mobileNum += arr[i];
					}

					if (mobileNum != null && !mobileNum.equals("")) {
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNum)));
					}
				}

			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_confirm:
			finish();
			break;
		case R.id.txt_mobile:
			// Dials the text currently shown rather than the phone_num extra, since onTagChanged
			// can replace the displayed text.
			dialPhone(mobileView.getText().toString().trim());
			break;
		case R.id.left_btn:
			finish();
			break;
		}
	}

	@Override
	public void onTagChanged(View view, String text) {
		if (view instanceof AutoTextView) {
			((AutoTextView) view).setText(text);
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}
}
