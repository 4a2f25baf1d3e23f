/*
 * Turns a list of TermDetailAging entries into rows that each show a date and an amount. Rows are
 * recycled through an AgingViewHolder stored in the row's tag. The amount view is an AutoTextView
 * that gets this adapter as its fit handler, and onTagChanged writes back the text it returns.
 * AssetAdapter builds one of these for each product to fill a nested list.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.wealth.response.model.TermDetailAging;
import com.common.util.StringUtils;

import java.util.List;

public class AgingAdapter extends BaseAdapter implements ViewCallback {

	private LayoutInflater inflater;
	private List<TermDetailAging> agingItems;

	public AgingAdapter(Context context, List<TermDetailAging> aging) {
		super();
		this.agingItems = aging;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list is used exactly as passed in, so it must not be null.
		return agingItems.size();
	}

	@Override
	public Object getItem(int position) {
		return agingItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AgingViewHolder holder = null;
		// A row is inflated only when no recycled view is offered. Otherwise the holder saved in
		// the view's tag is reused.
		if (convertView == null) {

			convertView = this.inflater.inflate(R.layout.vs_asset_aging_item, null);
			holder = new AgingViewHolder(this);
			holder.row = (LinearLayout) convertView.findViewById(R.id.vs_aging_container);
			holder.dateText = (TextView) convertView.findViewById(R.id.vs_aging_date);
			holder.amountText = (AutoTextView) convertView.findViewById(R.id.vs_aging_amount);

			holder.amountText.setFitHandler(this, holder.amountText);

			convertView.setTag(holder);
		} else {

			holder = (AgingViewHolder) convertView.getTag();
		}

		if (!StringUtils.isEmpty(agingItems.get(position).getDqdt())) {

			holder.dateText.setText(agingItems.get(position).getDqdt());
		} else {

			// Clearing the text for an empty date keeps a recycled row from showing the previous
			// entry's date.
			holder.dateText.setText("");
		}

		if (!StringUtils.isEmpty(agingItems.get(position).getZcze())) {

			// The amount is formatted to two decimals by FundUtils and followed by 元. An empty
			// amount shows as --.
			holder.amountText.setText(FundUtils.formatFixedString(2, agingItems.get(position).getZcze(), true) + "元");
		} else {

			holder.amountText.setText("--");
		}

		return convertView;
	}

	@Override
	public boolean onViewCheck(View convertView) {
		return true;

	}

	@Override
	public void onTagChanged(View converView, String text) {
		// Only an AutoTextView receives the adjusted text; any other view type is ignored.
		if (converView instanceof AutoTextView) {

			((AutoTextView) converView).setText(text);
		}
	}
}
