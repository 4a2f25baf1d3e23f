/*
 * Backs the LjsyRecordActivity list. While hasData is false the list shows one row: the activity's
 * footerView, with a no-income message. Otherwise position 0 is the activity's headerView and
 * later positions are date and amount rows bound from activity.items. Data rows reuse an
 * LjsyViewHolder stored in the view tag. When the activity's showAll is set, each data row gets a
 * listener that opens IncomeRecordActivity for that row's date.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Ljsy;
import com.baidu.vsfinance.util.FundUtils;
import com.common.util.StringUtils;

import java.util.List;

class LjsyAdapter extends BaseAdapter {

	/**
	 * getCount uses this list, while getView binds its rows from activity.items.
	 */
	private List<Object> items;

	/**
	 * Stays false until setHasData(true); while it is false, getCount reports a single row
	 * whatever the list holds.
	 */
	private boolean hasData = false;

	final LjsyRecordActivity activity;

	View.OnClickListener itemClickListener = new LjsyItemClickListener(this);

	public LjsyAdapter(LjsyRecordActivity activity, List items) {

		this.activity = activity;
		this.items = items;
	}

	public void setEmptyVisible(boolean bool) {
		if (bool) {

			activity.footerTotal.setVisibility(View.VISIBLE);

		} else {

			activity.footerTotal.setVisibility(View.GONE);

		}

	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;

	}

	@Override
	public int getCount() {
		// Example: with hasData false the count is 1 even for a list of 5; with hasData true and 5
		// entries it is 5, and slot 0 is taken by the header.
		return !hasData ? 1 : items.size();
	}

	@Override
	public Object getItem(int i) {

		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

		View view1 = view;
		LjsyViewHolder viewHolder = null;

		if (!hasData) {
			// The single empty row reuses the activity footer and overwrites its text each time.
			view1 = activity.footerView;
			activity.footerTotal.setText("目前还没有任何收益");

		} else if (i == 0) {
			view1 = activity.headerView;

		} else {
			// A recycled view with no holder tag is replaced by a freshly inflated data row.
			if (view1 != null) {
				viewHolder = (LjsyViewHolder) view1.getTag();
			}
			if (viewHolder == null) {
				view1 = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.list_item_ljsy, null);
				viewHolder = new LjsyViewHolder(this);
				viewHolder.dateView = (TextView) view1.findViewById(R.id.time_label);
				viewHolder.amountView = (TextView) view1.findViewById(R.id.ljsy_value);

				// Full parent width (-1) and a fixed 52dp height converted to pixels.
				view1.setLayoutParams(new AbsListView.LayoutParams(-1, StringUtils.dip2px(activity.getApplicationContext(), 52)));
				view1.setTag(viewHolder);
			}
		}

		// viewHolder is null for the header and empty rows, so only data rows are bound here.
		if (viewHolder != null) {

			if (activity.items.get(i) instanceof Ljsy) {
				Ljsy lj = (Ljsy) activity.items.get(i);
				viewHolder.position = i;

				viewHolder.dateView.setText(lj.getDt());

				// Same sign rules as the income list: positive or zero values are red with "+",
				// and other negatives keep their minus and turn green.
				String shouyiStr = FundUtils.formatFixedDouble(2, lj.getZrsy().floatValue(), true);
				if (!StringUtils.isEmpty(shouyiStr)) {
					if (shouyiStr.indexOf("-") == -1) {
						viewHolder.amountView.setText("+" + shouyiStr + "元");
						viewHolder.amountView.setTextColor(Color.rgb(236, 48, 37));
					} else {
						if (shouyiStr.equals("0.00") || shouyiStr.equals("-0.00")) {
							viewHolder.amountView.setText("+0.00元");
							viewHolder.amountView.setTextColor(Color.rgb(236, 48, 37));
						} else {
							viewHolder.amountView.setText(shouyiStr + "元");
							viewHolder.amountView.setTextColor(Color.rgb(35, 177, 17));
						}
					}
				} else {
					viewHolder.amountView.setText("-");
				}
				// Without showAll, no listener is attached here.
				if (activity.showAll) {
					view1.setOnClickListener(itemClickListener);
				}
			}
		}
		return view1;
	}
}
