/*
 * Shows one fund holding. The Value in the intent's "value" extra supplies the fund code and early
 * labels, and a GetAssestDetailRequest for that code fills in profits, values and button states.
 * loadDetail starts the request, and bindDetail writes detailResponse into the views through four
 * helpers that turn null, empty, "0" and numeric strings into display text. onCreate loads with a
 * progress dialog, onResume reloads without one, and onStop and onDestroy break any request in
 * flight. The record row, detail row, buy button and redeem button open other activities only once
 * detailResponse and its asset are present.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Assest;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.requests.GetAssestDetailRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.util.StringUtils;

import java.text.DecimalFormat;

public class AssestDetailActivity extends BaseActivity implements View.OnClickListener {
	private DecimalFormat twoDecimalFormat, fourDecimalFormat;
	private Value fundValue;
	private TextView totalProfitText, lastDayProfitText, updateTimeText,
			fundNameText, fundCodeText, secondValueText, thirdValueText,
			fourthValueText, fifthValueText, valueLabel, valueLabelTwo,
			sixthValueText, rateLabel, unitLabel;

	private Button redeemButton, buyMoreButton;

	private RelativeLayout dealRecordLayout, fundDetailLayout;

	/**
	 * The current request, or null after it has been cancelled or broken.
	 */
	GetAssestDetailRequest detailRequest;
	/**
	 * Incremented by each loadDetail call and passed to the callback as a string, so the first
	 * request is tagged "1", the next "2", and so on.
	 */
	long requestSeq = 0;
	/**
	 * Latest detail result; bindDetail and every click path check it for null before use.
	 */
	GetAssestDetailRequest.AssestDetailResponse detailResponse;
	/** 资产信息 */
	private Assest assest;

	/** 设置导航条 */
	private void setupTitleBar() {
		setTitleText("资产详情");

		getTitleButton().setImageResource(R.drawable.icon_back);
		BackClickListener backClickListener = new BackClickListener(this);
		getTitleButton().setOnClickListener(backClickListener);
	}

	// 设置净值数据到界面,表头"万份收益(元)"
	private void setNetValueText(TextView textView, String value) {
		// Null means the field is absent, so the no-data text is shown and no formatting is done.
		if (value == null) {
			textView.setText("暂无数据");
			return;
		}

		// Only the exact string "0" counts as zero here; "0.0" falls through and is formatted as
		// "0.0000".
		if (StringUtils.isEmpty(value)) {
			textView.setText("0.00");
		} else if (value.equals("0")) {
			textView.setText("0.00");
		} else {
			// Rounds to four places, e.g. "1.23456" becomes "1.2346"; non-numeric text makes
			// Double.valueOf throw NumberFormatException.
			textView.setText(fourDecimalFormat.format(Double.valueOf(value)));
		}
	}

	/**
	 * 设置两位小数或百分比数值到界面,并设置文字颜色
	 * @param isNoDataShowDash 为true时,无数据显示"-",为false显示"0.00"
	 */
	private void setPercentText(TextView textView, String value,
			boolean isNoDataShowDash) {
		// Null shows the no-data text in grey and returns before the red colour below is applied.
		if (value == null) {
			textView.setText("暂无数据");
			textView.setTextColor(Color.rgb(0x63, 0x72, 0x95));
			return;
		}
		// Every non-null value is drawn in red, including the dash and zero cases.
		textView.setTextColor(Color.rgb(255, 0, 0));
		if (StringUtils.isEmpty(value)) {
			if (isNoDataShowDash) {
				textView.setText("-");
			} else {
				textView.setText("0.00");
			}
		} else if (value.equals("0")) {
			if (isNoDataShowDash) {
				textView.setText("-");
			} else {
				textView.setText("0.00");
			}
		} else {
			// isNoDataShowDash also picks the percent style: with true, "3.456" shows "3.46%";
			// with false it shows "3.46".
			if (isNoDataShowDash) {
				textView.setText(twoDecimalFormat.format(Double.valueOf(value))
						+ "%");

			} else {
				textView.setText(twoDecimalFormat.format(Double.valueOf(value)));
			}
		}
	}

	/** 从网络获取基金信息 */
	private void loadDetail(boolean isShowDialog) {
		// The dialog is shown only for the first load from onCreate; the onResume reload passes
		// false.
		if (isShowDialog) {
			showLoadingProgress("正在加载中...",
					new LoadingCancelListener(this));
		}
		// The previous request is cancelled and dropped before a new one starts, so this field
		// only ever refers to the latest request.
		if (detailRequest != null) {
			detailRequest.cancel(true);
			detailRequest = null;
		}

		requestSeq++;

		// fundValue must be non-null here; both callers check it first.
		detailRequest = new GetAssestDetailRequest(fundValue.getFund_code());
		detailRequest.StartRequest(new DetailResponseCallback(this, requestSeq
				+ ""));
	}

	/**
	 * 基金详情数据加载完毕后绑定控件
	 */
	final void bindDetail() {
		// The dialog is dismissed before the null check, so it closes even when there is no
		// response.
		dismissLoadingProgress();

		if (detailResponse == null) {
			return;
		}
		// An AllowGM of "1" disables the buy-more button and greys it. Any other non-empty value
		// enables it in blue, and an empty value disables it.
		if (!StringUtils.isEmpty(detailResponse.getAllowGM())) {
			if (detailResponse.getAllowGM().equals("1")) {
				buyMoreButton.setEnabled(false);
				buyMoreButton.setTextColor(Color.rgb(0xbd, 0xc4, 0xcc));
			} else {
				buyMoreButton.setEnabled(true);
				buyMoreButton.setTextColor(Color.rgb(0x00, 0x64, 0xd4));
			}
		} else {
			buyMoreButton.setEnabled(false);
			buyMoreButton.setTextColor(Color.rgb(0xbd, 0xc4, 0xcc));
		}
		assest = detailResponse.getAssest();
		fundNameText.setText(detailResponse.getJjjc());
		fundCodeText.setText("(" + detailResponse.getFund_code() + ")"
				+ detailResponse.getFund_type_name());
		setPercentText(totalProfitText, detailResponse.getLjsy(), false);

		setPercentOrDashText(lastDayProfitText, detailResponse.getZrsy(), false);
		updateTimeText.setText("昨日收益（元）  " + detailResponse.getAdd_time()
				+ " 更新");
		// Without a fund type, the value rows keep their previous text and only the header fields
		// above are updated.
		if (StringUtils.isEmpty(detailResponse.getFund_type())) {
			return;
		}
		// Type "0" fills the rows as follows: second is getHb6 as a percent, third is getHb5 at
		// four places, and fourth and fifth are getHb1z and getZcze at two places. Other types put
		// getJjjz at four places in the second row and getAvaliable at two places in the third.
		if (detailResponse.getFund_type().equals("0")) {
			rateLabel.setText("七日年化收益率");
			unitLabel.setText("万份收益(元)");
			setNetValueText(thirdValueText, detailResponse.getHb5());
			setPercentOrDashText(secondValueText, detailResponse.getHb6(),
					true);
			setPercentOrDashText(fourthValueText, detailResponse.getHb1z(),
					false);
			setPercentOrDashText(fifthValueText, detailResponse.getZcze(), false);
		} else {
			rateLabel.setText("基金净值(元)");
			unitLabel.setText("可用份额(份)");
			setDashValueText(secondValueText, detailResponse.getJjjz());
			setPercentOrDashText(thirdValueText, detailResponse.getAvaliable(),
					false);
			setPercentOrDashText(fourthValueText, detailResponse.getHb1z(),
					false);
			setPercentOrDashText(fifthValueText, detailResponse.getZcze(), false);
		}

	}

	/**
	 * Like setNetValueText, except that empty and "0" show "-" instead of "0.00"; other values are
	 * formatted to four places.
	 */
	private void setDashValueText(TextView textView, String value) {
		if (value == null) {
			textView.setText("暂无数据");
			return;
		}

		if (StringUtils.isEmpty(value)) {
			textView.setText("-");
		} else if (value.equals("0")) {
			textView.setText("-");
		} else {
			textView.setText(fourDecimalFormat.format(Double.valueOf(value)));
		}
	}

	/**
	 * 设置两位小数或百分比数值到界面
	 * @param isNoDataShowDash 为true时,无数据显示"-",为false显示"0.00"
	 */
	private void setPercentOrDashText(TextView textView, String value,
			boolean isNoDataShowDash) {
		// Same mapping as setPercentText, but the text colour is left untouched, so the view keeps
		// whatever colour it already had.
		if (value == null) {
			textView.setText("暂无数据");
			return;
		}

		if (StringUtils.isEmpty(value)) {
			if (isNoDataShowDash) {
				textView.setText("-");
			} else {
				textView.setText("0.00");
			}
		} else if (value.equals("0")) {
			if (isNoDataShowDash) {
				textView.setText("-");
			} else {
				textView.setText("0.00");
			}
		} else {
			if (isNoDataShowDash) {
				textView.setText(twoDecimalFormat.format(Double.valueOf(value))
						+ "%");

			} else {
				textView.setText(twoDecimalFormat.format(Double.valueOf(value)));
			}
		}
	}

	/** 初始化数据 */
	private void initData() {
		// fundValue is null if the extra is missing; onCreate and onResume then skip loading.
		fundValue = getIntent().getParcelableExtra("value");
		// The patterns always show exactly two or four decimals, e.g. 5 becomes "5.00" and
		// "5.0000".
		twoDecimalFormat = new DecimalFormat("0.00");
		fourDecimalFormat = new DecimalFormat("0.0000");
	}

	/** 初始化视图 */
	private void initViews() {
		rateLabel = (TextView) findViewById(R.id.rate_label);
		unitLabel = (TextView) findViewById(R.id.unit_label);
		valueLabel = (TextView) findViewById(R.id.value_label);
		valueLabelTwo = (TextView) findViewById(R.id.value_label_two);
		// Headings are set from the intent's fund type so they are right before the response
		// arrives; bindDetail sets the same pair again.
		if (fundValue != null) {
			if (!StringUtils.isEmpty(fundValue.getFund_type())) {
				if (fundValue.getFund_type().equals("0")) {
					rateLabel.setText("七日年化收益率");
					unitLabel.setText("万份收益(元)");
				} else {
					rateLabel.setText("基金净值(元)");
					unitLabel.setText("可用份额(份)");
				}
			}
		}
		updateTimeText = (TextView) findViewById(R.id.update_time_text);
		dealRecordLayout = (RelativeLayout) findViewById(R.id.deal_record_layout);
		redeemButton = (Button) findViewById(R.id.redeem_button);
		buyMoreButton = (Button) findViewById(R.id.buy_more_button);

		fundNameText = (TextView) findViewById(R.id.fund_name_text);
		fundCodeText = (TextView) findViewById(R.id.fund_code_text);
		lastDayProfitText = (TextView) findViewById(R.id.last_day_profit_text);
		totalProfitText = (TextView) findViewById(R.id.total_profit_text);
		secondValueText = (TextView) findViewById(R.id.second_value_text);
		thirdValueText = (TextView) findViewById(R.id.third_value_text);
		fourthValueText = (TextView) findViewById(R.id.fourth_value_text);
		fifthValueText = (TextView) findViewById(R.id.fifth_value_text);
		sixthValueText = (TextView) findViewById(R.id.sixth_value_text);

		fundDetailLayout = (RelativeLayout) findViewById(R.id.fund_detail_layout);

		if (fundValue != null) {
			fundNameText.setText(fundValue.getJjjc());
		}

		// All four clickable views share this activity as listener and are told apart by id in
		// onClick.
		fundDetailLayout.setOnClickListener(this);
		redeemButton.setOnClickListener(this);
		buyMoreButton.setOnClickListener(this);
		dealRecordLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each case builds its Intent first, then stops without navigating while detailResponse or
		// its asset is still null, e.g. when tapped before the first response.
		switch (v.getId()) {
		case R.id.deal_record_layout:// 交易记录
			com.baidu.mobstat.f.a(this, "shezhianniu",
					"基金资产-查看交易记录");
			intent = new Intent(this, DealRecordActivity_org.class);
			if (detailResponse == null) {
				break;
			}
			if (detailResponse.getAssest() == null) {
				break;
			}
			intent.putExtra("fundCode", detailResponse.getFund_code());
			startActivity(intent);
			break;
		case R.id.fund_detail_layout:// 基金详情
			com.baidu.mobstat.f.a(this, "dianpuchakan",
					"基金资产-资产详情页");
			intent = new Intent(this, FundDetailActivity.class);
			Fund fund = new Fund();
			if (detailResponse == null) {
				break;
			}
			if (detailResponse.getAssest() == null) {
				break;
			}
			fund.setJjjc(detailResponse.getJjjc());
			fund.setFund_type(detailResponse.getFund_type());
			fund.setFund_type_name(detailResponse.getFund_type_name());
			fund.setFund_code(detailResponse.getFund_code());
			fund.setVendor_id(detailResponse.getVendor_id());

			// These parses require every hb value to be numeric text; Float.valueOf throws on null
			// or non-numeric strings.
			fund.setHb1(Float.valueOf(detailResponse.getHb1()));
			fund.setHb2(Float.valueOf(detailResponse.getHb2()));
			fund.setHb3(Float.valueOf(detailResponse.getHb3()));
			fund.setHb4(Float.valueOf(detailResponse.getHb4()));
			fund.setHb5(Float.valueOf(detailResponse.getHb5()));
			fund.setHb6(Float.valueOf(detailResponse.getHb6()));
			fund.setVendor_name(detailResponse.getVendor_name());
			// Flags are loaded onto the Fund before isAttention and isEdit are read from it below.
			FundUtils.loadFundFlags(fund);
			intent.putExtra("fund", fund);
			intent.putExtra("fundCode", detailResponse.getFund_code());
			intent.putExtra("isAttention", fund.getIsAttention());
			intent.putExtra("isEdit", fund.getIsEdit());
			startActivity(intent);
			break;
		case R.id.buy_more_button:// 追加购买
			com.baidu.mobstat.f.a(this, "zhuijiagoumai", "基金资产-追加购买");
			intent = new Intent(this, SelectCardActivity.class);

			if (detailResponse == null) {
				break;
			}
			if (detailResponse.getAssest() == null) {
				break;
			}
			// An is_serving value of "0" shows the maintenance message instead of opening the card
			// screen.
			if ("0".equals(detailResponse.getIs_serving())) {
				showPopDialog("服务器维护通知", detailResponse.getServing_msg(),
						false, new BuyMaintenanceDialogListener(this));
				break;
			}
			intent.putExtra("assest", detailResponse.getAssest());
			// Flag 1 marks the buy path into SelectCardActivity; the redeem case passes 0.
			intent.putExtra("flag", 1);
			startActivity(intent);
			break;
		case R.id.redeem_button:// 赎回
			com.baidu.mobstat.f.a(this, "shuhuianniu", "基金资产-赎回按钮");

			intent = new Intent(this, SelectCardActivity.class);
			if (detailResponse == null) {
				break;
			}
			if (detailResponse.getAssest() == null) {
				break;
			}

			if ("0".equals(detailResponse.getIs_serving())) {
				showPopDialog("服务器维护通知", detailResponse.getServing_msg(),
						false, new MaintenanceDialogListener(this));
				break;
			}
			// An available share count of exactly "0" shows the no-redeemable-shares dialog and
			// stays on this page.
			if (detailResponse.getAvaliable().equals("0")) {
				showPopDialog("暂无可赎回份额",
						"尊敬的土豪，因为您对当前基金的上次操作尚未被基金公司处理完毕，您暂无可赎回份额。详情请查看交易记录", false,
						new NoRedeemDialogListener(this));
				break;
			}
			intent.putExtra("assest", detailResponse.getAssest());
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assest_detail);

		setupTitleBar();

		initData();
		initViews();
		// Without the intent's Value there is no fund code to request, so nothing loads.
		if (fundValue != null) {
			loadDetail(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Same teardown as onStop, done before super.onDestroy in case the request is still set.
		if (detailRequest != null) {
			detailRequest.breakHttpTask();
			detailRequest = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs each time the page returns to the foreground, so the detail is requested again
		// without a dialog.
		if (fundValue != null)
			loadDetail(false);
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The request is broken and dropped whenever the page is hidden; onResume starts a fresh
		// one when it returns.
		if (detailRequest != null) {
			detailRequest.breakHttpTask();
			detailRequest = null;
		}
	}
}
