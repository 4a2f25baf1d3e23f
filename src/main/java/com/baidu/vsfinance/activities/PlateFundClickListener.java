/*
 * Opens FundDetailActivity for a tapped fund row. It uses the position stored in the row's
 * PlateFundViewHolder to read the fund's product code and vendor id from the adapter's list.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class PlateFundClickListener implements View.OnClickListener {

    final PlateFundAdapter adapter;

    PlateFundClickListener(PlateFundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (v.getTag() instanceof PlateFundViewHolder) {
            PlateFundViewHolder itemViewHolder = (PlateFundViewHolder) v.getTag();
            Intent intent = new Intent(adapter.activity,
                    FundDetailActivity.class);
            // If the list is null or not longer than the stored position, the detail screen still
            // opens, but without these two extras.
            if (null != adapter.fundList
                    && adapter.fundList.size() > itemViewHolder.position) {
                intent.putExtra("fundCode",
                        adapter.fundList.get(itemViewHolder.position).getProduct_code());
                intent.putExtra("vendor_id",
                        adapter.fundList.get(itemViewHolder.position).getVendor_id());
            }

            adapter.activity.startActivity(intent);
        }
    }
}
