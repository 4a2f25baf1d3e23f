/*
 * Presents a single-choice list of RedeemType options, each row showing a name, a tip and a check
 * icon. Tapping a row marks that option checked and every other option unchecked, then redraws the
 * list. The selection is stored in the is_check values of the RedeemType objects in the list
 * passed in, so the holder of that list sees the change. Rows are recycled with a RedeemViewHolder
 * in the tag, and its position field tells onClick which row was tapped.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.wealth.response.model.RedeemType;
import com.common.util.StringUtils;

import java.util.List;

public class RedeemTypeAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private List<RedeemType> redeemTypes;

	public RedeemTypeAdapter(Context context, List<RedeemType> types) {
		this.inflater = LayoutInflater.from(context);
		this.redeemTypes = types;
	}

	@Override
	public int getCount() {
		return redeemTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return redeemTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedeemViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.vs_asset_redeem_pop_item, null);
			holder = new RedeemViewHolder(this);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.redeem_item_icon);
			holder.tipText = (TextView) convertView.findViewById(R.id.redeem_item_tip);
			holder.nameText = (TextView) convertView.findViewById(R.id.redeem_item_title);
			holder.divider = convertView.findViewById(R.id.redeem_item_divider);
			convertView.setTag(holder);

			// The click listener is set once for each inflated row. Because the holder's position
			// is updated on every bind, the listener always points at the current item.
			convertView.setOnClickListener(this);

		} else {

			holder = (RedeemViewHolder) convertView.getTag();
		}

		if (StringUtils.isEmpty(this.redeemTypes.get(position).getRedeem_name())) {

			holder.nameText.setText("");
		} else {

			holder.nameText.setText(this.redeemTypes.get(position).getRedeem_name());
		}

		if (StringUtils.isEmpty(this.redeemTypes.get(position).getTip())) {

			holder.tipText.setText("");
		} else {

			// Turns each literal backslash-n pair in the tip into a real line break, so a tip
			// written as a\nb shows on two lines.
			String tip = this.redeemTypes.get(position).getTip().replace("\\n", "\n");
			holder.tipText.setText(tip);
		}

		// Saved so that onClick can tell which option this row currently shows.
		holder.position = position;

		// update check icon
		updateCheckIcon(holder.checkIcon, this.redeemTypes.get(position).getIs_check());

		// set divider
		if (position == getCount() - 1) {
			// The last row's divider is made INVISIBLE, which hides it but keeps its space. Every
			// other row shows it again, which matters for recycled rows.
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	private void updateCheckIcon(ImageView icon, int isCheck) {
		if (icon != null) {

			// Only 1 counts as checked; any other value shows the normal icon.
			if (isCheck == 1) {

				icon.setImageResource(R.drawable.vs_asset_check_icon_selected);
			} else {

				icon.setImageResource(R.drawable.vs_asset_check_icon_normal);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (this.redeemTypes == null) {

			return;
		}
		// Relies on the clicked view being a row from getView, whose tag is a RedeemViewHolder.
		RedeemViewHolder holder = (RedeemViewHolder) v.getTag();
		int pos = holder.position;
		// Exactly one option ends with is_check 1, the one tapped; for example, tapping row 2 of 4
		// gives 0, 0, 1, 0.
		for (int i = 0; i < this.redeemTypes.size(); i++) {

			if (pos == i) {

				this.redeemTypes.get(i).setIs_check(1);
			} else {

				this.redeemTypes.get(i).setIs_check(0);
			}
		}

		// Rebinds the rows so the check icons show the new selection.
		notifyDataSetChanged();
	}
}
