/*
 * Opens AssetDetailActivity when an asset row is clicked, passing the row's fund value when it has
 * one. AssetListAdapter shares one instance across all item rows, so the clicked row is found
 * through the AssetItemViewHolder stored as the view's tag.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.models.Value;

class AssetItemClickListener implements View.OnClickListener {
    final AssetListAdapter adapter;

    AssetItemClickListener(AssetListAdapter shold) {
        this.adapter = shold;
    }

    @Override
    public void onClick(View v) {
        // getView stores the holder as the row's tag, so a view with no tag is ignored and nothing
        // starts.
        AssetItemViewHolder holder = (AssetItemViewHolder) v.getTag();
        if (holder != null) {
            Intent intent = new Intent(adapter.activity, AssetDetailActivity.class);
            // The position is range-checked against the activity's items because the holder may
            // still carry the index of an earlier binding; an out-of-range or non-Value item still
            // starts the detail screen, only without the "value" extra.
            if (holder.position >= 0 && holder.position <= adapter.activity.items.size() - 1) {
                if (adapter.activity.items.get(holder.position) instanceof Value) {
                    intent.putExtra("value", (Value) adapter.activity.items.get(holder.position));
                }
            }
            adapter.activity.startActivity(intent);
        }
    }
}
