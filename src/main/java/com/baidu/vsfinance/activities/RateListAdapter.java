/*
 * List adapter over FundRateListActivity's feeItems, which mixes section header entries and fee
 * rows. An entry whose discount equals "rate_title_value" is drawn as a 34dp header in the header
 * color with no divider. Any other entry is a 54dp row in the row color, where a nonempty discount
 * shows the original value struck through beside it.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.RateFrontFee;
import com.common.util.StringUtils;

class RateListAdapter extends BaseAdapter {

   final FundRateListActivity activity;
   private final LayoutInflater inflater;

public RateListAdapter(final FundRateListActivity activity, final Context context) {
    super();
    this.activity = activity;
    inflater = LayoutInflater.from(context);
}

@Override
public int getCount() {
    // Null feeItems counts as an empty list, while getItem and getView still expect it to be set.
    return activity.feeItems != null ? activity.feeItems.size() : 0;
}

@Override
public Object getItem(int position) {
    return activity.feeItems.get(position);
}

@Override
public long getItemId(int position) {
    return position;
}

@Override
@SuppressLint("InflateParams")
public View getView(final int position, View convertView, ViewGroup parent) {
    RateFrontFee item = activity.feeItems.get(position);
    RateListViewHolder holder;
    if (convertView == null) {
        convertView = inflater.inflate(R.layout.row_rate_list, null);
        holder = new RateListViewHolder(this);
        holder.container = (ViewGroup) convertView.findViewById(R.id.value_container);
        holder.rateView = (TextView) convertView.findViewById(R.id.rate_text);
        holder.nameView = (TextView) convertView.findViewById(R.id.name_text);
        holder.discountView = (TextView) convertView.findViewById(R.id.discount_text);
        holder.divider = convertView.findViewById(R.id.divider);
        convertView.setTag(holder);
    } else {
        // Headers and fee rows share one layout, so each bind resets height, texts, colors and
        // divider.
        holder = (RateListViewHolder) convertView.getTag();
    }
    if (TextUtils.equals("rate_title_value", item.discount)) convertView.setLayoutParams(new AbsListView.LayoutParams(-1, StringUtils.dip2px(activity.getApplicationContext(), 34))); else convertView.setLayoutParams(new AbsListView.LayoutParams(-1, StringUtils.dip2px(activity.getApplicationContext(), 54)));
    if (TextUtils.equals("rate_title_value", item.discount)) {
        // Header entries show rates and value untrimmed, while fee rows pass both through the
        // activity's trimZeros.
        holder.rateView.setText(item.rates);
        holder.nameView.setText(item.value);
        holder.container.setBackgroundColor(FundRateListActivity.headerColor);
        holder.nameView.setTextColor(Color.parseColor("#516c99"));
        holder.rateView.setTextColor(Color.parseColor("#516c99"));
        holder.discountView.setText("");
        holder.divider.setVisibility(View.GONE);
    } else {
        holder.divider.setVisibility(View.VISIBLE);
        // The divider is hidden on the row whose index equals subsFeeCount; for example, position
        // 3 when subsFeeCount is 3.
        if (position == activity.subsFeeCount) holder.divider.setVisibility(View.GONE);
        holder.rateView.setText(activity.trimZeros(item.rates));
        holder.container.setBackgroundColor(FundRateListActivity.rowColor);
        holder.nameView.setTextColor(Color.parseColor("#9eb5d7"));
        holder.rateView.setTextColor(Color.parseColor("#9db5d7"));
        if (!StringUtils.isEmpty(item.discount)) {
            final SpannableString discountString = new SpannableString(activity.trimZeros(item.value));
            // If value trims to an empty string, nothing is struck through, and discount and value
            // are shown as plain text.
            if (activity.trimZeros(item.value).length() > 0) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. If value trims to "1.5%", all 4
                // characters are struck through and the name slot shows the discount text.
                discountString.setSpan(new StrikethroughSpan(), 0, activity.trimZeros(item.value).length(), 33);
                holder.discountView.setText(discountString);
                holder.nameView.setText(item.discount);
            } else {
                holder.discountView.setText(activity.trimZeros(item.discount));
                holder.nameView.setText(activity.trimZeros(item.value));
            }
        } else {
            holder.discountView.setText("");
            holder.nameView.setText(activity.trimZeros(item.value));
        }
    }
    return convertView;
}
}
