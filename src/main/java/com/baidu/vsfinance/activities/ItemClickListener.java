/*
 * Opens FundDetailActivity for the tapped fund outside edit mode. It passes the fund's code,
 * vendor id, and edit and follow flags as extras.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.e;

class ItemClickListener implements View.OnClickListener {
    final FundListAdapter4 adapter;

    ItemClickListener(FundListAdapter4 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // Called before the holder check, so it runs even when the tapped view has no holder.
        e.a(adapter.activity, "guanzhujijinliebiao", "关注基金列表-基金详情页");

        FundViewHolder4 holder = (FundViewHolder4) v.getTag();

        if (holder != null) {

            Intent intent = new Intent(adapter.activity, FundDetailActivity.class);

            // holder.position indexes adapter.funds, the list that getView read last.
            intent.putExtra("fundCode", adapter.funds.get(holder.position).getFund_code());
            intent.putExtra("vendor_id", adapter.funds.get(holder.position).getVendor_id());
            intent.putExtra("isEdit", adapter.funds.get(holder.position).getIsEdit());
            intent.putExtra("isAttention", adapter.funds.get(holder.position).getIsAttention());

            adapter.activity.startActivity(intent);
        }

    }
}
