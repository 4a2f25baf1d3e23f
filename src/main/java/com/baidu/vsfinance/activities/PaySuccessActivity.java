/*
 * Shows a fund purchase outcome chosen by the boolean "result" extra. On success it fills the done
 * layout from intent extras and lists the confirmation dates from a nested bundle. It also
 * disables the done button and asks the server once for a notice; dialogResponse is what
 * showNoticeDialog reads to show the first notice if it is flagged for display. On failure it
 * shows the error layout with the reason and a phone link, and its button gets a failure listener.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.DialogRequest;
import com.baidu.vsfinance.requests.DialogRequest.DialogReponse;
import com.common.net.HttpClientWrapper;
import com.common.util.StringUtils;

public class PaySuccessActivity extends BaseActivity {
	private TextView dateText, extraText, statusText, hintText, phoneText,
			messageText;
	private ImageView statusIcon, hintIcon;
	Button doneButton;
	DialogRequest dialogRequest;
	DialogReponse dialogResponse;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isSuccess = this.getIntent().getBooleanExtra("result", false);
		if (isSuccess) {

			setContentView(R.layout.layout_pay_done);
			// When result is true, the intent must carry a "bundle" extra. The confirm_date array
			// inside it may be absent.
			String[] confirm_date = getIntent().getBundleExtra("bundle")
					.getStringArray("confirm_date");
			dateText = (TextView) findViewById(R.id.pay_done_date);
			extraText = (TextView) findViewById(R.id.pay_done_extra);
			statusText = (TextView) findViewById(R.id.pay_done_text);
			hintText = (TextView) findViewById(R.id.pay_done_hint);
			phoneText = (TextView) findViewById(R.id.pay_done_phone);
			statusIcon = (ImageView) findViewById(R.id.pay_done_icon);
			hintIcon = (ImageView) findViewById(R.id.pay_done_hint_icon);
			messageText = (TextView) findViewById(R.id.pay_done_message);
			TextView t = (TextView) findViewById(R.id.pay_done_amount);
			t.setText(getIntent().getStringExtra("amount") + "元");
			dateText.setText(getIntent().getStringExtra("op_date"));
			statusIcon.setImageResource(R.drawable.pay_success);
			statusText.setText("成功完成申购申请");
			hintIcon.setImageResource(R.drawable.pay_info);
			hintText.setText("等待基金公司确认份额");
			extraText.setVisibility(View.GONE);
			// One date is shown as is. Several are joined one per line and trimmed, so ["d1",
			// "d2"] becomes "d1\nd2" with no trailing newline. A missing or empty array clears the
			// text.
			if (confirm_date != null) {
				if (confirm_date.length > 0) {
					if (confirm_date.length == 1) {
						messageText.setText(confirm_date[0]);
					} else {
						StringBuffer strBuffer = new StringBuffer();
						for (int i = 0; i < confirm_date.length; i++) {
							strBuffer.append(confirm_date[i] + "\n");
						}
						messageText.setText(strBuffer.toString().trim());
					}
				} else {
					messageText.setText("");
				}
			} else {
				messageText.setText("");
			}
			phoneText.setText(getIntent().getStringExtra("phone"));
			// The phone listener is attached only when a phone number was supplied.
			if (!StringUtils.isEmpty(getIntent().getStringExtra("phone"))) {
				phoneText.setOnClickListener(new PaySuccessPhoneClickListener(
						this));
			}
			doneButton = (Button) findViewById(R.id.pay_retry);
			// The done button starts disabled, and the notice request is started before the
			// button's listener is set.
			doneButton.setEnabled(false);
			requestDialog();
			doneButton
					.setOnClickListener(new PaySuccessSuccessClickListener(this));
		} else {
			setContentView(R.layout.activity_pay_err);
			TextView textView = (TextView) findViewById(R.id.pay_fail_message);
			textView.setText("原因：" + getIntent().getStringExtra("message"));
			String phone = getIntent().getStringExtra("phone");
			TextView phoneButton = (TextView) findViewById(R.id.pay_fail_phone);
			phoneButton.setText(phone);
			phoneButton.setOnClickListener(new PaySuccessPhoneClickListener2(
					this, phone));
			doneButton = (Button) findViewById(R.id.pay_retry);
			doneButton
					.setOnClickListener(new PaySuccessFailureClickListener(this));
		}
		showTitleText("购买结果");

	}

	private void requestDialog() {
		// Guarded so at most one notice request is made per activity instance.
		if (dialogRequest == null) {
			// Assigns the shared static default timeout of HttpClientWrapper. The value persists
			// for any later request that reads that default, not only this one.
			HttpClientWrapper.DEFAULT_TIMEOUT = 10000;
			// The loading progress is shown before the request starts.
			showLoadingProgress("正在处理交易结果，请稍等。。。", null);
			dialogRequest = new DialogRequest("4", "5");
			dialogRequest.StartRequest(new PaySuccessRequestCallback(this));
		}
	}

	final void showNoticeDialog() {
		if (dialogResponse != null && dialogResponse.getList() != null
				&& dialogResponse.getList().size() > 0) {
			// Only the first entry counts, and its is_show must be exactly "1" for the dialog to
			// appear.
			if (StringUtils.isEmpty(dialogResponse.getList().get(0).getIs_show()) == false
					&& dialogResponse.getList().get(0).getIs_show().equals("1")) {
				showPopDialog(
						"温馨提示",
						dialogResponse.getList().get(0).getBox_msg(),
						"知道了",
						false,
						new PaySuccessCancelClickListener(this),
						new PaySuccessDismissListener(this));
			}
		}
	}
}
