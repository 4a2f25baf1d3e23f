/*
 * Backs a mixed list for IncomeRecordActivity. Income entries become fund rows, String entries
 * become section titles, and an IncomeFooterMarker entry is shown as the activity's own
 * headerView. getItemViewType picks the row kind, getView inflates or reuses a view and its holder
 * by that kind, and bindRow fills the right-hand label and amount of a fund row. Every fund row
 * shares one IncomeItemClickListener, which finds its entry through the position kept in the
 * view's IncomeViewHolder tag. The adapter also answers AutoTextView fit callbacks by setting the
 * text it is handed.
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
import com.baidu.vsfinance.models.Income;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.util.List;

public class IncomeAdapter extends BaseAdapter implements ViewCallback {

	final IncomeRecordActivity activity;
	/**
	 * Any entry that is neither a String nor an IncomeFooterMarker is typed 0 and cast to Income
	 * when bound.
	 */
	List<Object> items;
	/**
	 * One listener instance serves every fund row; it locates the row through the holder tag, not
	 * through the view itself.
	 */
	View.OnClickListener itemClickListener = new IncomeItemClickListener(this);

	public IncomeAdapter(IncomeRecordActivity activity, List items) {
		this.activity = activity;
		this.items = items;

	}

	/**
	 * Shows or hides the activity's emptyMessageView; the adapter's own rows and count are not
	 * changed.
	 */
	public void setFooterVisible(boolean visible) {
		if (visible) {
			activity.emptyMessageView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyMessageView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, 0 to 2, so the list keeps a separate
		// recycling pool for each row kind.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {

		// The marker check comes first, so a marker entry is never treated as a title or a fund
		// row.
		if (items.get(position) instanceof IncomeFooterMarker) {
			return 2;
		}

		return items.get(position) instanceof String ? 1 : 0;
	}

	/**
	 * The fee branch runs only when show_fee is exactly "1"; otherwise the row shows the Ljsy
	 * total in grey.
	 */
	private void bindRow(final IncomeViewHolder holder, Income inc) {

		// 设置右侧标题和收益
		if (inc.getFee() != null && !StringUtils.isEmpty(inc.getFee().getShow_fee())
				&& inc.getFee().getShow_fee().equals("1")) {
			holder.labelView.setText("申购手续费:");
			holder.amountView.setTextColor(Color.rgb(35, 177, 17));
			String amountValue = "0.00";
			double value = 0;
			// If the fee value fails to parse, amountValue stays "0.00" and value stays 0, so the
			// row reads "0.00元" with no minus sign.
			try {
				amountValue = FundUtils.formatFixedDecimal(2, Double.valueOf(inc.getFee().getValue()));
				value = Double.valueOf(inc.getFee().getValue());
			} catch (NumberFormatException nfe) {

			}
			// Only an exact zero fee is shown unsigned; any other parsed fee gets a leading minus,
			// for example a formatted "1.50" becomes "-1.50元".
			if (value == 0) {
				holder.amountView.setText(amountValue + "元");
			} else {
				holder.amountView.setText("-" + amountValue + "元");
			}

		} else {
			holder.labelView.setText("累计收益:");
			holder.amountView.setTextColor(Color.rgb(172, 172, 172));
			String amountValue = "0.00";
			try {
				// On a parse failure the total falls back to "0.00".
				amountValue = FundUtils.formatFixedDecimal(2, Double.valueOf(inc.getLjsy()));
			} catch (NumberFormatException nfe) {

			}
			holder.amountView.setText(amountValue + "元");
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		View view1 = view;
		IncomeViewHolder holder = null;
		IncomeHeaderViewHolder headerHolder = null;

		// The type is read once and drives inflation, holder lookup and binding, so all three stay
		// consistent for one row.
		int itemType = getItemViewType(i);

		if (view1 == null) {

			if (itemType == 0) {
				view1 = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.fragment_income_list_item, null);
				holder = new IncomeViewHolder(this);
				holder.titleView = (AutoTextView) view1.findViewById(R.id.fund_title);
				holder.titleView.setFitHandler(this, holder.titleView);

				holder.valueView = (TextView) view1.findViewById(R.id.fund_value);
				holder.labelView = (TextView) view1.findViewById(R.id.fee_label);
				holder.amountView = (AutoTextView) view1.findViewById(R.id.fee_value);
				holder.amountView.setFitHandler(this, holder.amountView);
				view1.setTag(holder);
			} else if (itemType == 1) {
				view1 = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.fragment_account_section_title, null);
				headerHolder = new IncomeHeaderViewHolder(this);
				headerHolder.titleView = (TextView) view1.findViewById(R.id.title_list_item);

				headerHolder.divider = view1.findViewById(R.id.section_divider);
				headerHolder.divider.setVisibility(View.GONE);
				view1.setTag(headerHolder);
			} else if (itemType == 2) {

				// The marker row hands back the activity's headerView as is; when a recycled
				// type-2 view is passed in, no branch below binds it and that view is returned
				// unchanged.
				return activity.headerView;

			}
		} else {
			if (itemType == 0) {
				holder = (IncomeViewHolder) view1.getTag();
			} else if (itemType == 1) {
				headerHolder = (IncomeHeaderViewHolder) view1.getTag();
			}
		}

		if (itemType == 0) {
			if (holder != null) {
				Income inc = (Income) items.get(i);
				holder.position = i;

				holder.titleView.setText(inc.getJjjc());
				String shouyiStr = "0.00";
				try {
					// On a parse failure the day value stays "0.00" and is shown as "+0.00元".
					shouyiStr = FundUtils.formatFixedDecimal(2, Double.valueOf(inc.getZrsy()));
				} catch (NumberFormatException nfe) {

				}
				if (!StringUtils.isEmpty(shouyiStr)) {
					// Sign rules: a string with no minus gets "+" and red; "-0.00" is shown as
					// "+0.00元" in red; any other negative keeps its minus and turns green, for
					// example "-1.20" becomes "-1.20元".
					if (shouyiStr.indexOf("-") == -1) {
						holder.valueView.setText("+" + shouyiStr + "元");
						holder.valueView.setTextColor(Color.rgb(236, 48, 37));
					} else {
						if (shouyiStr.equals("0.00") || shouyiStr.equals("-0.00")) {
							holder.valueView.setText("+0.00元");
							holder.valueView.setTextColor(Color.rgb(236, 48, 37));
						} else {
							holder.valueView.setText(shouyiStr + "元");
							holder.valueView.setTextColor(Color.rgb(1, 153, 53));
						}
					}
				} else {
					// An empty formatted string is shown as a bare "-".
					holder.valueView.setText("-");
				}
				// The listener is set on each bind because the view may be a recycled one.
				view1.setOnClickListener(this.itemClickListener);
				bindRow(holder, inc);
			}
		} else if (itemType == 1) {
			if (headerHolder != null) {
				String title = (String) items.get(i);
				headerHolder.titleView.setText(title);
			}
		}

		return view1;

	}

	@Override
	public void onTagChanged(View view, String tag) {
		// Fit callback: writes the given tag string as the text of an AutoTextView; any other view
		// is ignored.
		if (view != null && view instanceof AutoTextView) {
			((AutoTextView) view).setText(tag);
		}
	}

	@Override
	public boolean onViewCheck(View view) {

		return true;
	}

}
