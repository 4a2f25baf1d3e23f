/*
 * Shows the activity's bank list as rows of logo and name, reading activity.banks directly on
 * every call. getView inflates a row once, keeps its two child views in a BankViewHolder2 stored
 * as the view tag, and rebinds both views from the bank at that position each time.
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

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Bank;
import com.common.util.StringUtils;

class BankListAdapter2 extends BaseAdapter {

    final OpenAccountActivity activity;

    BankListAdapter2(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Counts activity.banks live, so after that list changes the adapter must be notified
        // before the list view sees the new size.
        return activity.banks.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BankViewHolder2 holder;

        if (convertView == null) {

            // Inflated with a null parent, so the layout's own root params are not applied; the
            // row height is set explicitly below.
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
                    R.layout.arrow_list2_item, null);
            holder = new BankViewHolder2(this);

            holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);

            // The fixed row height is 58dp, which dipToPx converts to pixels for the current
            // screen.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    StringUtils.dipToPx(activity.getApplicationContext(), 58)));

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder made when it was first inflated, so no
            // view lookups are repeated.
            holder = (BankViewHolder2) convertView.getTag();
        }

        // Both views are rebound on every call so a recycled row never shows the previous bank's
        // logo or name.
        AppRuntime.imageLoader.displayImage(activity.banks.get(position).getLogo_url(), holder.logoView);
        holder.nameView.setText(activity.banks.get(position).getBank_name());

        return convertView;
    }

}
