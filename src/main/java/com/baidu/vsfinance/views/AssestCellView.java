/*
 * A collapsible list cell whose header row toggles a content section. onFinishInflate finds the
 * header, the content section and two text views. It then sets the content's height to 1 pixel so
 * the cell starts collapsed, tags the content with true, and attaches an ExpandClickListener built
 * from this cell, which can reach the package-visible fields. The date and income strings are only
 * stored here.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;

import java.util.List;

public class AssestCellView extends LinearLayout {

	private TextView dateTextView;
	private TextView incomeTextView;
	private String date;
	private String totalIncome;

	private RelativeLayout headerLayout;
	LinearLayout collapsibleLayout;
	List<String> items;
	Clearable listener;

	public AssestCellView(Context context) {
		super(context);
	}

	public AssestCellView(Context context, AttributeSet attrs) {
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
		headerLayout = (RelativeLayout) findViewById(R.id.assest_cell_header_layout);
		collapsibleLayout = (LinearLayout) findViewById(R.id.item_content_layout);
		dateTextView = (TextView) findViewById(R.id.income_month_title_text_view);
		incomeTextView = (TextView) findViewById(R.id.income_month_amount_text_view);

		// The cast assumes the content section's parent is a LinearLayout, since LayoutParams here
		// resolves to LinearLayout.LayoutParams.
		LayoutParams params = (LayoutParams) collapsibleLayout
				.getLayoutParams();
		params.height = 1;
		collapsibleLayout.setTag(true);
		headerLayout.setOnClickListener(new ExpandClickListener(this));
	}

	/**
	 * Header height in pixels, which stays 0 until the cell has been laid out.
	 */
	public int getH() {
		return headerLayout.getHeight();
	}

	public void setOnListener(Clearable listener) {
		this.listener = listener;
	}

}
