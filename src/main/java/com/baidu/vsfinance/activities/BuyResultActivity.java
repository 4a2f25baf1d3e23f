/*
 * Shows a purchase result page. Its close button and confirm button are each wired to a listener
 * that holds this activity, and finishPage gives classes in this package a way to finish it.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.vsfinance.R;

public class BuyResultActivity extends BaseActivity {
	ImageButton backButton;
	Button confirmButton;

	private void initViews() {
		showTitleText("购买");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.icon_close);
		backButton.setOnClickListener(new BuyResultBackListener(this));
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(new BuyResultConfirmListener(this));
	}

	/**
	 * Package-private and final, so only callers in the same package can close the page through
	 * it.
	 */
	final void finishPage() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_result);

		initViews();
	}


}
