/*
 * Builds the rows of the card selection list from activity.cardItems, choosing the layout by item
 * class and wiring row clicks to the two listeners it owns. Card rows use a layout that depends on
 * sourceFlag (0 is the redeem list) and get CardSelectClickListener. The add-card row stores its
 * position in a ClickableRowHolder and gets CardAddClickListener on its inner layout. Header rows
 * get no click listener.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.GetCardRequest.MyCard;
import com.common.util.StringUtils;

/**
 * Rows come from activity.cardItems in one of three types: 1 a CardInfo header, 2 a
 * CardSelectState add-card row, 0 anything else, which is cast to MyCard.
 */
class SelectCardAdapter extends BaseAdapter {
	final SelectCardActivity activity;
	
	SelectCardAdapter(SelectCardActivity act) {
		activity=act;
	}
	
	/**
	 * Each listener is created once per adapter and shared by every row; it reads the row's tag to
	 * find which item was tapped.
	 */
	View.OnClickListener itemClickListener=new CardAddClickListener(this);
	View.OnClickListener cardClickListener=new CardSelectClickListener(this);

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type decides which holder is created or read back from the tag. Android only passes
		// back a convertView built for the same type, so the casts below hold.
		int typ=getItemViewType(position);
		ItemViewHolder holder1=null;
		SubItemViewHolder holder2=null;
		ClickableRowHolder holder3=null;
		if (typ==0) {
			if (convertView==null) {
				holder1=new ItemViewHolder(this);
				LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
				// The layout is picked only when the row is first inflated, so a change of
				// sourceFlag while rows are being recycled would leave rows with the other layout.
				if (activity.sourceFlag==0) { // 赎回
					convertView = inflater.inflate(R.layout.myfund_card_item, null);
				}
				else {
					convertView = inflater.inflate(R.layout.card_select_option, null);
				}
				holder1.titleView = (TextView) convertView
						.findViewById(R.id.card_select_card_name);
				holder1.subtitleView = (TextView) convertView
						.findViewById(R.id.card_select_card_number);
				holder1.iconView = (ImageView) convertView
						.findViewById(R.id.card_select_icon);
				// valueView is filled only on the non-redeem path, through showCardFee.
				holder1.valueView=(TextView)convertView.findViewById(R.id.card_limit_message);
				convertView.setTag(holder1);
			}
			else {
				holder1=(ItemViewHolder)convertView.getTag();
			}
		}
		else if (typ==1) {
			if (convertView==null) {
				holder2=new SubItemViewHolder(this);
				LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
				convertView = inflater.inflate(R.layout.card_select_other_title, null);
				holder2.titleView = (TextView) convertView
						.findViewById(R.id.card_select_other_title);
				holder2.subtitleView = (TextView) convertView
						.findViewById(R.id.card_select_balance_value);
				convertView.setTag(holder2);
			}
			else {
				holder2=(SubItemViewHolder)convertView.getTag();
			}
		}
		else {
			if (convertView==null) {
				holder3=new ClickableRowHolder(this);
				LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
				convertView = inflater.inflate(R.layout.manage_clickable_text_row, null);
				holder3.layout=(RelativeLayout)convertView.findViewById(R.id.clickableRowBtnLayout);
				// Adds 15 dp of side padding, converted to pixels with dip2px, once when the row
				// is inflated.
				holder3.layout.setPadding(StringUtils.dip2px(activity.getApplicationContext(), 15), 0, StringUtils.dip2px(activity.getApplicationContext(), 15), 0);
				convertView.setTag(holder3);
			}
			else {
				holder3=(ClickableRowHolder)convertView.getTag();				
			}
		}
		if (typ==0 && holder1!=null) {
			// Stores the position in the holder so CardSelectClickListener can look up the tapped
			// card in cardItems.
			holder1.index=position;
			MyCard card=(MyCard)activity.cardItems.get(position);
			holder1.titleView.setText(card.getBank_name());
			// Redeem rows show the available share amount; other rows hide that line and show the
			// fee text from showCardFee instead.
			if (activity.sourceFlag==0) { // 赎回
				holder1.subtitleView.setVisibility(View.VISIBLE);
				holder1.subtitleView.setText("可用份额: "+card.getAvaliable_amount()+"份");
			}
			else {
				holder1.subtitleView.setText("可用份额: " + card.getAvaliable_amount()+"份");
				holder1.subtitleView.setVisibility(View.GONE);
				activity.showCardFee(holder1.valueView, card);
			}
			// The logo is loaded from its URL into the icon view through the static
			// AppRuntime.imageLoader.
			AppRuntime.imageLoader.displayImage(card.getLogo_url(), holder1.iconView);
			convertView.setOnClickListener(cardClickListener);
		}
		else if (typ==1 && holder2!=null) {
			// Header rows show the CardInfo name. Only on the redeem list do they also show its
			// number as the available market value.
			CardInfo appCard=(CardInfo)activity.cardItems.get(position);
			holder2.titleView.setText(appCard.getName());
			if (activity.sourceFlag==0) { // 赎回
				holder2.subtitleView.setText("可用市值："+appCard.getNumber()+"元");
				holder2.subtitleView.setVisibility(View.VISIBLE);
			}
			else {
				holder2.subtitleView.setVisibility(View.GONE);
			}
		}
		else if (holder3!=null) {
			// The position must be refreshed on every bind because a recycled row may have been
			// built for another position.
			holder3.position=position;
			holder3.layout.setOnClickListener(itemClickListener);
		}
		return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must be greater than every value getItemViewType returns (0 to 2), because Android keeps
		// its recycled views per type.
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Evaluated on every call against the live list, so any change to cardItems must be
		// followed by a notify on the adapter before the list redraws.
		if (activity.cardItems.get(position) instanceof CardInfo) {
			return 1;
		}
		else if (activity.cardItems.get(position) instanceof CardSelectState) {
			return 2;
		}
		else {
			return 0;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return activity.cardItems.get(position);
	}

	@Override
	public int getCount() {
		// The row count follows cardItems directly; an empty list shows no rows.
		return activity.cardItems.size();
	}
}
