/*
 * Shows the outcome of a card-binding attempt from intent extras: a title, a reason, a status
 * image chosen by img_type, and optionally a help phone number that opens the dialer. The extras
 * must be read before the views are filled, so onCreate reads them first. Confirm and Close both
 * depend on img_type. In the awaiting state (1) both report the result through sendOperation and
 * finish. Otherwise Confirm just finishes and Close asks for confirmation in a dialog.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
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

public class BindCardResultActivity extends BaseActivity implements View.OnClickListener, ViewCallback {

	private String mobile, title, reason, cardNo;
	private ImageView statusImage;
	private TextView titleView, reasonView;
	private RelativeLayout questionLayout;
	private AutoTextView mobileView;
	private Button confirmButton;
	private boolean hasQuestion;
	private int imgType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindcard_result);
		readIntentExtras();
		initStatusBar();
		initTitleBar();
	}

	private void initTitleBar() {
		showTitleText("绑卡");
		setTitleBackgroundColor(Color.rgb(2, 22, 46));

		getRightTextButton().setVisibility(View.VISIBLE);
		getRightTextButton().setText("关闭");
		getRightTextButton().setOnClickListener(this);
	}

	private void initStatusBar() {

		confirmButton = (Button) findViewById(R.id.button_confirm);
		titleView = (TextView) findViewById(R.id.status_title);
		reasonView = (TextView) findViewById(R.id.txt_reason);
		statusImage = (ImageView) findViewById(R.id.img_status);
		questionLayout = (RelativeLayout) findViewById(R.id.layout_question);
		mobileView = (AutoTextView) findViewById(R.id.txt_mobile);
		mobileView.setFitHandler(this, mobileView);
		confirmButton.setOnClickListener(this);

		// The phone number only gets a click listener when the question block is shown, so the
		// txt_mobile case can fire only when hasQuestion is true.
		if (hasQuestion) {
			questionLayout.setVisibility(View.VISIBLE);
			mobileView.setText(mobile);
			mobileView.setOnClickListener(this);
		} else {
			questionLayout.setVisibility(View.INVISIBLE);
		}

		reasonView.setText(reason);
		titleView.setText(title);

		setStatusImage(imgType);

	}

	/**
	 * Opens the dialer, without placing the call, with hyphens removed: "010-1234-5678" becomes
	 * "01012345678". A string of only hyphens splits into an empty array, so nothing is dialed,
	 * and empty input is ignored.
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

	/**
	 * Makes the image visible first so that only type 0 hides it. Types 1, 2 and 3 pick the
	 * awaiting, sent and failed drawables, and any other value keeps whatever drawable the layout
	 * set.
	 */
	private void setStatusImage(int type) {

		statusImage.setVisibility(View.VISIBLE);

		switch (type) {

		case 0:
			statusImage.setVisibility(View.INVISIBLE);
			break;

		case 1:
			statusImage.setImageResource(R.drawable.bank_card_awaiting);
			break;
		case 2:
			statusImage.setImageResource(R.drawable.bank_card_sent);
			break;
		case 3:
			statusImage.setImageResource(R.drawable.bank_card_failed);
			break;
		}
	}

	private void readIntentExtras() {
		mobile = this.getIntent().getStringExtra("mobile");
		title = this.getIntent().getStringExtra("title");
		reason = this.getIntent().getStringExtra("reason");
		hasQuestion = this.getIntent().getBooleanExtra("hasQuestion", false);
		imgType = this.getIntent().getIntExtra("img_type", 0);
		cardNo = this.getIntent().getStringExtra("cardNo");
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

	private void showCancelDialog() {
		showPopupDialog("取消", "确定", "您是否要取消绑卡", new ResultPopupDismissListener(this), new ResultExitClickListener(this), false, false, true);
	}

	/**
	 * Reports the card number with a fixed result code and isLocation set, then closes the screen.
	 */
	private void sendCardResult() {

		Bundle InformMsg = new Bundle();
		InformMsg.putString("card_num", cardNo);
		InformMsg.putString("result", "HB99995");
		InformMsg.putBoolean("isLocation", true);
		sendOperation(InformMsg);

		finish();

	}

	/**
	 * Only the awaiting state (1) reports a result before closing. Types 0, 2 and 3 just close,
	 * and any other value does nothing.
	 */
	private void handleResultAction() {
		switch (imgType) {

		case 0:
			finish();
			break;
		case 1:
			sendCardResult();
			finish();
			break;
		case 2:
			finish();
			break;
		case 3:
			finish();
			break;

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_confirm:
			handleResultAction();
			break;

		case R.id.txt_mobile:
			dialPhone(mobile);
			break;

		case R.id.right_text_btn:
			if (imgType == 1) {
				handleResultAction(); 
			} else {
				showCancelDialog();
			}
			break;

		}
	}
}
