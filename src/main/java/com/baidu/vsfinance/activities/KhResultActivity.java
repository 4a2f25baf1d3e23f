/*
 * Shows the outcome of an account-opening flow, built from intent extras. The screen has a title,
 * an optional reason, a status icon chosen by img_type, and an optional help line whose number can
 * be dialed. Both the close button and the right title button end the flow. For img_type 1, ending
 * also sends a bundle with the card number through sendOperation; for other types, the title
 * button first asks for confirmation. readIntentExtras must run before initStatusBar, which reads
 * every field it sets.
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

public class KhResultActivity extends BaseActivity implements View.OnClickListener,
		ViewCallback {
	
	private TextView titleView, reasonView;
	private Button closeButton;
	private AutoTextView mobileView;
	private String title,mobile, reason, cardNo;
	private ImageView statusIcon;
	private RelativeLayout questionLayout;
	private int imageType;
	private boolean hasQuestion;
	
	/**
	 * 传入参数：手机号码，账户，开户状态（image_type）
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kh_result_page);
		readIntentExtras();
		initStatusBar();
		initTitleBar();
	}

	private void initTitleBar() {
		showTitleText("开户");
		setTitleBackgroundColor(Color.rgb(2, 22, 46));
		// The right text button serves as a close control; its clicks reach onClick under
		// right_text_btn.
		this.getRightTextButton().setVisibility(View.VISIBLE);
		this.getRightTextButton().setText("关闭");
		this.getRightTextButton().setOnClickListener(this);
	}

	private void initStatusBar() {
		closeButton = (Button) findViewById(R.id.close_finish_kh);
		titleView = (TextView) findViewById(R.id.open_acc_kh_title);
		reasonView = (TextView) findViewById(R.id.open_acc_kh_reason);
		statusIcon = (ImageView) findViewById(R.id.open_acc_kh_result_imageview);
		questionLayout = (RelativeLayout) findViewById(R.id.gwc_tell);
		mobileView = (AutoTextView) findViewById(R.id.gwc_tell_number);
		mobileView.setFitHandler(this, mobileView);
		closeButton.setOnClickListener(this);
		// INVISIBLE rather than GONE keeps the help row's space in the layout when there is no
		// question.
		if (hasQuestion) {
            questionLayout.setVisibility(View.VISIBLE);
            mobileView.setText(mobile);
            mobileView.setOnClickListener(this);
		} else {
		    questionLayout.setVisibility(View.INVISIBLE);
		}
		if (!(StringUtils.isEmpty(reason))) {
			reasonView.setText(reason);
		} else {
			// An empty or missing reason removes its view entirely, so no blank line remains.
			reasonView.setVisibility(View.GONE);
		}
		titleView.setText(title);
		setStatusIcon(imageType);
	}
	
	private void dialPhone(String mobile) {
		 if (!(StringUtils.isEmpty(mobile))) {
			 // ACTION_DIAL only opens the dialer with the number filled in and places no call. A
			 // number containing hyphens is joined first, so "12-34" becomes "1234".
			 if (mobile.indexOf("-")==-1) {
				 Intent dialIntent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + mobile));
					startActivity(dialIntent);
			 } else {
				 String[] array = mobile.split("-");
				 if (array!=null) {
					 String phone = "";
					 for (int i = 0; i < array.length; i++) {
						phone+=array[i];
					}
					 // A value made only of hyphens leaves phone empty, and nothing is dialed.
					 if (phone!=null && !phone.equals("")) {
						 Intent dialIntent = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:" + phone));
							startActivity(dialIntent);
					 }
				 }
			 }
		 }
	}
	
	/**
	 * 0 hides the icon, and 1, 2 and 3 each pick a different drawable. Any other value leaves the
	 * icon visible with whatever image the layout gives it.
	 */
	private void setStatusIcon(int img_type) {
		this.statusIcon.setVisibility(View.VISIBLE);
		switch (img_type){
		   	case 0:
		   		statusIcon.setVisibility(View.INVISIBLE);
		   		break;
		   		
		   	case 1:
		   		statusIcon.setImageResource(R.drawable.start_man_oneinch_proceed_face);
		   		break;
		   		
		   	case 2:
		   		statusIcon.setImageResource(R.drawable.start_man_oneinch_fail_face);
		   		break;
		   		
		   	case 3:
		   		statusIcon.setImageResource(R.drawable.start_man_oneinch_finish_face);
		   		break;
		   	default:break;
		   }
	}
	
	private void readIntentExtras() {
		mobile =  this.getIntent().getStringExtra("mobile");
		title = this.getIntent().getStringExtra("title");
		reason = this.getIntent().getStringExtra("reason");
		// hasQuestion defaults to false, and img_type defaults to 0, which hides the status icon.
		hasQuestion = this.getIntent().getBooleanExtra("hasQuestion", false);
		mobile = this.getIntent().getStringExtra("mobile");
		imageType = this.getIntent().getIntExtra("img_type", 0);
		cardNo = this.getIntent().getStringExtra("cardNo");
	}

	@Override
	public void onTagChanged(View view, String tag) {
		if (view instanceof AutoTextView) {
			((AutoTextView) view).setText(tag);
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}
	
	/**
	 * 显示弹出框
	 */
	private void showCancelDialog() {
		String leftbtnstr = "取消";
		String rightbtnstr = "确定";
		String Message = "您是否要取消开户";
		KhResultDismissListener lefbtnListener = new KhResultDismissListener(this);
		KhResultExitListener rightbtnListener=new KhResultExitListener(this);
		showPopupDialog(leftbtnstr, rightbtnstr, Message, lefbtnListener, rightbtnListener, false, false, true);
	}
	
	/**
	 * 发送结果
	 */
	private void sendResult() {
		Bundle bundle = new Bundle();
		bundle.putString("card_num", cardNo);
		// card_num comes from the cardNo extra and may be null; the result code is a fixed string.
		bundle.putString("result", "HB99995");
		bundle.putBoolean("isLocation", true);
		sendOperation(bundle);
		finish();
	}
	
	/**
	 * 流程结束了
	 */
	private void finishFlow() {
		// Only type 1 reports a result before closing; values outside 0 to 3 leave the screen
		// open.
		switch (imageType) {
		case 0:
			finish();
			break;
		case 1:
			sendResult();						
			finish();
			break;
		case 2:
			finish();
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
		switch (v.getId()) {
		case R.id.close_finish_kh:
			finishFlow();
			break;
		case R.id.right_text_btn:
			// Type 1 closes straight away with its result; any other type asks for confirmation
			// first.
			if (imageType==1) {
				finishFlow();
			} else {
				showCancelDialog();
			}
			break;
		case R.id.gwc_tell_number:
			dialPhone(mobile);
			break;
		default:
			break;
		}
	}
}
