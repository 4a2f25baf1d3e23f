/*
 * Draws one row per followed fund in MyAttentionActivity's list, and the row's behaviour follows
 * the activity's edit mode. getView reuses a FundViewHolder4 kept in the row's tag and fills in
 * the name, company and code. It then shows one return value, chosen by columnIndex together with
 * the activity's currentFilter. While the activity is editing, a tap goes to FlagClickListener and
 * a check icon shows the fund's flag; otherwise a tap opens the fund's details through
 * ItemClickListener. funds is reloaded from getList on each getView call, so the listeners that
 * index it by holder.position read the list that was just drawn.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.framework.ui.RefreshAdapter;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.common.util.StringUtils;

import java.util.List;

class FundListAdapter4 extends RefreshAdapter<Fund> {

    /**
     * One instance is shared by all rows; it finds the fund through the holder stored in the
     * tapped view's tag.
     */
    View.OnClickListener itemClickListener = new ItemClickListener(this);

    final MyAttentionActivity activity;

    /**
     * 0 to 3 picks the value column. Any other value skips binding, so a recycled row keeps its
     * old value text.
     */
    private int columnIndex;

    /**
     * Read by the listeners through holder.position. It is set only in getView, so it stays null
     * until the first row has been drawn.
     */
    List<Fund> funds;

    /**
     * Shared fit callback for every name view; it rewrites the name from funds using the holder's
     * position.
     */
    private com.baidu.vsfinance.views.ViewCallback textListener = new FundTextListener(this);

    private android.view.View.OnClickListener flagClickListener = new FlagClickListener(this);

    public FundListAdapter4(MyAttentionActivity activity, Context context, int columnIndex) {
        super(context);
        this.activity = activity;
        this.columnIndex = columnIndex;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        FundViewHolder4 holder;

        funds = this.getList();

        if (v == null) {
            // Inflated with no parent, so the row's size comes from the LayoutParams set just
            // below.
            v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.fund_list_item4, null);

            holder = new FundViewHolder4(this);

            holder.flagIcon = (ImageView) v.findViewById(R.id.flag_check_icon);
            holder.valueView = (TextView) v.findViewById(R.id.nav4_change_value);
            holder.nameView = (AutoTextView) v.findViewById(R.id.fund_name);
            // FundTextListener casts the tag of the view it receives to FundViewHolder4, and the
            // row's tag is set to the holder a few lines below.
            holder.nameView.setFitHandler(textListener, v);
            holder.codeView = (TextView) v.findViewById(R.id.fund_code);
            holder.companyView = (TextView) v.findViewById(R.id.fund_company);
            holder.unitView = (TextView) v.findViewById(R.id.nav_uint);
            v.setTag(holder);

            // Each new row gets a fixed height of 72 dp converted to pixels and fills the list's
            // width.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    StringUtils.dpToPx(activity.getApplicationContext(), 72));
            v.setLayoutParams(layoutParams);
        }
        else {
            holder = (FundViewHolder4) v.getTag();
        }
        // Set on every bind, for new and recycled rows alike, so the listeners always find the
        // fund now shown in this row.
        holder.position = position;
        holder.flagIcon.setTag(holder);

        holder.nameView.setText(funds.get(position).getJjjc());
        holder.companyView.setText(funds.get(position).getJgjc());
        holder.codeView.setText(funds.get(position).getFund_code());

        // Under filter 1, columns 0 to 3 show getHb6 down to getHb3; under any other filter they
        // show getHb4 down to getHb1.
        if (activity.currentFilter == 1) {
            switch (columnIndex) {
            case 0:
                FundUtils.bindChangeText(funds.get(position).getHb6(), holder.valueView, holder.unitView,
                        activity.getApplicationContext());
                break;

            case 1:
                FundUtils.bindChangeText(funds.get(position).getHb5(), holder.valueView, holder.unitView,
                        activity.getApplicationContext());
                // Only column 1 under filter 1 overwrites the unit with 元, after bindChangeText
                // has run.
                holder.unitView.setText("元");
                break;

            case 2:
                FundUtils.bindChangeText(funds.get(position).getHb4(), holder.valueView, holder.unitView,
                        activity.getApplicationContext());
                break;

            case 3:
                FundUtils.bindChangeText(funds.get(position).getHb3(), holder.valueView, holder.unitView,
                        activity.getApplicationContext());
                break;

            default:
                break;
            }
        }
        else {
            switch (columnIndex) {
            case 0:
                FundUtils.bindChangeText(funds.get(position).getHb4(), holder.valueView, holder.unitView,
                        activity.getApplicationContext());
                break;

            case 1:
                FundUtils.bindChangeText(funds.get(position).getHb3(), holder.valueView, holder.unitView,
                        activity.getApplicationContext());
                break;

            case 2:
                FundUtils.bindChangeText(funds.get(position).getHb2(), holder.valueView, holder.unitView,
                        activity.getApplicationContext());
                break;

            case 3:
                FundUtils.bindChangeText(funds.get(position).getHb1(), holder.valueView, holder.unitView,
                        activity.getApplicationContext());
                break;

            default:
                break;
            }
        }
        if (activity.isEditing) {
            // The click listener is set on every bind, because a recycled row may still carry the
            // listener for the other mode.
            v.setOnClickListener(flagClickListener);

            holder.flagIcon.setVisibility(View.VISIBLE);

            // The icon follows getIsflag: it shows flag_checked when the flag is true and
            // flag_check when it is false.
            if (funds.get(position).getIsflag())
                holder.flagIcon.setImageResource(R.drawable.flag_checked);
            else
                holder.flagIcon.setImageResource(R.drawable.flag_check);
        }
        else {
            holder.flagIcon.setVisibility(View.GONE);
            // GONE rather than INVISIBLE, so outside edit mode the icon takes up no space.
            v.setOnClickListener(itemClickListener);
        }

        return v;
    }

}
