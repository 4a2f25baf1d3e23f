/*
 * List adapter that shows the rows in the activity's historyList, one row per History entry. When
 * no view is recycled, getView inflates the row layout and caches its four text views in a
 * HistoryJzViewHolder kept as the view tag. It then fills those views on every call. The date
 * loses its first two characters, and the value and percent cells are formatted through the
 * activity's own setters.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.History;
import com.common.util.StringUtils;

/**
 * 历史净值adapter
 */
class HistoryJzAdapter extends BaseAdapter {

    final HistoryJzActivity activity;

    HistoryJzAdapter(HistoryJzActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // A null list counts as empty, so the list shows no rows until data arrives.
        return activity.historyList != null ? activity.historyList.size() : 0;
    }

    public Object getItem(int position) {
        return activity.historyList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        // Rows that hold a History get view type 0, and any other object gets view type 1.
        Object data = activity.historyList.get(position);
        if (data instanceof History) {
            return 0;
        }
        return 1;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryJzViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new HistoryJzViewHolder(activity);

            convertView = LayoutInflater.from(activity).inflate(R.layout.item_history_netvalue_list, null);

            viewHolder.dateView = (TextView) convertView.findViewById(R.id.value_date);
            viewHolder.netValueView = (TextView) convertView.findViewById(R.id.value_net_value);
            viewHolder.accumulatedValueView = (TextView) convertView.findViewById(R.id.value_accumulated);
            viewHolder.dailyGrowthView = (TextView) convertView.findViewById(R.id.value_income_rate);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryJzViewHolder) convertView.getTag();
        }

        if (viewHolder != null) {
            History data = activity.historyList.get(position);

            // When the date is longer than two characters, the first two are dropped, so
            // "ABCDEFGH" shows as "CDEFGH". Empty or short dates are shown unchanged.
            if (!StringUtils.isEmpty(data.getDate()) && data.getDate().length() > 2) {
                viewHolder.dateView.setText(data.getDate().substring(2, data.getDate().length()));
            } else {
                viewHolder.dateView.setText(data.getDate());
            }

            // Number formatting is left to the activity's setNavText and setPercentText.
            activity.setNavText(viewHolder.netValueView, data.getDwjz());
            activity.setNavText(viewHolder.accumulatedValueView, data.getLjjz());
            activity.setPercentText(viewHolder.dailyGrowthView, data.getRzzl());
        }

        return convertView;
    }
}
