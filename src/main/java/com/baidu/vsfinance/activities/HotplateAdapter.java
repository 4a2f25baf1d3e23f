/*
 * Adapter for the hot plate list. Its items list holds a title bean at position 0 and plate rows
 * after it. getView chooses one of two layouts by position, reuses a recycled view only when its
 * tag holds the matching holder type, and binds the row's texts. Plate row views share one click
 * listener, and each holder records its position so the listener can find that row's data.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.framework.ui.RefreshAdapter;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.HotplateCellTitleBean;
import com.baidu.vsfinance.models.HotplateListData;
import com.baidu.vsfinance.util.FundUtils;
import com.common.util.StringUtils;

import java.util.List;

class HotplateAdapter extends RefreshAdapter<Object> {

    private Context context;
    /**
     * Read on every getCount and getView call, so whoever changes it must notify the adapter
     * afterwards.
     */
    List<Object> items;
    private boolean loadingMore;

    /**
     * This single listener instance is attached to every plate row view.
     */
    View.OnClickListener itemClickListener = new HotplateItemClickListener(this);

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public HotplateAdapter(final HotplateActivity activity, Context context, final List items) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    /**
     * The click listener uses it as the Context for the detail Intent and to start that Intent.
     */
    final HotplateActivity activity;

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 is always the title row and is cast to HotplateCellTitleBean, so the items
        // list must start with one.
        if (position == 0) {
            HotplateTitleViewHolder viewHolder = null;
            // A recycled view is reused only if its tag is a title holder; a plate row view passed
            // in here is replaced by a fresh title layout.
            if (null == convertView || !(convertView.getTag() instanceof HotplateTitleViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.hotplate_title, null);

                viewHolder = new HotplateTitleViewHolder(this);

                viewHolder.titleView = (TextView) convertView
                        .findViewById(R.id.hotplat_title);
                viewHolder.dateView = (TextView) convertView
                        .findViewById(R.id.hotplat_date);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HotplateTitleViewHolder) convertView.getTag();
            }
            HotplateCellTitleBean data = (HotplateCellTitleBean) items.get(position);

            viewHolder.titleView.setText(data.getHbTitle());
            viewHolder.dateView.setText(data.getUpdateDate());
        } else {

            HotplateItemViewHolder viewHolder = null;
            if (null == convertView
                    || !(convertView.getTag() instanceof HotplateItemViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.hotplate_item, null);

                viewHolder = new HotplateItemViewHolder(this);

                viewHolder.nameView = (TextView) convertView.findViewById(R.id.plate_name);
                viewHolder.hbView = (TextView) convertView
                        .findViewById(R.id.plate_hb);
                viewHolder.fundView = (TextView) convertView
                        .findViewById(R.id.plate_fund);

                convertView.setTag(viewHolder);

                // The listener is set only when the view is created; recycled row views keep it.
                convertView.setOnClickListener(itemClickListener);
            } else {
                viewHolder = (HotplateItemViewHolder) convertView.getTag();
            }
            // Updated on every bind, because a recycled view may now show a different row.
            viewHolder.position = position;
            HotplateListData data = (HotplateListData) items.get(position);
            if (null != data) {

                viewHolder.nameView.setText(data.getPlate_name());

                viewHolder.fundView.setText(data.getLed_fund());

                // An empty change value shows "--" in grey instead of a colored percent.
                if (StringUtils.isEmpty(data.getHb())) {
                    viewHolder.hbView.setTextColor(Color.parseColor("#777777"));
                    viewHolder.hbView.setText("--");
                } else {
                    FundUtils.setColoredPercent(viewHolder.hbView, data.getHb());
                }
            }
        }
        return convertView;
    }
}
