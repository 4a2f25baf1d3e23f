/*
 * Shows the outcome of a fund purchase, choosing between two layouts by the boolean "result"
 * extra. True fills the done layout with the amount, operation date, message and phone from the
 * intent. False shows the error layout with the failure reason and a phone link. Each branch wires
 * its own listeners for the phone text and the pay_retry button. The title is set after either
 * layout is inflated.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class PayFailActivity extends BaseActivity {
	private TextView extraText, statusText, dateText, hintText, phoneText,
			messageText;
	private ImageView statusIcon, hintIcon;
	private Button retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isSuccess = this.getIntent().getBooleanExtra("result", false);
		// Without a "result" extra the activity shows the failure layout.
		if (isSuccess) {
			setContentView(R.layout.layout_pay_done);
			dateText = (TextView) findViewById(R.id.pay_done_date);
			extraText = (TextView) findViewById(R.id.pay_done_extra);
			statusText = (TextView) findViewById(R.id.pay_done_text);
			hintText = (TextView) findViewById(R.id.pay_done_hint);
			phoneText = (TextView) findViewById(R.id.pay_done_phone);
			statusIcon = (ImageView) findViewById(R.id.pay_done_icon);
			hintIcon = (ImageView) findViewById(R.id.pay_done_hint_icon);
			messageText = (TextView) findViewById(R.id.pay_done_message);
			TextView t = (TextView) findViewById(R.id.pay_done_amount);
			// The amount extra is shown with "元" appended.
			t.setText(getIntent().getStringExtra("amount") + "元");
			dateText.setText(getIntent().getStringExtra("op_date"));
			statusIcon.setImageResource(R.drawable.pay_success);
			statusText.setText("成功完成申购申请");
			hintIcon.setImageResource(R.drawable.pay_info);
			hintText.setText("等待基金公司确认份额");
			extraText.setVisibility(View.GONE);
			messageText.setText(getIntent().getStringExtra("message"));
			phoneText.setText(getIntent().getStringExtra("phone"));
			// On this branch the phone listener is attached only when a phone number was supplied.
			// The failure branch attaches its listener regardless and passes it the phone string
			// as read.
			if (!StringUtils.isEmpty(getIntent().getStringExtra("phone"))) {
				phoneText.setOnClickListener(new PayFailPhoneClickListener(this));
			}
			retryButton = (Button) findViewById(R.id.pay_retry);
			retryButton.setOnClickListener(new PayFailSuccessClickListener(this));
		} else {
			setContentView(R.layout.activity_pay_err);
			TextView textView = (TextView) findViewById(R.id.pay_fail_message);
			// The failure reason is shown as "原因：" followed by the message extra.
			textView.setText("原因：" + getIntent().getStringExtra("message"));
			String phone = getIntent().getStringExtra("phone");
			TextView phoneButton = (TextView) findViewById(R.id.pay_fail_phone);
			phoneButton.setText(phone);
			phoneButton.setOnClickListener(new PayFailPhoneClickListener2(this, phone));
			retryButton = (Button) findViewById(R.id.pay_retry);
			retryButton.setOnClickListener(new PayFailFailureClickListener(this));
		}
		showTitleText("购买结果");

	}

}
