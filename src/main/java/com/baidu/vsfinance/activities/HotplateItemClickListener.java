/*
 * Opens HotplateDetailActivity for a tapped plate row. It passes along the plate code and name,
 * read from the adapter's items at the position stored in the row's holder.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.models.HotplateListData;

class HotplateItemClickListener implements View.OnClickListener {

    final HotplateAdapter adapter;

    HotplateItemClickListener(HotplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // Clicks on views whose tag is not a plate row holder are ignored.
        if (v.getTag() instanceof HotplateItemViewHolder) {
            HotplateItemViewHolder itemViewHolder = (HotplateItemViewHolder) v.getTag();
            HotplateListData data = (HotplateListData) adapter.items
                    .get(itemViewHolder.position);
            Intent intent = new Intent(adapter.activity, HotplateDetailActivity.class);
            intent.putExtra("plate_code", data.getPlate_code());
            intent.putExtra("plate_name", data.getPlate_name());
            adapter.activity.startActivity(intent);
        }
    }
}
