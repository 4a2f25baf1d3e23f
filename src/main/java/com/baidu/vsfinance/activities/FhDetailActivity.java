/*
 * Loads and shows one dividend record. onCreate reads the record id and type from the Intent, sets
 * up the title bar with a hidden overlay, binds the views, and then starts an IncomeDetailRequest
 * whose listener receives this activity. bindResponse then fills every view from the response
 * field, and the settings button starts responding to clicks only after that. Hiding the overlay
 * starts the load again, and each new load cancels the request still running.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.IncomeDetailRequest;
import com.baidu.vsfinance.response.FhDetailResponse;
import com.baidu.vsfinance.views.AutoTextView;
import com.common.util.StringUtils;

import java.text.DecimalFormat;

public class FhDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the request in flight so that a later loadDetail can cancel it before starting a new
	 * one.
	 */
	IncomeDetailRequest detailRequest;
	/**
	 * Stays null until a load succeeds. bindResponse, updateDetailRows and openSettings all check
	 * it for null before use.
	 */
	FhDetailResponse response;
	private String incomeId;
	private String requestType;

	private RelativeLayout contentLayout2;
	private TextView fhTypeView;
	private TextView bankNameView;
	private TextView cardNoView;
	private ImageView bankLogoView;
	private TextView descriptionView;
	private AutoTextView countView;
	private TextView accountView;
	private TextView detailFirstView;
	private TextView detailSecondView;
	private TextView detailThirdView;
	private TextView fhModeView;
	private Button settingButton;
	private AutoTextView fundNameView;
	private TextView reinvestLabelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fh_detail_contents);
		initStatusBar();
		initTitleBar();
		bindViews();
		loadDetail();
	}

	private void initTitleBar() {
		showTitleText("分红记录");
		getLeftButton().setImageResource(R.drawable.title_white_back_button);
		getLeftButton().setOnClickListener(this);
		setOverlayLayout(R.layout.fh_set_stub);
		setOverlayVisible(false);
	}

	private void initStatusBar() {
		requestType = getIntent().getStringExtra("type");
		incomeId = getIntent().getStringExtra("income_id");
	}

	/**
	 * Shows or hides the reinvest label and its share amount together. Only flags 2 and 3 change
	 * the label text, so any other flag keeps whatever text it already had.
	 */
	private void updateReinvestLabel(boolean visiable, int valueLabelFlag) {
		if (visiable) {
			reinvestLabelView.setVisibility(View.VISIBLE);
			accountView.setVisibility(View.VISIBLE);
		} else {
			reinvestLabelView.setVisibility(View.GONE);
			accountView.setVisibility(View.GONE);
		}
		
		switch (valueLabelFlag) {
		case 2:
			reinvestLabelView.setText("再投资确认份额");
			break;
		case 3:
			reinvestLabelView.setText("预计再投资确认份额");
			break;
		}
	}

	private void bindViews() {
		contentLayout2 = (RelativeLayout) findViewById(R.id.rl_fh_detail_content);
		fhTypeView = (TextView) findViewById(R.id.tv_fh_detail_type);
		fundNameView = (AutoTextView) findViewById(R.id.tv_fh_detail_name);
		bankNameView = (TextView) findViewById(R.id.tv_bank_detail_name);
		cardNoView = (TextView) findViewById(R.id.tv_bank_detail_card_no);
		bankLogoView = (ImageView) findViewById(R.id.iv_bank_detail_logo);
		descriptionView = (TextView) findViewById(R.id.tv_fh_detail_time);

		countView = (AutoTextView) findViewById(R.id.tv_bonus_detail_count);
		
		reinvestLabelView = (TextView) findViewById(R.id.tv_reinvest_label);
		accountView = (TextView) findViewById(R.id.tv_bonus_detail_account);

		detailFirstView = (TextView) findViewById(R.id.rl_bonus_detail_info1);
		detailSecondView = (TextView) findViewById(R.id.rl_bonus_detail_info2);
		detailThirdView = (TextView) findViewById(R.id.rl_bonus_detail_info3);

		fhModeView = (TextView) findViewById(R.id.tv_fh_mode);
		settingButton = (Button) findViewById(R.id.btn_setting_fh);
		
		// Hides the reinvest row from the start, so it appears only for dividend types 2 and 3.
		updateReinvestLabel(false, 0);
	}

	// Keeps only the last two dash-separated parts of the date and appends the "updated" suffix
	private String formatUpdateDate(String date) {
		// For "A-B-C" this gives "B-C" followed by the suffix. A value that splits into fewer than
		// two parts, such as "A-" or "-", gives an empty string.
		StringBuffer buffer = new StringBuffer();
		if (!isDateString(date)) {
			return "";
		} else {
			String[] dates = date.split("-");
			if (dates != null && dates.length >= 2) {
				buffer.append(dates[dates.length - 2] + "-" + dates[dates.length - 1]);
				buffer.append("更新");
			} else {
				return "";
			}
			return buffer.toString().trim();
		}
	}

	private boolean isDateString(String string) {
		return !StringUtils.isEmpty(string) && string.indexOf("-") >= 0;
	}

	/**
	 * An empty amount leaves the view untouched. For example, "12.3" with unit "元" becomes
	 * "12.30元", and the span resizes only the last character, the unit. A value that is not
	 * numeric shows "--" instead.
	 */
	private void setAmountText(TextView view, String txt, String end) {
		SpannableString ss = null;
		if (!StringUtils.isEmpty(txt)) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			String p = "";
			try {
				p = decimalFormat.format(Double.valueOf(txt)) + end;
				ss = new SpannableString(p);
				ss.setSpan(new AbsoluteSizeSpan(StringUtils.dipToPx(getApplicationContext(), 24)), p.length() - 1, p.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			} catch (NumberFormatException e) {
				view.setText("--");
			}
		}
	}

	/**
	 * Type 1 gets an orange badge. Types 2 and 3 get a blue badge and also show the reinvest row
	 * with its own label. Any other type, including the 0 that parseIntSafe returns for bad input,
	 * leaves the badge colour as it is. The update-date suffix is added in parentheses only when
	 * formatUpdateDate returns a non-empty value. Call this only after response is set.
	 */
	private void updateFhType(int type) {
		StringBuffer fhTypeString = new StringBuffer();
		switch (type) {
		case 1:
			fhTypeString.append("预计现金分红");
			fhTypeView.setBackgroundColor(Color.rgb(243, 109, 36));
			break;
		case 2:
			updateReinvestLabel(true, 2);
			fhTypeString.append("分红用于在投资基现金");
			fhTypeView.setBackgroundColor(Color.rgb(51, 133, 255));
			break;
		case 3:
			updateReinvestLabel(true, 3);
			fhTypeString.append("预计分红用于再投资现金");
			fhTypeView.setBackgroundColor(Color.rgb(51, 133, 255));
			break;
		}
		if (!StringUtils.isEmpty(formatUpdateDate(response.getUpdate_date()))) {
			fhTypeString.append("(" + formatUpdateDate(response.getUpdate_date()) + ")");
		}
		descriptionView.setText(fhTypeString.toString().trim());
	}
	
	/**
	 * Returns 0 for empty or non-numeric text, so "2" gives 2 and "x" gives 0.
	 */
	private int parseIntSafe(String s) {
		int i = 0;
		if(!StringUtils.isEmpty(s)) {
			try {
				i = Integer.valueOf(s);
			} catch(NumberFormatException ignore) {
			}
		}
		return i;
	}
	
	private void updateFhTypeFromString(String s) {
		updateFhType(parseIntSafe(s));
	}
	
	private void setFhModeText(String s) {
		fhModeView.setText(new StringBuilder("当前基金分红方式为：").append(s).toString());
	}

	/**
	 * Only indices 0 to 2 have views. A blank entry hides its row, and indices from 3 up match no
	 * case and are ignored.
	 */
	private void updateDetailRow(int i) {
		switch (i) {
		case 0:
			if (!StringUtils.isEmpty(response.getDetail()[i])) {
				detailFirstView.setVisibility(View.VISIBLE);
				detailFirstView.setText(response.getDetail()[i]);
			} else {
				detailFirstView.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (!StringUtils.isEmpty(response.getDetail()[i])) {
				detailSecondView.setVisibility(View.VISIBLE);
				detailSecondView.setText(response.getDetail()[i]);
			} else {
				detailSecondView.setVisibility(View.GONE);
			}
			break;
		case 2:
			if (!StringUtils.isEmpty(response.getDetail()[i])) {
				detailThirdView.setVisibility(View.VISIBLE);
				detailThirdView.setText(response.getDetail()[i]);
			} else {
				detailThirdView.setVisibility(View.GONE);
			}
			break;
		}
	}

	private void updateDetailRows() {
		if (response != null && response.getDetail() != null) {
			// When the detail array has fewer than three entries, the rows it doesn't reach keep
			// their layout visibility.
			for (int i = 0; i < response.getDetail().length; i++) {
				updateDetailRow(i);
			}
		}
	}

	/**
	 * Does nothing while response is null. The badge and the current-mode line both show the
	 * dividend-mode name.
	 */
	final void bindResponse() {
		if (response != null) {
			settingButton.setOnClickListener(this);
			contentLayout2.setVisibility(View.VISIBLE);
			fhTypeView.setVisibility(View.VISIBLE);
			fundNameView.setText(response.getFund_name());
			fhTypeView.setText(response.getFh_name());
			setFhModeText(response.getFh_name());
			updateFhTypeFromString(response.getType());
			setAmountText(countView, response.getCount(), "元");
			setAmountText(accountView, response.getAccount(), "份");
			updateDetailRows();
			AppRuntime.imageLoader.displayImage(response.getBank_logo_url(), bankLogoView);
			bankNameView.setText(response.getBank_name());
			// The card-number line is set only when a card number is present, so otherwise it
			// keeps its layout text.
			if (!StringUtils.isEmpty(response.getCard_no())) {
				cardNoView.setText("尾号：" + response.getCard_no());
			}
		}
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		loadDetail();
	}

	/**
	 * incomeId and requestType must already be read from the Intent, which is why initStatusBar
	 * runs before this in onCreate.
	 */
	private void loadDetail() {
		showLoadingProgress();
		if (detailRequest != null) {
			// Cancels the earlier request so that only the newest one stays referenced.
			detailRequest.breakHttpTask();
			detailRequest = null;
		}
		detailRequest = new IncomeDetailRequest(incomeId, requestType);
		detailRequest.StartRequest(new FhDetailLoadListener(this));
	}

	/**
	 * SettingFhActivity needs the vendor id and fund code from a loaded record. Without a record,
	 * a toast asks the user to refresh.
	 */
	private void openSettings() {
		if (response != null) {
			Intent intent = new Intent(this, SettingFhActivity.class);
			intent.putExtra("vendor_id", response.getVendor_id());
			intent.putExtra("fund_code", response.getFund_code());
			startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "基金信息错误，请重新刷新信息", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * This single listener handles both the back button and the settings button, telling them
	 * apart by view id.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.btn_setting_fh:
			openSettings();
			break;
		}
	}

}
