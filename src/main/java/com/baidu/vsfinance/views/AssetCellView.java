/*
 * A list cell holding a month's date and total income strings. It also keeps references to its
 * content section and two text views, which onFinishInflate looks up by id in the inflated layout.
 * The setters only store the strings.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;

public class AssetCellView extends LinearLayout {

	private TextView dateTextView;
	private TextView incomeTextView;
	private String date;
	private String totalIncome;

	private LinearLayout contentLayout;

	public AssetCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.contentLayout = (LinearLayout) findViewById(R.id.item_content_layout);
		dateTextView = (TextView) findViewById(R.id.income_month_title_text_view);
		incomeTextView = (TextView) findViewById(R.id.income_month_amount_text_view);
	}

}
