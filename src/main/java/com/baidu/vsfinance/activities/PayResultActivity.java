/*
 * Shows the outcome of a fund purchase from Intent extras. The boolean extra "result" picks the
 * success or the failure layout; each branch binds its own views, fills them from the "amount",
 * "op_date", "message" and "phone" extras, and wires its confirm button to finish(). The title is
 * set after either branch, once a layout exists.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;

public class PayResultActivity extends BaseActivity {
	private TextView dateView;
	private TextView remarkView;
	private TextView statusView;
	private TextView hintView;
	private TextView phoneView;
	private ImageView statusIcon;
	private ImageView pendingIcon;
	private TextView messageView;
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing "result" extra counts as failure.
		if (getIntent().getBooleanExtra("result", false)) {
			setContentView(R.layout.activity_pay_result);
			dateView = (TextView) findViewById(R.id.date_text);
			remarkView = (TextView) findViewById(R.id.hint_text_2);
			statusView = (TextView) findViewById(R.id.payment_status_text);
			hintView = (TextView) findViewById(R.id.hint_text_1);
			phoneView = (TextView) findViewById(R.id.phone_text);
			statusIcon = (ImageView) findViewById(R.id.payment_status_icon);
			pendingIcon = (ImageView) findViewById(R.id.hint_icon_1);
			messageView = (TextView) findViewById(R.id.message_text);
			((TextView) findViewById(R.id.amount_text)).setText(getIntent().getStringExtra("amount") + "元");
			dateView.setText(getIntent().getStringExtra("op_date"));
			statusIcon.setImageResource(R.drawable.pay_success_icon);
			statusView.setText("成功完成申购申请");
			pendingIcon.setImageResource(R.drawable.pay_pendind_icon);
			hintView.setText("等待基金公司确认份额");
			remarkView.setVisibility(View.GONE);
			messageView.setText(getIntent().getStringExtra("message"));
			phoneView.setText(getIntent().getStringExtra("phone"));
			// The phone view is clickable only when a number is present, and here the call helper
			// is not given that number, unlike in the failure branch.
			if (!com.common.util.StringUtils.isEmpty(getIntent().getStringExtra("phone"))) {
				phoneView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CommonTools.call(PayResultActivity.this, false);
					}
				});
			}
			confirmButton = (Button) findViewById(R.id.confirm_button);
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else {
			setContentView(R.layout.activity_pay_failure);
			((TextView) findViewById(R.id.pay_failure_message_text)).setText("原因：" + getIntent().getStringExtra("message"));
			TextView phone = (TextView) findViewById(R.id.contact_number_text);
			// Final so the click listener below can capture it.
			final String number = getIntent().getStringExtra("phone");
			phone.setText(number);
			phone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CommonTools.call(PayResultActivity.this, false, number);
				}
			});
			confirmButton = (Button) findViewById(R.id.confirm_button);
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		// Runs after setContentView in both branches, so a layout is in place.
		showTitleText("购买结果");

	}
}
