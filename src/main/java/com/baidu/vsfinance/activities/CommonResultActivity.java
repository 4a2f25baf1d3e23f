/*
 * Shows a result screen built from intent extras: a title, a reason, an icon chosen by img_type
 * and an optional tappable phone number. onCreate reads the extras, then binds and fills the
 * views, then sets up the title bar with a close text button. Closing or going back ends the
 * screen according to the icon type, and the processing type first sends the card number and a
 * result code through sendOperation.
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

public class CommonResultActivity extends BaseActivity implements View.OnClickListener, ViewCallback {
	private Button closeButton;
	private TextView titleView;
	private TextView reasonView;
	private String reasonText, titleText;
	private String cardNo;
	private ImageView iconView;
	private int imageType;
	private boolean hasQuestion;
	private String mobile;
	private RelativeLayout questionLayout;
	private AutoTextView questionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icard_common_result);
		// readIntent must run before initStatusBar, which reads hasQuestion, mobile, the texts and
		// imageType.
		readIntent();
		initStatusBar();
		initTitleBar();
	}

	private void initTitleBar() {
		showTitleText("");
		setTitleBackgroundColor(Color.rgb(2, 22, 46));
		getRightTextButton().setVisibility(View.VISIBLE);
		getRightTextButton().setText("关闭");
		getRightTextButton().setOnClickListener(this);
	}

	/**
	 * Opens the dialer without placing a call, using the number with its hyphens removed, so
	 * "010-1234-5678" becomes "01012345678"; null or empty input does nothing.
	 */
	private void dialPhone(String phone_number) {
		String phone = "";
		if(!StringUtils.isEmpty(phone_number)) {
			if(phone_number.indexOf("-") == -1) {
				phone = phone_number;
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
			} else {
				String[] strs = phone_number.split("-");
				if(strs != null) {
					for(int i=0; i<strs.length; i++) {
						phone = phone + strs[i];
					}
					if(phone != null && !phone.equals("")) {
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
					}
				}
			}
		}
	}

	private void initStatusBar() {
		closeButton = (Button) findViewById(R.id.close_but);
		titleView = (TextView) findViewById(R.id.title);
		reasonView = (TextView) findViewById(R.id.reason);
		iconView = (ImageView) findViewById(R.id.icon);
		questionLayout = (RelativeLayout) findViewById(R.id.question_layout);
		questionView = (AutoTextView) findViewById(R.id.question);
		// This activity is the fit handler, and onTagChanged writes the text it is given back into
		// the view.
		questionView.setFitHandler(this, questionView);

		closeButton.setOnClickListener(this);

		if(hasQuestion) {
			questionLayout.setVisibility(View.VISIBLE);
			questionView.setText(mobile);
			questionView.setOnClickListener(this);
		} else {
			// INVISIBLE keeps the question row's space in the layout, unlike GONE.
			questionLayout.setVisibility(View.INVISIBLE);
		}
		reasonView.setText(reasonText);
		titleView.setText(titleText);
		setIconType(imageType);
	}

	/**
	 * 0 hides the icon and 1 to 3 pick the processing, success and failure images; any other value
	 * leaves the icon visible with its layout image.
	 */
	private void setIconType(int img_type) {// 设置图标样式
		iconView.setVisibility(View.VISIBLE);
		switch(img_type) {
			case 0:
				iconView.setVisibility(View.INVISIBLE);
				break;
			case 1:
				iconView.setImageResource(R.drawable.processing);
				break;
			case 2:
				iconView.setImageResource(R.drawable.result_ok);
				break;
			case 3:
				iconView.setImageResource(R.drawable.result_no);
				break;
			default:
				break;
		}
	}

	/**
	 * Missing extras give null strings, hasQuestion false and img_type 0, which means a hidden
	 * icon and a plain finish.
	 */
	private void readIntent() {
		mobile = getIntent().getStringExtra("mobile");
		titleText = getIntent().getStringExtra("title");
		reasonText = getIntent().getStringExtra("reason");
		hasQuestion = getIntent().getBooleanExtra("hasQuestion", false);
		mobile = getIntent().getStringExtra("mobile");
		imageType = getIntent().getIntExtra("img_type", 0);
		cardNo = getIntent().getStringExtra("cardNo");
	}

	@Override
	public void onTagChanged(View tagName, String tag) {
		if(tagName instanceof AutoTextView) {
			((AutoTextView) tagName).setText(tag);
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}

	private void handleBack() {
		finishByType();
	}

	/**
	 * Sends the card number with a fixed result code and isLocation true through sendOperation,
	 * then finishes.
	 */
	private void returnCardResult() {
		Bundle action = new Bundle();
		action.putString("card_num", cardNo);
		action.putString("result", "HB99995");
		action.putBoolean("isLocation", true);
		sendOperation(action);
		finish();
	}

	/**
	 * Types 0, 2 and 3 just finish and type 1 reports the card result first; any other type leaves
	 * the screen open.
	 */
	private void finishByType() {
		switch(imageType) {
			case 0:
			case 2:
				finish();
				break;
			case 1:
				returnCardResult();
				break;
			case 3:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_back:
				// Both branches for the back button end in finishByType.
				if(imageType == 1) {
					finishByType();
					break;
				}
				handleBack();
				break;
			case R.id.question:
				dialPhone(mobile);
				break;
			case R.id.close_but:
				finishByType();
				break;
			default:
				break;
		}
	}

}
