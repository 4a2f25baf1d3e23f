/*
 * Backs NewActivity's invite list with a BaseAdapter over activity.items. Each position gets one
 * of four view types based on its item's class. Types 0, 1 and 3 return layouts owned by the
 * activity. Only type 2, a NewAccount, inflates and recycles an account_item row.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.NewAccount;
import com.common.util.StringUtils;

class NewActivityAdapter extends BaseAdapter {

    final NewActivity activity;

    NewActivityAdapter(NewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (activity.items != null) {
            return activity.items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        // An empty list or an out-of-range position returns a new EmptyItem instead of null.
        if (activity.items != null && activity.items.size() > 0 && arg0 >= 0 && arg0 < activity.items.size()) {
            return activity.items.get(arg0);
        }
        return new EmptyItem(activity);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getViewTypeCount() {

        // Must cover the four values getItemViewType returns, 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list, a position out of range, or an EmptyItem all give type 0.
        if (activity.items == null || activity.items.size() <= 0 || position < 0 || position >= activity.items.size()
                || activity.items.get(position) instanceof EmptyItem) {
            return 0;
        }

        if (activity.items.get(position) instanceof NewActivityHeaderItem) {
            return 1;
        } else if (activity.items.get(position) instanceof NewAccount) {
            return 2;
        }
        // Any other item class, NewActivityFooterItem included, falls through to type 3.
        return 3;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rtn = null;

        int type = getItemViewType(position);

        if (type == 0) {

            // Type 0 draws the activity's headerLayout and type 1 its emptyLayout; every such
            // position gets the same view object.
            rtn = activity.headerLayout;

        } else if (type == 1) {

            rtn = activity.emptyLayout;
        } else {
            AccountViewHolder holder = null;
            if (type == 2) {
                // Only type 2 recycles, and it relies on the list handing back a convertView of
                // the same view type.
                if (convertView == null) {
                    rtn = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.account_item, null);
                    holder = new AccountViewHolder(this);
                    holder.styleView = (TextView) rtn.findViewById(R.id.push_style);
                    holder.nameView = (TextView) rtn.findViewById(R.id.name);
                    rtn.setTag(holder);
                }
                else{
                    holder = (AccountViewHolder) convertView.getTag();
                    rtn = convertView;
                }
            } else if (type == 3) {
                // Returns early, skipping the account binding below.
                return activity.footerLayout;
            }

            if (holder != null && type == 2) {
                NewAccount account = (NewAccount) activity.items.get(position);
                // Example: name "A" and phone "123" show as "A 123".
                holder.nameView.setText(account.getName() + " " + account.getPhone());

                // Style "1" colours the text green (51,153,0) and any other non-empty style grey
                // (146,142,129). An empty or null style keeps the colour left on the recycled row.
                if (!StringUtils.isEmpty(account.getStyle())) {
                    if (account.getStyle().equals("1")) {
                        holder.styleView.setTextColor(Color.rgb(51, 153, 0));
                    }
                    else{
                        holder.styleView.setTextColor(Color.rgb(146, 142, 129));
                    }
                }

                // The text comes from getPush_style, while the colour above comes from getStyle.
                holder.styleView.setText(account.getPush_style());
            }
        }

        return rtn;
    }

}
