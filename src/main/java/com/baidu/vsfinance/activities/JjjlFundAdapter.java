/*
 * List adapter for a FundJjjlActivity page whose items mix a header marker and JjjlFund rows. A
 * JjjlHeaderItem entry always renders the header view given to the constructor. Every other entry
 * uses a recycled row_jjjl_fund layout whose JjjlViewHolder records the row position. The adapter
 * also acts as the ViewCallback for each row's rate text, writing any tag it receives back as that
 * view's text.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.JjjlFund;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.util.List;

class JjjlFundAdapter extends BaseAdapter implements ViewCallback {

   final FundJjjlActivity activity;
    private View headerView;
    /**
     * Holds the caller's list itself, not a copy, so the caller's changes show up once the list
     * view refreshes.
     */
    List<Object> items;
    View.OnClickListener itemClickListener;

    public JjjlFundAdapter(final FundJjjlActivity activity, final View header, final List ls) {
        super();
        this.activity = activity;
        itemClickListener = new JjjlItemClickListener(this);
        headerView = header;
        items = ls;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header marker and type 1 is anything else, matching the two view types
        // declared above.
        if (items.get(position) instanceof JjjlHeaderItem) return 0;
        return 1;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        final int type = getItemViewType(position);
        if (type == 0) {
            // The same header view is returned on every call, and convertView is ignored for it.
            contentView = headerView;
        } else {
            JjjlViewHolder holder;
            if (contentView == null) {
                contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.row_jjjl_fund, null);
                holder = new JjjlViewHolder(this);
                holder.nameView = (AutoTextView) contentView.findViewById(R.id.fund_name);
                holder.typeView = (AutoTextView) contentView.findViewById(R.id.fund_type);
                holder.rateView = (AutoTextView) contentView.findViewById(R.id.fund_rate);
                holder.container = (RelativeLayout) contentView.findViewById(R.id.layout_content);
                holder.nameView.setChangeHeight(true);
                holder.typeView.setChangeHeight(true);
                holder.rateView.setChangeHeight(true);
                holder.rateView.setFitHandler(this, holder.rateView);
                contentView.setTag(holder);
            } else {
                holder = (JjjlViewHolder) contentView.getTag();
                // A recycled view carrying no tag is replaced by a freshly inflated row instead of
                // being reused.
                if (holder == null) {
                    contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.row_jjjl_fund, null);
                    holder = new JjjlViewHolder(this);
                    holder.container = (RelativeLayout) contentView.findViewById(R.id.layout_content);
                    holder.nameView = (AutoTextView) contentView.findViewById(R.id.fund_name);
                    holder.typeView = (AutoTextView) contentView.findViewById(R.id.fund_type);
                    holder.rateView = (AutoTextView) contentView.findViewById(R.id.fund_rate);
                    holder.nameView.setChangeHeight(true);
                    holder.typeView.setChangeHeight(true);
                    holder.rateView.setChangeHeight(true);
                    holder.rateView.setFitHandler(this, holder.rateView);
                    contentView.setTag(holder);
                }
            }
            holder.container.setOnClickListener(itemClickListener);
            // The position is set on every bind, because a recycled row may now show a different
            // item.
            holder.position = position;
            // type is always 1 at this point. A non-JjjlFund item skips binding, so the row keeps
            // whatever texts it showed before.
            if (type == 1) if (holder != null && items.get(position) instanceof JjjlFund) {
                final JjjlFund fundObj = (JjjlFund) items.get(position);
                holder.nameView.setText(fundObj.getFund_name());
                holder.typeView.setText(fundObj.getFund_type());
                // The rate is shown with two decimals and a "%". Positive values get one color,
                // negative values another and zero a neutral one. An empty rate shows "--".
                if (!StringUtils.isEmpty(fundObj.getHbrq())) {
                    holder.rateView.setText(FundUtils.formatFixedString(2, fundObj.getHbrq(), true) + "%");
                    // Three cases: formatted text such as "1.25" has no "-" and is not "0.00", so
                    // it takes the first color. Exactly "0.00" takes the neutral one. Anything
                    // containing "-", including a "-0.00" result, takes the last.
                    if (FundUtils.formatFixedString(2, fundObj.getHbrq(), true).indexOf("-") == -1 && !FundUtils.formatFixedString(2, fundObj.getHbrq(), true).equals("0.00")) {
                        holder.rateView.setTextColor(Color.rgb(255, 51, 0));
                    } else if (FundUtils.formatFixedString(2, fundObj.getHbrq(), true).equals("0.00")) {
                        holder.rateView.setTextColor(Color.rgb(81, 108, 155));
                    } else {
                        holder.rateView.setTextColor(Color.rgb(35, 177, 17));
                    }
                } else {
                    holder.rateView.setTextColor(Color.rgb(81, 108, 155));
                    holder.rateView.setText("--");
                }
            }
        }
        return contentView;
    }

    @Override
    public void onTagChanged(View view, String tag) {
        // Any tag string delivered for an AutoTextView becomes its text, and other view types are
        // ignored.
        if (view instanceof AutoTextView) ((AutoTextView) view).setText(tag);
    }

    @Override
    public boolean onViewCheck(View text) {
        // Every view passes this check.
        return true;
    }
}
