/*
 * Feeds a list of banks to a list view, one row per bank showing its name and logo. Rows are
 * recycled through a holder stored in the view tag, and every row shares one click listener that
 * reads the holder's position to return the chosen bank.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Bank;

import java.util.List;

class BankListAdapter extends BaseAdapter{
	final BankListActivity activity;
	List<Bank> banks;
	/**
	 * One listener instance serves all rows; it tells rows apart only by the holder position, not
	 * by the view.
	 */
	View.OnClickListener itemClickListener = new BankItemClickListener(this);
	
	public BankListAdapter(BankListActivity activity, List banks){
		this.activity = activity;
		this.banks = banks;
	}
	
	@Override
	public int getCount() {
		return banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup group) {
		BankViewHolder holder = null;
		// A fresh row is inflated and its holder cached in the tag; a recycled row reuses that
		// holder, so the view lookups run once per row view.
		if(view == null){
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.row_bank_item_layout, null);
			holder = new BankViewHolder(this);
			holder.nameView = (TextView)view.findViewById(R.id.bank_name);
			holder.logoView = (ImageView)view.findViewById(R.id.bank_logo);
			view.setTag(holder);
		}else{
			holder = (BankViewHolder)view.getTag();
		}
		// Rewritten on every bind, so a recycled row reports the bank it now shows when clicked.
		holder.position = position;
		holder.nameView.setText(banks.get(position).getBank_name());
		AppRuntime.imageLoader.displayImage(banks.get(position).getLogo_url(), holder.logoView);
		view.setOnClickListener(itemClickListener);
		return view;
	}

}
