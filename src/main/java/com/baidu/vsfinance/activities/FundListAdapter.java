/*
 * Binds a list of ShowFund items to fund rows. Each row shows the fund code, the getJgjc and
 * getJjjc texts, a return figure chosen by hbIndex, and a star for whether the fund is followed.
 * Rows are inflated once at a fixed 72 dp height and reused through a FundViewHolder kept in the
 * row's tag. The same holder is also set on the star view, so the shared click listeners can find
 * the row. Missing attention flags are loaded through FundUtils before the star is drawn.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.util.List;

class FundListAdapter extends BaseAdapter {
	final CommonActivity activity;
	/**
	 * A single callback instance serves every row's subtitle view; it finds the row through the
	 * view's holder tag.
	 */
	private ViewCallback itemListener = new FundItemCallback(this);
	/**
	 * The row and star click listeners are also shared across all rows and receive this adapter.
	 */
	View.OnClickListener onItemClick = new FundDetailClickListener(this);
	View.OnClickListener onAttentionClick = new AttentionClickListener(this);
	/**
	 * Assigned by reference in the constructor, so the adapter shows the caller's list as it
	 * stands at each bind.
	 */
	List<ShowFund> funds;
	/**
	 * Selects which of getHb1 to getHb6 each row shows. Any other value skips the switch, leaving
	 * a reused row's change texts as they were last bound.
	 */
	private int hbIndex;

	public FundListAdapter(CommonActivity activity, List funds, int hbIndex) {
		this.activity = activity;
		this.funds = funds;
		this.hbIndex = hbIndex;
	}


	@Override
	public int getCount() {
		// A null list counts as empty.
		return funds == null ? 0 : funds.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the fund.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FundViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.include_fund_list_item, null);
			holder = new FundViewHolder(this);
			holder.subtitleView = (AutoTextView) convertView.findViewById(R.id.shansho2);
			holder.amountView = (TextView) convertView.findViewById(R.id.num);
			holder.bankView = (TextView) convertView.findViewById(R.id.card_name);
			holder.tagView = (ImageView) convertView.findViewById(R.id.fund_tag_do_shanshou);
			holder.cardView = (TextView) convertView.findViewById(R.id.jun_zheng);
			holder.titleView = (TextView) convertView.findViewById(R.id.percent_jun_zheng);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.logoView = (RelativeLayout) convertView.findViewById(R.id.card_logo);
			// Registered only when the row is created, since the callback looks up the current
			// position through the holder each time.
			holder.subtitleView.setFitHandler(itemListener, convertView);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, StringUtils.dp2px(activity.getApplicationContext(), 72)));
			convertView.setTag(holder);
		} else {
			holder = (FundViewHolder) convertView.getTag();
		}
		// Refreshed on each bind, because reused rows move between positions and the listeners
		// read this value.
		holder.position = position;
		holder.amountView.setText(funds.get(position).getFund_code());
		holder.bankView.setText(funds.get(position).getJgjc());
		holder.subtitleView.setText(funds.get(position).getJjjc());
		switch (hbIndex) {
			case 1:
				FundUtils.bindChangeText(funds.get(position).getHb1(), holder.cardView, holder.titleView, activity.getApplicationContext());

				break;
			case 2:
				FundUtils.bindChangeText(funds.get(position).getHb2(), holder.cardView, holder.titleView, activity.getApplicationContext());
				break;
			case 3:
				FundUtils.bindChangeText(funds.get(position).getHb3(), holder.cardView, holder.titleView, activity.getApplicationContext());
				break;
			case 4:
				FundUtils.bindChangeText(funds.get(position).getHb4(), holder.cardView, holder.titleView, activity.getApplicationContext());
				break;
			case 5:
				FundUtils.bindChangeText(funds.get(position).getHb5(), holder.cardView, holder.titleView, activity.getApplicationContext());
				break;
			case 6:
				FundUtils.bindChangeText(funds.get(position).getHb6(), holder.cardView, holder.titleView, activity.getApplicationContext());
				break;
		}
		holder.tagView.setTag(holder);
		holder.tagView.setOnClickListener(onAttentionClick);
		convertView.setOnClickListener(onItemClick);
		// A null flag means the fund's attention state has not been loaded yet. FundUtils fills it
		// in before the Boolean is read below.
		if(funds.get(position).getIsAttention() == null){
			FundUtils.loadShowFundFlags(funds.get(position));
		}
		if(funds.get(position).getIsAttention()){
			holder.tagView.setImageResource(R.drawable.star);
		}else{
			holder.tagView.setImageResource(R.drawable.star_empty);
		}
		holder.tagView = holder.tagView;
		holder.tagView.setTag(holder);
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
