/*
 * Lists Vendor entries for MailActivity, one 82dp row each with a name and a phone number. getView
 * inflates a row and its VendorViewHolder on first use. On every bind it sets the phone text's
 * left margin and the icon's visibility by isPhone, stores the position, and attaches the shared
 * VendorItemClickListener, which opens the dialer on a tap.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Vendor;
import com.common.util.StringUtils;

import java.util.List;

class VendorAdapter extends BaseAdapter {

	/**
	 * getView reads this list, while VendorItemClickListener reads both this list and
	 * activity.vendors at the same position.
	 */
	List<Vendor> vendors;

	final MailActivity activity;

	/**
	 * Used only to inflate rows; the dp conversions use the activity's application context
	 * instead.
	 */
	Context context;

	View.OnClickListener itemClickListener = new VendorItemClickListener(this);

	public VendorAdapter(MailActivity activity, List vendors, Context context) {
		this.activity = activity;
		this.vendors = vendors;
		this.context = context;
	}

	@Override
	public int getCount() {

		return this.vendors.size();
	}

	@Override
	public Object getItem(int i) {
		return this.vendors.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

		View view1 = view;
		RelativeLayout.LayoutParams param = null;

		VendorViewHolder bvh = null;
		if (view1 == null) {
			bvh = new VendorViewHolder(this);
			view1 = LayoutInflater.from(this.context).inflate(R.layout.list_item_vendor, null);
			bvh.nameView = (TextView) view1.findViewById(R.id.item_vendor_text_primary);
			bvh.phoneView = (TextView) view1.findViewById(R.id.item_vendor_text_second);
			bvh.icon = (ImageView) view1.findViewById(R.id.item_vendor_icon_phone);

			// Full parent width (-1) and an 82dp height converted to pixels for this device.
			view1.setLayoutParams(new AbsListView.LayoutParams(-1, StringUtils.dip2px(activity.getApplicationContext(), 82)));
			view1.setTag(bvh);

		} else {
			bvh = (VendorViewHolder) view1.getTag();
		}

		// Phone vendors get a 10dp left margin on the number and a visible icon; others get no
		// margin and no icon. Both branches reset the params because a recycled row may carry the
		// other state.
		if (vendors.get(i).isPhone()) {
			param = (RelativeLayout.LayoutParams) bvh.phoneView.getLayoutParams();
			param.addRule(RelativeLayout.ALIGN_LEFT, bvh.nameView.getId());
			param.setMargins(StringUtils.dip2px(activity.getApplicationContext(), 10), 0, 0, 0);
			bvh.phoneView.setLayoutParams(param);
			bvh.icon.setVisibility(View.GONE);
			bvh.icon.setVisibility(View.VISIBLE);
		} else {
			param = (RelativeLayout.LayoutParams) bvh.phoneView.getLayoutParams();
			param.addRule(RelativeLayout.ALIGN_LEFT, bvh.nameView.getId());
			param.setMargins(0, 0, 0, 0);
			bvh.phoneView.setLayoutParams(param);
			bvh.icon.setVisibility(View.GONE);
		}

		// The stored position is what the click listener uses to look up the vendor.
		bvh.position = i;
		bvh.nameView.setText(vendors.get(i).getName());

		bvh.phoneView.setText(vendors.get(i).getPhoneNumber());

		view1.setOnClickListener(this.itemClickListener);

		return view1;

	}

}
