/*
 * Adapts the activity's mixed item list into list rows of two kinds: holding rows built from Zccg
 * items and update-date rows built from ZccgRow items. getView inflates a layout per kind once and
 * caches its views in a holder set as the view tag. It then fills the row according to the
 * activity's key, which selects one of two column layouts. The adapter also acts as the fit
 * callback for each AutoTextView it creates.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Zccg;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

class ZccgListAdapter extends BaseAdapter implements ViewCallback {
    /**
     * The adapter keeps no copy of the data. getCount, getItem and getView read the activity's
     * items list on every call, so changes to that list show after the next refresh.
     */
    final ZccgActivity activity;

    ZccgListAdapter(ZccgActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when items are inserted or removed.
        return (long) position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ZccgRow items are type 1 and every other item is type 0. These two values must stay
        // within the count returned above.
        if (this.activity.items.get(position) instanceof ZccgRow) {
            return 1;
        }
        return 0;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int position, View view, ViewGroup parent) {
        // The recycler only passes back a view of the same type, so the getTag casts below match
        // the holder that was created for that layout.
        int viewType = getItemViewType(position);
        ZccgItemHolder holder1 = null;
        UpdateDateHolder holder2 = null;
        if (viewType == 0) {
            if (view == null) {
                view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.zccg_item, null);
                holder1 = new ZccgItemHolder(this);
                holder1.nameView = (AutoTextView) view.findViewById(R.id.nameTextView);
                holder1.ratioView = (AutoTextView) view.findViewById(R.id.ratioTextView);
                holder1.changeView = (AutoTextView) view.findViewById(R.id.changeTextView);
                // Each AutoTextView gets this adapter as its fit handler, so its text changes come
                // back through onTagChanged.
                holder1.nameView.setFitHandler(this, holder1.nameView);
                holder1.nameView.setChangeHeight(true);
                holder1.ratioView.setFitHandler(this, holder1.ratioView);
                holder1.ratioView.setChangeHeight(true);
                holder1.changeView.setFitHandler(this, holder1.changeView);
                holder1.changeView.setChangeHeight(true);
                view.setTag(holder1);
            } else {
                holder1 = (ZccgItemHolder) view.getTag();
            }
        } else if (view == null) {
            view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.update_date_item, null);
            holder2 = new UpdateDateHolder(this);
            holder2.dateView = (TextView) view.findViewById(R.id.changeTextView);
            view.setTag(holder2);
        } else {
            holder2 = (UpdateDateHolder) view.getTag();
        }
        if (viewType == 0) {
            // A type-0 item that is not a Zccg is skipped, and a recycled view then keeps whatever
            // text it showed before.
            if (holder1 != null && (this.activity.items.get(position) instanceof Zccg)) {
                Zccg fund = (Zccg) this.activity.items.get(position);
                holder1.nameView.setVisibility(View.VISIBLE);
                holder1.changeView.setVisibility(View.VISIBLE);
                String tmp;
                // If the key is empty, or matches neither mode, the row's views are left as they
                // were.
                if (!StringUtils.isEmpty(this.activity.key)) {
                    if (this.activity.key.equals("重仓持债")) {
                        holder1.nameView.setText(fund.getZqmc());
                        // INVISIBLE rather than GONE keeps the ratio column's width, so the change
                        // column stays aligned with the rows of the other mode.
                        holder1.ratioView.setVisibility(View.INVISIBLE);
                        if (StringUtils.isEmpty(fund.getZjbl())) {
                            holder1.changeView.setText("-");
                        } else {
                            try {
                                // Any NumberFormatException from formatting falls back to "-",
                                // just like an empty value.
                                holder1.changeView.setText(FundUtils.formatFixedString(2, fund.getZjbl(), true) + "%");
                            } catch (NumberFormatException e) {
                                holder1.changeView.setText("-");
                            }
                        }
                    } else if (this.activity.key.equals("重仓持股")) {
                        holder1.nameView.setText(fund.getZqmc());
                        holder1.ratioView.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(fund.getZjbl())) {
                            holder1.ratioView.setText("-");
                        } else {
                            try {
                                holder1.ratioView.setText(FundUtils.formatFixedString(2, fund.getZjbl(), true) + "%");
                            } catch (NumberFormatException e2) {
                                holder1.ratioView.setText("-");
                            }
                        }
                        // The change colour follows the formatted text. For example, "-1.25" turns
                        // green and shows "-1.25%", "0.00" shows "0.00%" in muted blue, and "2.10"
                        // shows "2.10%" in red-orange. An empty or unparsable value shows "-" in
                        // muted blue.
                        if (StringUtils.isEmpty(fund.getZdf())) {
                            holder1.changeView.setTextColor(Color.rgb(158, 181, 215));
                            tmp = "-";
                        } else {
                            try {
                                tmp = FundUtils.formatFixedString(2, fund.getZdf(), true);
                                if (tmp.indexOf("-") >= 0) {
                                    holder1.changeView.setTextColor(Color.rgb(35, 177, 17));
                                } else if (tmp.equals("0.00")) {
                                    holder1.changeView.setTextColor(Color.rgb(158, 181, 215));
                                } else {
                                    holder1.changeView.setTextColor(Color.rgb(255, 51, 0));
                                }
                                tmp = tmp + "%";
                            } catch (NumberFormatException e3) {
                                holder1.changeView.setTextColor(Color.rgb(158, 181, 215));
                                tmp = "-";
                            }
                        }
                        // The text is set once, after the colour has been chosen on every path.
                        holder1.changeView.setText(tmp);
                    }
                }
            }
        } else if (holder2 != null && (this.activity.items.get(position) instanceof ZccgRow)) {
            ZccgRow row = (ZccgRow) this.activity.items.get(position);
            // An empty date clears the view, so a recycled row shows no stale date. Otherwise the
            // fixed label is prefixed to the text.
            if (StringUtils.isEmpty(row.text)) {
                holder2.dateView.setText("");
            } else {
                holder2.dateView.setText("更新日期" + row.text);
            }
        }
        return view;
    }

    @Override
    public void onTagChanged(View view, String object) {
        // Called by an AutoTextView through its fit handler. The given string replaces the view's
        // text, and views of any other type are ignored.
        if (view instanceof AutoTextView) {
            ((AutoTextView) view).setText(object);
        }
    }

    @Override
    public boolean onViewCheck(View view) {
        // Returns true for every view, so no view is ever rejected by the check.
        return true;
    }
}
