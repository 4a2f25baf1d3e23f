/*
 * Backs the search result list, whose rows come from the activity's funds list. Each bind writes
 * plain text into every field, then redraws the one field named by getWhich with the matched range
 * in red. It also sets the attention icon from the fund's flag. The holder in the row and icon
 * tags carries the bound position that both click listeners use to find the fund.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

class SearchResultAdapter extends BaseAdapter implements ViewCallback {
	final TabSearchActivity activity;
	/**
	 * A single instance of each listener is shared by all rows.
	 */
	View.OnClickListener rowClickListener =  new ResultItemClickListener(this);
	View.OnClickListener attentionListener = new SearchAttentionClickListener(this);

	SearchResultAdapter(TabSearchActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.search_result_row, null);
			viewHolder = new SearchResultViewHolder(this);
			// New rows are 65 dp high. The holder goes in the row tag so recycled rows skip the
			// lookups.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,  StringUtils.dipToPx(activity.getApplicationContext(), 65)));
			viewHolder.nameView = (AutoTextView) convertView
					.findViewById(R.id.fund_item_title);
			// priceView is bound to the code id and shows getJjpy. codeView is bound to the label
			// id and shows the fund code.
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.fund_item_code);
			viewHolder.institutionView = (TextView) convertView
					.findViewById(R.id.fund_item_institution);
			viewHolder.attentionIcon = (ImageView) convertView
					.findViewById(R.id.fund_item_attention);
			viewHolder.codeView = (TextView) convertView
					.findViewById(R.id.fund_item_label);
			viewHolder.extraView = (TextView) convertView
					.findViewById(R.id.fund_item_rate);
			viewHolder.typeView = (TextView)convertView.findViewById(R.id.search_result_type);

			// Fit callbacks from the name view come back to onTagChanged and onViewCheck.
			viewHolder.nameView.setFitHandler(this, convertView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchResultViewHolder) convertView.getTag();
		}

		Fund fund = activity.funds.get(position);
		// Every field is reset to plain text first, which removes any red span a recycled row
		// carried over from another fund.
		viewHolder.typeView.setText(activity.funds.get(position).getFund_type_name());
		viewHolder.priceView.setText(activity.funds.get(position).getJjpy());
		viewHolder.institutionView.setText(activity.funds.get(position).getJgjc());
		viewHolder.nameView.setText(activity.funds.get(position).getJjjc());
		viewHolder.codeView.setText(activity.funds.get(position).getFund_code());
		// getWhich picks the field to highlight: 0 is the name, 1 the fund code and 2 the getJjpy
		// text; any other value leaves all fields plain. With begin 2 and end 4, characters 2 and
		// 3 turn red. The indices must lie within the text, or setSpan throws.
		if(fund.getWhich() == 0) {
			if(!StringUtils.isEmpty(fund.getJjjc())) {
				SpannableStringBuilder style = new SpannableStringBuilder(fund.getJjjc());
				style.setSpan(new ForegroundColorSpan(
						Color.RED),
						fund.getIndex_begin(),
						fund.getIndex_end(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				viewHolder.nameView.setText(style);
			}
		}
		else if (fund.getWhich() == 1) {
			if(!StringUtils.isEmpty(fund.getFund_code())) {
				SpannableStringBuilder style = new SpannableStringBuilder(fund.getFund_code());
				style.setSpan(new ForegroundColorSpan(
						Color.RED),
						fund.getIndex_begin(),
						fund.getIndex_end(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				viewHolder.codeView.setText(style);
			}
		}
		else if(fund.getWhich() == 2) {
			if(!StringUtils.isEmpty(fund.getJjpy())) {
				SpannableStringBuilder style = new SpannableStringBuilder(fund.getJjpy());
				style.setSpan(new ForegroundColorSpan(
						Color.RED),
						fund.getIndex_begin(),
						fund.getIndex_end(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				viewHolder.priceView.setText(style);
			}

		}

		// The position is rewritten on each bind, because recycled rows carry the holder of an
		// earlier position.
		viewHolder.position = position;
		viewHolder.attentionIcon.setTag(viewHolder);
		viewHolder.attentionIcon.setOnClickListener(this.attentionListener);
		convertView.setOnClickListener(rowClickListener);

		viewHolder.attentionIcon = viewHolder.attentionIcon;
		viewHolder.attentionIcon.setTag(viewHolder);
		// The attention flag may be null. Loading it first stops the Boolean unboxing below from
		// throwing.
		if(this.activity.funds.get(position).getIsAttention() == null)
			this.activity.attentionDb.loadAttentionState(this.activity.funds.get(position));

		if(this.activity.funds.get(position).getIsAttention())
			viewHolder.attentionIcon.setImageResource(R.drawable.anchor_btn_available);
		else
			viewHolder.attentionIcon.setImageResource(R.drawable.anchor_btn_not_available);

		return convertView;
	}

	@Override
	public int getCount() {
		// Reads activity.funds directly, so that list must exist before the adapter is queried.
		return activity.funds.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.funds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onTagChanged(View view, String tag) {
		// Puts the plain name back into the row's name view, which drops any highlight. Views
		// without a holder tag are ignored.
		SearchResultViewHolder holder = (SearchResultViewHolder) view.getTag();
		if(holder != null) {
			holder.nameView.setText(this.activity.funds.get(holder.position).getJjjc());
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}
}
