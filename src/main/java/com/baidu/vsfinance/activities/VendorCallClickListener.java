/*
 * Opens the phone dialer for a tapped vendor row. The holder in the row's tag gives the position
 * into activity.vendors, and the number goes to ACTION_DIAL as a tel: URI, which fills the dialer
 * without placing the call.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.vsfinance.models.Vendor;
import com.common.util.StringUtils;

class VendorCallClickListener implements View.OnClickListener {

    final VendorListAdapter adapter;

    VendorCallClickListener(VendorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The tag is the VendorViewHolder2 that VendorListAdapter sets on every row it creates.
        VendorViewHolder2 viewholder = (VendorViewHolder2) v.getTag();

        if ((viewholder != null)
                && !StringUtils.isEmpty(adapter.activity.vendors.get(viewholder.position).getPhoneNumber())) {

            // A number with no hyphen is dialed exactly as stored.
            if (adapter.activity.vendors.get(viewholder.position).getPhoneNumber().indexOf("-") == -1) {
                Intent callIntent =
                        new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                + adapter.activity.vendors.get(viewholder.position).getPhoneNumber()));
                adapter.activity.startActivity(callIntent);
            } else {
                // Hyphens are removed before dialing; for example "12-34-56" splits into three
                // parts that join to "123456".
                String[] phoneNumberArray =
                        adapter.activity.vendors.get(viewholder.position).getPhoneNumber().split("-");

                // At least two parts are needed to reach the dialer here.
                if ((phoneNumberArray != null) && (phoneNumberArray.length > 1)) {
                    String phoneNumber = "";

                    for (int i = 0; i < phoneNumberArray.length; i++) {
                        phoneNumber += phoneNumberArray[i];
                    }

                    if ((phoneNumber != null) && !phoneNumber.equals("")) {
                        Intent callIntent =
                                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                        + phoneNumber));
                        adapter.activity.startActivity(callIntent);
                    }
                }
            }
        }
    }
}
