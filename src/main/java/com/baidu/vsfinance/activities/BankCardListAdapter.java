/*
 * List adapter that shows the bind-card-list activity's cards, one row each with bank name, fee
 * text and logo. Count and items are read live from activity.cards, so the adapter shows whatever
 * that list holds when the list is next laid out. Rows reuse a CardViewHolder stored in the view
 * tag. Every row shares one click listener, which reads the tapped position back from that holder.
 */
package com.baidu.vsfinance.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.models.Card;

class BankCardListAdapter extends BaseAdapter {
    final BindCardListActivity activity;
    View.OnClickListener itemClickListener;

    BankCardListAdapter(BindCardListActivity activity) {
        // One listener instance serves all rows and finds the row through the view's tag, not
        // through per-row state.
        itemClickListener = new CardItemClickListener(this);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.cards.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.cards.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        CardViewHolder cardviewholder;
        // Child views are inflated and looked up only for a fresh row. Recycled rows get their
        // holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.layout_bind_card_cell, null);
            cardviewholder = new CardViewHolder(this);
            cardviewholder.titleView = (TextView) view.findViewById(R.id.id_bank_name);
            cardviewholder.subtitleView = (TextView) view.findViewById(R.id.id_fate_name);
            cardviewholder.logoView = (ImageView) view.findViewById(R.id.id_bank_logo);
            view.setTag(cardviewholder);
        } else {
            cardviewholder = (CardViewHolder) view.getTag();
        }
        // The position must be rewritten on every bind, because a recycled row may now show a
        // different card and the click listener reads this value.
        cardviewholder.position = i;
        cardviewholder.titleView.setText(activity.cards.get(i).getBank_name());
        // Formatting of the fee text is left to the activity.
        activity.bindCardFeeText(cardviewholder.subtitleView, activity.cards.get(i));
        AppRuntime.imageLoader.displayImage(activity.cards.get(i).getLogo_url(), cardviewholder.logoView);
        view.setClickable(true);
        view.setOnClickListener(itemClickListener);
        return view;
    }
}
