/*
 * Shows a list of AssetDetail entries, one recycled row each, with a ProductViewHolder2 kept in
 * the row's tag. Each row uses one of two layouts for the redemption info, depending on whether a
 * redeem tip is present. It also fills in the remaining days, the amount and the maturity date,
 * and any empty field shows as --. Its two AutoTextViews use this adapter as fit handler, and
 * onTagChanged writes their adjusted text back.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.wealth.response.model.AssetDetail;
import com.common.util.StringUtils;

import java.util.List;

public class AssetDetailAdapter extends BaseAdapter implements ViewCallback {

	private LayoutInflater inflater;
	private List<AssetDetail> details;

	public AssetDetailAdapter(Context context, List<AssetDetail> assetDetails) {
		this.inflater = LayoutInflater.from(context);
		this.details = assetDetails;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProductViewHolder2 holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.vs_asset_info_item, null);
			holder = new ProductViewHolder2(this);

			holder.nameView = (TextView) convertView.findViewById(R.id.vs_asset_info_item_name);
			holder.rateView = (TextView) convertView.findViewById(R.id.vs_asset_info_item_rate);
			holder.periodView = (TextView) convertView.findViewById(R.id.vs_asset_info_item_days);
			holder.amountView = (TextView) convertView.findViewById(R.id.vs_asset_info_item_amount);
			holder.statusView = (TextView) convertView.findViewById(R.id.vs_asset_info_item_status);
			holder.descView = (AutoTextView) convertView.findViewById(R.id.vs_asset_info_item_desc);
			holder.tagView = (AutoTextView) convertView.findViewById(R.id.vs_asset_info_item_arrow);

			holder.tagView.setFitHandler(this, holder.tagView);
			holder.descView.setFitHandler(this, holder.descView);

			convertView.setTag(holder);

		} else {

			holder = (ProductViewHolder2) convertView.getTag();
		}

		// With no tip, only the amount view shows, holding the redeem name. With a tip, the status
		// view shows the name, the tag view shows the tip, and the amount view is hidden.
		// Visibility is set in both branches so a recycled row never keeps the other layout.
		if (StringUtils.isEmpty(details.get(position).getRedeem_tip())) {

			holder.statusView.setVisibility(View.GONE);
			holder.tagView.setVisibility(View.GONE);
			holder.amountView.setVisibility(View.VISIBLE);

			holder.amountView.setText(details.get(position).getRedeem_name());

		} else {

			holder.statusView.setVisibility(View.VISIBLE);
			holder.tagView.setVisibility(View.VISIBLE);
			holder.amountView.setVisibility(View.GONE);

			holder.statusView.setText(details.get(position).getRedeem_name());
			holder.tagView.setText(details.get(position).getRedeem_tip());
		}

		// Each value goes through formatOrDash before its suffix, so an empty surplus reads --天
		// and an empty amount reads --元.
		holder.periodView.setText(formatOrDash(details.get(position).getSurplus()) + "天");
		holder.descView.setText(formatOrDash(details.get(position).getZcze()) + "元");
		// rateView gets the maturity date reduced to month and day by formatDate, while nameView
		// gets the raw date followed by 到期.
		holder.rateView.setText(formatDate(formatOrDash(details.get(position).getDqdt())));
		holder.nameView.setText(formatOrDash(details.get(position).getDqdt()) + " 到期");

		return convertView;
	}

	private String formatOrDash(String str) {
		// Treats both null and empty text as missing and replaces them with --.
		return (StringUtils.isEmpty(str) ? "--" : str);
	}

	@Override
	public boolean onViewCheck(View convertView) {
		return true;
	}

	@Override
	public void onTagChanged(View converView, String text) {
		// The adjusted text from an AutoTextView is written back into that same view; other view
		// types are ignored.
		if (converView instanceof AutoTextView) {

			((AutoTextView) converView).setText(text);
		}
	}
	
	/**
	 * Splits on hyphens and rebuilds the text only when there are exactly three parts: a value
	 * shaped x-mm-dd becomes mm月dd日. Anything else, including --, comes back unchanged.
	 */
	private String formatDate(String str){
		String[] dateNums = str.split("-");
		if(dateNums.length == 3){
			return dateNums[1] + "月" +dateNums[2] + "日";
		}
		
		return str;
	}

}
