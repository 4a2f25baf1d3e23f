/*
 * Supplies the option rows of the current risk question. Every call reads activity.questions at
 * activity.currentIndex, so the list shows whichever question currentIndex points at when it is
 * redrawn. The chosen option is read from selections at the same index, and the matching row gets
 * the selected icon and background.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;

public class RiskRateOptionAdapter extends BaseAdapter {
	final RiskRateActivity activity;
	private LayoutInflater inflater;

	public RiskRateOptionAdapter(RiskRateActivity act, Context c) {
		activity=act;
		inflater=LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		// Assumes currentIndex is a valid index into questions; the count is the number of options
		// of that question.
		return activity.questions.get(activity.currentIndex).getOptions().size();
	}

	@Override
	public Object getItem(int position) {
		return activity.questions.get(activity.currentIndex).getOptions().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder;
		// New rows inflate the option layout and cache its views in an OptionViewHolder tag;
		// recycled rows read that tag back.
		if (convertView==null) {
			holder=new OptionViewHolder(activity);
			convertView=inflater.inflate(R.layout.result_option_item, null);
			holder.titleView=(TextView)convertView.findViewById(R.id.risk_option_text);
			holder.iconView=(ImageView)convertView.findViewById(R.id.risk_option_icon);
			convertView.setTag(holder);
		}
		else {
			holder=(OptionViewHolder)convertView.getTag();
		}
		// A stored -1, as set by the skip handler, matches no position, so every row is drawn
		// unselected. For example, idx 2 highlights only the third row.
		int idx=activity.selections.get(activity.currentIndex).intValue();
		if (idx==position) {
			holder.iconView.setImageResource(R.drawable.risk_radio_btn_selected);
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.risk_option_selected_bg_color));
		}
		else {
			holder.iconView.setImageResource(R.drawable.risk_radio_btn_normal);
			// The background is reset on every bind because a recycled row may still carry the
			// selected color.
			convertView.setBackgroundResource(R.drawable.risk_normal_background);
		}
		holder.titleView.setText(activity.questions.get(activity.currentIndex).getOptions().get(position));
		return convertView;
	}

}
