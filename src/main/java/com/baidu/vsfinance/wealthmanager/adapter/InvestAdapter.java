/*
 * Feeds a list view with InvestCellBean rows, each showing a fund name plus a percent and an
 * amount formatted to two decimals. The constructor copies the given beans into its own list, so
 * later changes to the caller's list do not show. Each row view is tagged with an InvestViewHolder
 * whose position is refreshed on every bind. One shared InvestClickListener reads that position
 * from the tag to open the matching detail screen.
 */
package com.baidu.vsfinance.wealthmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.wealthmanager.bean.InvestCellBean;

import java.util.ArrayList;
import java.util.List;

public class InvestAdapter extends BaseAdapter {

	/**
	 * Package-private so InvestClickListener can read items and context directly.
	 */
	ArrayList<InvestCellBean> items;
	Context context;
	private View.OnClickListener clickListener;

	public InvestAdapter(Context context, List<InvestCellBean> beans) {
		items = new ArrayList<InvestCellBean>();
		if (beans != null) {
			this.items.addAll(beans);
		}
		this.context = context;
		clickListener = new InvestClickListener(this);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		InvestViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(R.layout.wm_item_invest_accets, null);
			holder = new InvestViewHolder(this);
			holder.fundNameView = (TextView) view.findViewById(R.id.wm_fund_name);
			holder.percentView = (TextView) view.findViewById(R.id.wm_percent);
			holder.amountView = (TextView) view.findViewById(R.id.wm_amount);
			view.setTag(holder);
			// The listener is attached only when a row is inflated; reused rows keep it, so one
			// instance serves every row.
			view.setOnClickListener(clickListener);
		} else {
			view = convertView;
			holder = (InvestViewHolder) view.getTag();
		}
		// Position must be reset even on reused views, because the click listener uses it to pick
		// the bean; a stale value would open another row's fund.
		holder.position = position;
		holder.fundNameView.setTag(holder);
		holder.fundNameView.setText(items.get(position).getFund_name());
		holder.percentView.setText(FundUtils.formatPercentString(items.get(position).getPercent(), 2));
		holder.amountView.setText(FundUtils.formatFixedString(2, items.get(position).getZcze(),true));
		return view;
	}

}
