/*
 * Feeds the asset list screen from the owning activity's items list, which mixes HeaderEntry,
 * TitleEntry and Value objects. getItemViewType maps each entry to one of three row types, and
 * getView either returns a view the activity already holds or inflates and recycles a title row or
 * a fund row through a view holder. Fund rows are filled by bindItem, which formats name,
 * cumulative profit, total asset and colored change rate from a Value. Until setShowList(true) is
 * called, the adapter shows a single placeholder row. The adapter also acts as the ViewCallback of
 * each AutoTextView and re-binds a row when that callback fires.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;

class AssetListAdapter extends BaseAdapter implements ViewCallback {
    /**
     * One listener serves every fund row; it finds the clicked item through the row's tag, so each
     * row needs no listener of its own.
     */
    View.OnClickListener itemClickListener = new AssetItemClickListener(this);
    final MyAssestListActivity activity;

    /**
     * While false, getCount reports one row and getView returns the activity's header view with an
     * empty-state title, whatever items holds.
     */
    private boolean showList = false;


    /**
     * Only toggles the header title view; the placeholder row itself stays controlled by showList.
     */
    public void setEmptyVisible(boolean empty){
        if(empty){
            activity.headerTitleView.setVisibility(View.VISIBLE);
        }else{
            activity.headerTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        if (!this.showList) {
            return 1;
        }

        // With showList true, the count equals items.size(), so an empty items list gives an empty
        // list view.
        return this.activity.items.size();
    }

    public void setShowList(boolean value) {
        this.showList = value;
    }

    @Override
    public Object getItem(int position) {
        // Indexes items directly, without a range check.
        return activity.items.get(position);
    }


    AssetListAdapter(MyAssestListActivity shold) {
        this.activity = shold;
    }

    @Override
    public int getItemViewType(int position) {
        //item类型有3种,0为列表footerview, 1为标题，2为item
        int type = 2;
        // A position outside items, or any entry that is neither HeaderEntry nor TitleEntry, falls
        // through as type 2, a fund row.
        if (position >= 0 && position < this.activity.items.size()) {
            if (this.activity.items.get(position) instanceof HeaderEntry) {
                type = 0;
            } else if (this.activity.items.get(position) instanceof TitleEntry) {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at 3 because getItemViewType returns 0, 1 or 2; the list view recycles
        // convertView only between rows of the same type.
        return 3;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (!this.showList) {
            // The placeholder row is the activity's shared header view, relabeled with the
            // no-funds message on each call.
            activity.headerTitleView.setText("您还没购买任何基金");
            return activity.headerView;
        }


        int rowType = getItemViewType(position);
        if(rowType == 0){
            // Type 0 entries reuse the activity's single footer view instead of inflating a row,
            // so that view is never given a holder tag.
            return activity.footerView;
        }
        AssetItemViewHolder holder = null;
        TitleViewHolder tlholder = null;
        //标题行
        if (rowType == 1) {
            if (row == null) {
                tlholder = new TitleViewHolder(this);
                // Inflated with a null parent, so the list view applies its own layout params to
                // the row.
                row = LayoutInflater.from(this.activity).inflate(R.layout.datetime_title_item, null);
                tlholder.titleText = (TextView) row.findViewById(R.id.datetime_title);
                tlholder.divider = row.findViewById(R.id.item_divider_line);
                // Title rows always hide their divider line, on first inflation and on
                // re-inflation alike.
                tlholder.divider.setVisibility(View.GONE);
                row.setTag(tlholder);
            } else {
                // A recycled title row keeps its holder in the tag; a row without one is replaced
                // by a freshly inflated view.
                tlholder = (TitleViewHolder) row.getTag();
                if (tlholder == null) {
                    tlholder = new TitleViewHolder(this);
                    row = LayoutInflater.from(this.activity).inflate(R.layout.datetime_title_item, null);
                    tlholder.titleText = (AutoTextView) row.findViewById(R.id.datetime_title);
                    tlholder.divider = row.findViewById(R.id.item_divider_line);
                    tlholder.divider.setVisibility(View.GONE);
                    row.setTag(tlholder);
                }
            }
        } else if (rowType == 2) {
            if (row == null) {
                holder = new AssetItemViewHolder(this);
                row = LayoutInflater.from(this.activity).inflate(R.layout.simplie_fund_value_info_item, null);
                holder.nameText = (AutoTextView) row.findViewById(R.id.row_fund_name);
                holder.profitText = (AutoTextView) row.findViewById(R.id.row_fund_profit);
                holder.assetText = (AutoTextView) row.findViewById(R.id.row_fund_asset);
                holder.changeText = (AutoTextView) row.findViewById(R.id.row_fund_change_percent);
                //适配回调
                holder.nameText.setFitHandler(this, row);
                holder.profitText.setFitHandler(this, row);
                holder.assetText.setFitHandler(this, row);
                holder.changeText.setFitHandler(this, row);
                row.setTag(holder);
            } else {
                holder = (AssetItemViewHolder) row.getTag();
                if (holder == null) {
                    holder = new AssetItemViewHolder(this);
                    // A recycled fund row that has no holder tag is discarded and inflated again;
                    // this path also fixes the row height at 70dp, converted to pixels for the
                    // device density.
                    row = LayoutInflater.from(this.activity).inflate(R.layout.simplie_fund_value_info_item, null);
                    holder.nameText = (AutoTextView) row.findViewById(R.id.row_fund_name);
                    holder.profitText = (AutoTextView) row.findViewById(R.id.row_fund_profit);
                    holder.assetText = (AutoTextView) row.findViewById(R.id.row_fund_asset);
                    holder.changeText = (AutoTextView) row.findViewById(R.id.row_fund_change_percent);
                    //适配回调
                    holder.changeText.setFitHandler(this, row);
                    holder.nameText.setFitHandler(this, row);
                    holder.profitText.setFitHandler(this, row);
                    holder.assetText.setFitHandler(this, row);
                    AbsListView.LayoutParams param =
                            new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dipToPx(this.activity.getApplicationContext(), 70));
                    row.setLayoutParams(param);
                    row.setTag(holder);
                }
            }
        }

        //设置标题内容
        if (rowType == 1 && tlholder != null && this.activity.items.get(position) instanceof TitleEntry) {
            TitleEntry entry = (TitleEntry) this.activity.items.get(position);
            tlholder.titleText.setText(entry.title);
        }

        //填充数据
        if (rowType == 2 && holder != null) {
            bindItem(holder, position);

            // The position is stored on the holder after binding so the click listener and
            // onTagChanged can find this row's item later.
            holder.position = position;
            row.setOnClickListener(this.itemClickListener);
        }

        return row;
    }

    /**
     * Shows cumulative profit rounded to two decimals; an empty value, a value Double.valueOf
     * cannot parse, or a result formatted as "-0.00" all leave the field blank.
     */
    private void bindProfit(AssetItemViewHolder holder, int position) {
        Value value = (Value) this.activity.items.get(position);
        //累积收益
        if (!StringUtils.isEmpty(value.getNew_ljsy())) {
            try {
                String profitNum = FundUtils.formatFixedDecimal(2, Double.valueOf(value.getNew_ljsy()));
                if (profitNum.equals("-0.00")) {
                    holder.profitText.setText("");
                } else {
                    holder.profitText.setText("" + profitNum + "");
                }
            } catch (NumberFormatException e) {
                holder.profitText.setText("");
            }
        } else {
            holder.profitText.setText("");
        }
    }

    /**
     * Same rules as bindProfit for the total asset value, but it is formatted through
     * formatFixedDouble with its extra flag set to true.
     */
    private void bindAssetValue(AssetItemViewHolder holder, int position) {
        Value value = (Value) this.activity.items.get(position);
        if (!StringUtils.isEmpty(value.getZcze())) {
            try {
                String assetNum = FundUtils.formatFixedDouble(2, Double.valueOf(value.getZcze()), true);
                if (assetNum.equals("-0.00")) {
                    holder.assetText.setText("");
                } else {
                    holder.assetText.setText("" + assetNum + "");
                }
            } catch (NumberFormatException e) {
                holder.assetText.setText("");
            }
        } else {
            holder.assetText.setText("");
        }
    }

    /**
     * Builds the change-rate text and colors it by sign. For example, if the formatted value is
     * "1.23", the text is "1.23%", it has no minus sign and gets the red span over characters 0 to
     * 5. A result such as "-0.50%" gets the green span. With no zdf object or an empty value the
     * text stays "-" in grey.
     */
    private void bindChangeRate(AssetItemViewHolder holder, int position) {
        Value value = (Value) this.activity.items.get(position);
        //涨跌幅数值
        String zdfNum = "-";
        //显示的完整文本
        String completeVal = "";

        if (value.getZdf() != null) {
            if (!StringUtils.isEmpty(value.getZdf().getValue())) {
                zdfNum = FundUtils.formatFixedString(2, value.getZdf().getValue(), true) + "%";
                completeVal = completeVal + zdfNum;
            }
            if (value.getZdf().isShow_gz()) {
                // Appends nothing when the estimate flag is set, so the text is the same either
                // way.
                completeVal += "";
            }
        }
        //没有涨跌幅时显示"-"
        if (zdfNum.equals("-")) {
            // When no rate was formatted, the placeholder replaces the whole text so the grey span
            // below covers it.
            completeVal = zdfNum;
        }
        SpannableString spanstr = new SpannableString(completeVal);

        if (!zdfNum.equals("-")) {
            ForegroundColorSpan colorSpan;
            //涨跌幅
            if (zdfNum.indexOf("-") == -1) {
                colorSpan = new ForegroundColorSpan(Color.rgb(236, 48, 37));
                // Since completeVal begins with zdfNum, start is 0 and end is the rate's length.
                int start = completeVal.indexOf(zdfNum);
                int end = completeVal.indexOf(zdfNum) + zdfNum.length();
                spanstr.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                colorSpan = new ForegroundColorSpan(Color.rgb(35, 177, 17));
                int start = completeVal.indexOf(zdfNum);
                int end = completeVal.indexOf(zdfNum) + zdfNum.length();
                spanstr.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ForegroundColorSpan colorSpan;
            colorSpan = new ForegroundColorSpan(Color.rgb(135, 151, 180));
            //涨跌幅
            int start = completeVal.indexOf(zdfNum);
            int end = completeVal.indexOf(zdfNum) + zdfNum.length();
            spanstr.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.changeText.setText(spanstr);
    }

    /**
     * Entries that are not Value leave the row's texts as the previous binding left them.
     */
    private void bindItem(AssetItemViewHolder holder, int position) {
        if (this.activity.items.get(position) instanceof Value) {
            Value value = (Value) this.activity.items.get(position);
            holder.nameText.setText(value.getJjjc());
            bindProfit(holder, position);
            bindAssetValue(holder, position);
            bindChangeRate(holder, position);
        }
    }


    @Override
    public void onTagChanged(View view, String oldTag) {
        LogUtil.debug("","");
        // Receives the row registered through setFitHandler; a row without an AssetItemViewHolder
        // tag, such as a title row, is ignored.
        AssetItemViewHolder holder = (AssetItemViewHolder) view.getTag();
        if (holder != null) {
            // Re-binds only when the stored position is still inside items and holds a Value,
            // because items may have changed since the row was bound.
            if (holder.position >= 0 && holder.position <= this.activity.items.size() - 1) {
                if (this.activity.items.get(holder.position) instanceof Value) {
                    if (this.activity.items.get(holder.position) instanceof Value) {
                        bindItem(holder, holder.position);
                    }
                }
            }
        }
    }

    @Override
    public boolean onViewCheck(View child) {
        // Accepts every child view without checking it.
        return true;
    }
}
