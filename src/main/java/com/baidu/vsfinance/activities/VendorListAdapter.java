/*
 * Backs the vendor phone list: each row shows a vendor's name and number from the list given to
 * the constructor. Every row shares one VendorCallClickListener, which looks up the vendor in
 * activity.vendors by the position in the row's holder, so that list and this one must have the
 * same order.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Vendor;
import com.common.util.StringUtils;

import java.util.List;

class VendorListAdapter extends BaseAdapter {

    final PhoneActivity activity;

    List<Vendor> vendors;
    Context context;

    /**
     * One listener serves all rows and tells them apart by the holder in each view's tag.
     */
    View.OnClickListener clickListener = new VendorCallClickListener(this);;

    /**
     * The list is kept by reference, so later changes to it show after the adapter is notified.
     */
    public VendorListAdapter(PhoneActivity activity, List vendors, Context context) {
        this.activity = activity;
        this.vendors = vendors;
        this.context = context;
    }

    @Override
    public int getCount() {
        return vendors.size();
    }

    @Override
    public Object getItem(int position) {
        return this.vendors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VendorViewHolder2 viewHolder;

        if (convertView == null) {

            viewHolder = new VendorViewHolder2(this);
            // Inflated with no parent, so the 82dp row height is applied through AbsListView
            // layout params below.
            convertView = LayoutInflater.from(context).inflate(R.layout.vendor_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_key);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.item_value);

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    StringUtils.dipToPx(activity.getApplicationContext(), 82)));

            convertView.setTag(viewHolder);
            // Attached only when a row is created; recycled rows keep the same shared listener.
            convertView.setOnClickListener(clickListener);
        } else {
            viewHolder = (VendorViewHolder2) convertView.getTag();
        }

        // Updated on every bind because a recycled row may now show a different vendor, and the
        // click listener reads this value.
        viewHolder.position = position;
        viewHolder.nameView.setText(vendors.get(position).getName());
        viewHolder.phoneView.setText(vendors.get(position).getPhoneNumber());

        return convertView;
    }

}
