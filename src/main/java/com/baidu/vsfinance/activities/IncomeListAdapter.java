/*
 * Adapter for the income record list, whose items mix Income rows, String section titles and an
 * ExtraItemMarker standing for the activity's header view. getItemViewType maps these to 0, 1 and
 * 2. getView inflates a row, tags it with a holder for its type, then binds its text and colour.
 * getDrsy is shown signed, red for zero or positive and green for negative, and bindFee picks the
 * row's second line. The adapter also serves as the ViewCallback for its AutoTextView fields.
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

public class IncomeListAdapter extends BaseAdapter implements ViewCallback{

	/**
	 * Read by IncomeItemClickListener2 at the position stored in each holder.
	 */
	List<Object> items;
	
	final NewIncomeRecordActivity activity;

	/**
	 * Shows or hides the activity's emptyMessage view.
	 */
	public void setFooterVisible(boolean visible) {
		if (visible) {
			this.activity.emptyMessage.setVisibility(View.VISIBLE);
		}
		else {
			this.activity.emptyMessage.setVisibility(View.GONE);
		}
	}

	/**
	 * The list is kept as given, not copied, so getCount and getView see any change the caller
	 * makes to it.
	 */
	public IncomeListAdapter(final NewIncomeRecordActivity activity, final List items) {
		this.activity = activity;
		this.items = items;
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
		// Ids are just positions, so they shift when items are inserted or removed.
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns: 0, 1 and 2.
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		// ExtraItemMarker is checked first, then String; anything else is treated as an Income row
		// and gets 0.
		return items.get(position) instanceof ExtraItemMarker ? 2 : (items.get(position) instanceof String ? 1 : 0);
	}
	
	/**
	 * One listener shared by all income rows; it finds the row through the view's holder tag.
	 */
	View.OnClickListener itemClickListener = new IncomeItemClickListener2(this);

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = this.getItemViewType(position);

		View view = convertView;
		IncomeViewHolder2 holder = null;
		TitleViewHolder2 tHolder = null;
		// New view: inflate the layout for the type and cache its child views in a holder set as
		// the tag.
		if (convertView == null) {
			if (viewType == 0) {
				view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.new_item_income_record, null);
				holder = new IncomeViewHolder2(this);
				holder.nameView = (AutoTextView)view.findViewById(R.id.map_name_title);
				// Registers this adapter and the view as the fit handler; onTagChanged and
				// onViewCheck below are the adapter's ViewCallback methods.
				holder.nameView.setFitHandler(this, holder.nameView);
				holder.priceView = (TextView)view.findViewById(R.id.bank_remarks);
				holder.labelView = (TextView)view.findViewById(R.id.local_label);
				holder.valueView = (AutoTextView)view.findViewById(R.id.local_value);
				holder.valueView.setFitHandler(this, holder.valueView);
				view.setTag(holder);
			}
			else if (viewType == 1) {
				view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.item_map_title, null);
				tHolder = new TitleViewHolder2(this);
				tHolder.titleView = (TextView)view.findViewById(R.id.map_name_title);
				tHolder.dividerView = view.findViewById(R.id.j_top_divider);
				// The title layout's top divider is always hidden in this list.
				tHolder.dividerView.setVisibility(View.GONE);
				view.setTag(tHolder);
			}
			else if (viewType == 2) {
				// Returns the activity's header view as is, with no holder and no binding.
				return this.activity.headerView;				
			}
		}
		else {
			// Recycled view: Android passes only a view of the same type, so its tag is the
			// matching holder.
			if (viewType == 0) {
				holder = (IncomeViewHolder2)convertView.getTag();
			}
			else if (viewType == 1) {
				tHolder = (TitleViewHolder2)convertView.getTag(); 
			} 			
		}
		
		if (viewType == 0) {
			if (holder != null) {
				final Income income = (Income)items.get(position);
				// Stored so the shared click listener can find this row's item.
				holder.position = position; 
				holder.nameView.setText(income.getJjjc());
				// If getDrsy is not empty but cannot be parsed, strDrsy stays "0.00" and the row
				// shows +0.00元 in red.
				if (!StringUtils.isEmpty(income.getDrsy())) {
					String strDrsy = "0.00";
					try {
						strDrsy = FundUtils.formatFixedDecimal(2, Double.valueOf(income.getDrsy()));
					}
					catch (final NumberFormatException e) {
						
					}
					// No minus sign means zero or positive: for example, a formatted 1.50 shows as
					// +1.50元 in red.
					if (strDrsy.indexOf("-") == -1) {
						holder.priceView.setText("+" + strDrsy + "元");
						holder.priceView.setTextColor(Color.rgb(236, 48, 37));
					}
					else {
						// A value that formats to -0.00 is treated as zero and shown as +0.00元 in
						// red; other negatives keep their sign and turn green.
						if (!strDrsy.equals("0.00") && !strDrsy.equals("-0.00")) {
							holder.priceView.setText(strDrsy + "元");
							holder.priceView.setTextColor(Color.rgb(1, 153, 53));
						}
						else {
							holder.priceView.setText("+0.00元");
							holder.priceView.setTextColor(Color.rgb(236, 48, 37));
						}
					}
				}
				else {
					// An empty getDrsy shows the grey 尚未更新 text instead of an amount.
					holder.priceView.setTextColor(Color.rgb(172, 172, 172));
					holder.priceView.setText("尚未更新");
				}

				// Set on every bind; the listener reads the holder's position, not this local
				// position.
				view.setOnClickListener(itemClickListener);
				this.bindFee(holder, income);
			}
		}
		else if (viewType == 1 && tHolder != null) {
			final String title = (String)items.get(position);
			tHolder.titleView.setText(title);
		}
		
		return view;
	}

	/**
	 * Picks the row's second line. The fee line is shown only when getFee() is not null and its
	 * show_fee is exactly "1". Otherwise the row shows the 累计收益 line with getLjsy in grey.
	 */
	private void bindFee(final IncomeViewHolder2 holder, final Income income) {
		if (income.getFee() == null || StringUtils.isEmpty(income.getFee().getShow_fee()) || !income.getFee().getShow_fee().equals("1")) {
			holder.labelView.setText("累计收益:");
			holder.valueView.setTextColor(Color.rgb(172, 172, 172));
			String strLjsy = "0.00";
			try {
				// An unparseable getLjsy leaves "0.00", shown as 0.00元.
				strLjsy = FundUtils.formatFixedDecimal(2, Double.valueOf(income.getLjsy()));
			}
			catch (final NumberFormatException e) {
				
			}
			holder.valueView.setText(strLjsy + "元");
		}
		else {
			holder.labelView.setText("申购手续费:");
			holder.valueView.setTextColor(Color.rgb(35, 177, 17));
			String fee = "0.00";
			double feeVal = 0.00d;
			try {
				fee = FundUtils.formatFixedDecimal(2, Double.valueOf(income.getFee().getValue()));
				// Parsed a second time so that zero is tested as a number. If the first parse
				// fails, fee and feeVal both keep their zero defaults.
				feeVal = Double.valueOf(income.getFee().getValue());
			}
			catch (final NumberFormatException e) {
				
			}
			// A zero fee shows as 0.00元 with no minus; a fee formatted as 1.50 shows as -1.50元.
			if (feeVal == 0d) {
				holder.valueView.setText(fee + "元");
			}
			else {
				holder.valueView.setText("-" + fee + "元");
			}
		}
	}	

	@Override
	public void onTagChanged(final View view, final String lastTag) {
		// Only AutoTextView instances take the reported text; other views are ignored.
		if (view != null && view instanceof AutoTextView) {
			final AutoTextView textView = (AutoTextView)view;
			textView.setText(lastTag);			
		}
	}

	@Override
	public boolean onViewCheck(final View view) {
		// Returns true for every view, with no check made.
		return true;
	}	
	
}
