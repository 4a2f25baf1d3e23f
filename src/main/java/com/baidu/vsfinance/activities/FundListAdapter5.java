/*
 * Backs the fund list on the stock detail screen; each row shows a fund's name, code, institution,
 * one return figure chosen by hbIndex, and an attention icon. Rows are recycled through a
 * FundViewHolder5 kept in the view tag, and the holder records the bound position. The two shared
 * click listeners read that position back from the tag to find the fund in funds.
 * AttentionClickListener5 calls updateAttentionIcon after a toggle.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.util.List;

class FundListAdapter5 extends BaseAdapter implements ViewCallback {
	final StockDetailActivity activity;
	/**
	 * May be null, in which case getCount reports no rows.
	 */
	List<ShowFund> funds;
	/**
	 * One listener of each kind serves every row. They tell rows apart by the holder in the tapped
	 * view's tag.
	 */
	View.OnClickListener rowClickListener = new FundItemClickListener3(this);
	View.OnClickListener attentionClickListener = new AttentionClickListener5(this);
	/**
	 * Chooses which of getHb1 to getHb6 each row displays. Any value outside 1 to 6 shows an empty
	 * string.
	 */
	private int hbIndex;

	public FundListAdapter5(StockDetailActivity activity, List funds, int hbIndex) {
		this.activity = activity;
		this.funds = funds;
		this.hbIndex = hbIndex;
	}

	@Override
	public int getCount() {
		return funds == null ? 0 : funds.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or the position is not below its size.
		return funds != null && funds.size() > position ? funds.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FundViewHolder5 viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.font_list_item, null);
			viewHolder = new FundViewHolder5(activity);
			viewHolder.titleView = (AutoTextView) convertView
					.findViewById(R.id.fund_item_title);
			viewHolder.codeView = (TextView) convertView.findViewById(R.id.fund_item_code);
			viewHolder.institutionView = (TextView) convertView
					.findViewById(R.id.fund_item_institution);
			viewHolder.attentionIcon = (ImageView) convertView
					.findViewById(R.id.fund_item_attention);
			viewHolder.hbLabelView = (TextView) convertView
					.findViewById(R.id.fund_item_label);
			viewHolder.rateView = (TextView) convertView
					.findViewById(R.id.fund_item_rate);

			// The adapter receives the title's fit callbacks, which are handled by onTagChanged
			// and onViewCheck.
			viewHolder.titleView.setFitHandler(this,  viewHolder.titleView);
			// Each new row gets full width and a fixed height of 72 dp. The holder goes into the
			// row's tag so the row can be reused.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, StringUtils.dipToPx(this.activity.getApplicationContext(), 72)));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FundViewHolder5) convertView.getTag();

		}
		// Recycled rows carry an old position, so it is rewritten on every bind before any
		// listener can read it.
		viewHolder.position = position;
		viewHolder.titleView.setText(funds.get(position).getJjjc());
		viewHolder.codeView.setText(funds.get(position).getFund_code());
		viewHolder.institutionView.setText(funds.get(position)
				.getJgjc());
		// For example, hbIndex 3 binds getHb3 into the label and rate views through
		// FundUtils.bindChangeText.
		switch (hbIndex){
			case 1:
				FundUtils.bindChangeText(funds.get(position).getHb1(), viewHolder.hbLabelView, viewHolder.rateView, activity.getApplicationContext());
				break;
			case 2:
				FundUtils.bindChangeText(funds.get(position).getHb2(), viewHolder.hbLabelView, viewHolder.rateView, activity.getApplicationContext());
				break;
			case 3:
				FundUtils.bindChangeText(funds.get(position).getHb3(), viewHolder.hbLabelView, viewHolder.rateView, activity.getApplicationContext());
				break;
			case 4:
				FundUtils.bindChangeText(funds.get(position).getHb4(), viewHolder.hbLabelView, viewHolder.rateView, activity.getApplicationContext());
				break;
			case 5:
				FundUtils.bindChangeText(funds.get(position).getHb5(), viewHolder.hbLabelView, viewHolder.rateView, activity.getApplicationContext());
				break;
			case 6:
				FundUtils.bindChangeText(funds.get(position).getHb6(), viewHolder.hbLabelView, viewHolder.rateView, activity.getApplicationContext());
				break;
			default:
				FundUtils.bindChangeText("", viewHolder.hbLabelView, viewHolder.rateView, activity.getApplicationContext());
		}

		// The icon also gets the holder as its tag, because AttentionClickListener5 reads the
		// holder from the tapped icon.
		viewHolder.attentionIcon.setTag(viewHolder);
		viewHolder.attentionIcon.setOnClickListener(attentionClickListener);

		convertView.setOnClickListener(this.rowClickListener);

		// The attention flag is a Boolean that may be null. It is filled in first because unboxing
		// null in the check below would throw.
		if(this.funds.get(position).getIsAttention() == null)
			FundUtils.loadShowFundFlags(this.funds.get(position));

		if(this.funds.get(position).getIsAttention())
			viewHolder.attentionIcon.setImageResource(R.drawable.anchor_btn_available);
		else
			viewHolder.attentionIcon.setImageResource(R.drawable.anchor_btn_not_available);

		return convertView;
	}

	/**
	 * rowView is the tapped icon, whose tag holds the row's holder. A view without that tag is
	 * ignored.
	 */
	public void updateAttentionIcon(View rowView, Fund fund){
		FundViewHolder5 holder = (FundViewHolder5) rowView.getTag();
		if(holder != null) {
			if(fund.getIsAttention())
				holder.attentionIcon.setImageResource(R.drawable.anchor_btn_available);
			else
				holder.attentionIcon.setImageResource(R.drawable.anchor_btn_not_available);
		}
	}

	@Override
	public void onTagChanged(View view, String tag) {
		FundViewHolder5 holder = (FundViewHolder5) view.getTag();
		if(holder != null) {
			holder.titleView.setText(funds.get(holder.position).getJjjc());
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}
}
