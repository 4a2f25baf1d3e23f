/*
 * Opens the dialer for a tapped vendor row. Only vendors with isPhone set and a non-empty number
 * respond. A number without "-" is dialed as it is; otherwise its dash-separated parts are joined,
 * so "12-34" dials "1234".
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.vsfinance.models.Vendor;
import com.common.util.StringUtils;

class VendorItemClickListener implements View.OnClickListener {

	final VendorAdapter adapter;

	VendorItemClickListener(VendorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		VendorViewHolder holder = (VendorViewHolder) v.getTag();

		if (holder != null) {

			// The isPhone check reads adapter.vendors, while the number comes from
			// activity.vendors at the same position.
			if (adapter.vendors.get(holder.position).isPhone() && !StringUtils.isEmpty(this.adapter.activity.vendors.get(holder.position).getPhoneNumber())) {

				if (this.adapter.activity.vendors.get(holder.position).getPhoneNumber().indexOf("-") == -1) {
					String PhoneNumber = this.adapter.activity.vendors.get(holder.position).getPhoneNumber();

					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PhoneNumber));
					this.adapter.activity.startActivity(intent);
				} else {

					String[] PhoneNumbers = this.adapter.activity.vendors.get(holder.position).getPhoneNumber().split("-");

					// A string of only dashes splits into no parts, and "123-" splits into one
					// part, so neither is dialed.
					if (PhoneNumbers != null && PhoneNumbers.length > 1) {

						String PhoneNumber = "";
						for (int i = 0; i < PhoneNumbers.length; i++) {

							PhoneNumber += PhoneNumbers[i];
						}

						if (PhoneNumber != null && !(PhoneNumber.equals(""))) {
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PhoneNumber));
							this.adapter.activity.startActivity(intent);
						}

					}
				}

			}
		}
	}
}
