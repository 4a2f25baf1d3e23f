/*
 * Adapter for the funds of one plate. When no view is recycled, getView inflates the row layout
 * and caches its three text views in a PlateFundViewHolder kept as the view tag. It binds the
 * fund's short name, a ratio with a percent sign, and a colored change value. The holder's
 * position and the shared click listener let a tapped row open that fund's detail screen.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.framework.ui.RefreshAdapter;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PlateFundListData;
import com.baidu.vsfinance.util.FundUtils;
import com.common.util.StringUtils;

import java.util.List;

class PlateFundAdapter extends RefreshAdapter<PlateFundListData> {

    private Context context;
    private boolean loadingMore;
    List<PlateFundListData> fundList;

    View.OnClickListener itemClickListener = new PlateFundClickListener(this);

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * fundList is read on every getCount and getView call, so it must be non-null and the adapter
     * must be notified after it changes.
     */
    public PlateFundAdapter(final HotplateDetailActivity activity, Context context, final List fundList) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.fundList = fundList;
    }

    final HotplateDetailActivity activity;

    @Override
    public int getCount() {
        return fundList.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlateFundViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.plate_item, null);

            viewHolder = new PlateFundViewHolder(this);

            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.plate_fund_name);
            viewHolder.rateView = (TextView) convertView
                    .findViewById(R.id.plate_fund_rate);
            viewHolder.hbView = (TextView) convertView
                    .findViewById(R.id.plate_fund_hb);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (PlateFundViewHolder) convertView.getTag();
        }

        // Refreshed on each bind, because a recycled view may now show a different fund.
        viewHolder.position = position;

        if (fundList.get(position) != null) {

            viewHolder.nameView.setText(fundList.get(position).getJjjc());
            // A ratio value of 12.5 is shown as "12.5%".
            viewHolder.rateView.setText(fundList.get(position).getZjzbl() + "%");
            if (StringUtils.isEmpty(fundList.get(position).getHb())) {
                // An empty change value shows "--" instead of a colored percent.
                viewHolder.hbView.setText("--");
            } else {
                FundUtils.setColoredPercent(viewHolder.hbView, fundList.get(position).getHb());
            }

            convertView.setOnClickListener(itemClickListener);
        }
        return convertView;
    }
}
