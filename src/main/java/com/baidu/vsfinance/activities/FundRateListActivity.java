/*
 * Shows a fund's fee rates parsed from the JSON in the "rate" intent extra. buildFeeItems flattens
 * the first entry of the parsed list into feeItems: a title row and the subscription fees, then a
 * title row and the redemption fees, each section added only when non-empty. Title rows are plain
 * RateFrontFee objects whose discount is set to "rate_title_value".
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.RateFrontFee;
import com.baidu.vsfinance.models.RateInfoClass;
import com.baidu.vsfinance.views.news.ListViewEx;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;

public class FundRateListActivity extends BaseActivity {
	static final int headerColor = Color.parseColor("#131f37");
	static final int rowColor = Color.parseColor("#17253f");
	private ListViewEx rateListView;
	private RateListAdapter rateAdapter;
	ArrayList<RateFrontFee> feeItems;
	int subsFeeCount;

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Strips trailing zeros, then a trailing dot, only when a dot appears after the first
	 * character. Examples: "1.500" becomes "1.5", "2.00" becomes "2", "100" stays as is, and ".50"
	 * is unchanged because its dot is at position 0.
	 */
	final String trimZeros(String value) {
		if (value.indexOf(".") > 0) {
			value = value.replaceAll("0+?$", "");// 去掉多余的0
			value = value.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return value;
	}

	private void buildFeeItems() {
		// Reuses an existing list, so a second call rebuilds it rather than appending.
		if (feeItems == null)
			feeItems = new ArrayList<RateFrontFee>();
		else
			feeItems.clear();
		String rateJs = getIntent().getStringExtra("rate");
		RateInfoClass rate = null;
		if (rateJs != null)
			rate = GlobalGSon.getInstance()
					.fromJson(rateJs, RateInfoClass.class);

		// A missing extra, failed parse or empty list leaves feeItems empty; only the first list
		// entry is used.
		if (rate == null || rate.getList() == null || rate.getList().size() <= 0)
			return;
		List<RateFrontFee> subsFees = rate.getList().get(0).getSubsFrontFee();
		if (subsFees != null && subsFees.size() > 0) {
			// Counts subscription rows without the title row; stays 0 when there are none.
			this.subsFeeCount = subsFees.size();
			RateFrontFee tmpFee = new RateFrontFee();
			tmpFee.rates = "申购金额";
			tmpFee.value = "申购费率";
			tmpFee.discount = "rate_title_value";
			feeItems.add(tmpFee);
			feeItems.addAll(subsFees);
		}
		List<RateFrontFee> withdraws = rate.getList().get(0)
				.getWithdrawFrontFee();
		if (withdraws != null && withdraws.size() > 0) {
			RateFrontFee tmpFee = new RateFrontFee();
			tmpFee.rates = "持有期限";
			tmpFee.value = "赎回费率";
			tmpFee.discount = "rate_title_value";
			feeItems.add(tmpFee);
			feeItems.addAll(withdraws);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fundfeerate_coutent);
		this.showTitleText(this.getResources().getString(R.string.rate_title));
		this.hideRightButton();
		this.getLeftButton().setImageResource(R.drawable.home_bar_back_normal);
		this.getLeftButton().setOnClickListener(
				new RateListCloseListener(this));
		buildFeeItems();
		findViews();
		// buildFeeItems always leaves feeItems non-null, so the adapter is set even for an empty
		// list; findViews must run first so that rateListView exists.
		if (feeItems != null) {
			rateAdapter = new RateListAdapter(this, this);
			rateListView.setAdapter(rateAdapter);
			rateAdapter.notifyDataSetChanged();
		}
	}

	private void findViews() {
		rateListView = (ListViewEx) this.findViewById(R.id.content_rate);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
