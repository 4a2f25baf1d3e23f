/*
 * Binds a list of Fh records to card views, or shows one row while hasData is false: the
 * activity's rootLayout, carrying an empty-list message. Each card is inflated once and its
 * children are cached in a FhjlViewHolder tag. The holder's position is read later by
 * FhjlItemClickListener to open the detail page. A record's type picks the card background, amount
 * colour and unit. The adapter also acts as the ViewCallback for each card's AutoTextViews.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fh;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

class FhjlListAdapter extends BaseAdapter implements ViewCallback {

	final FhjlListActivity activity;
	
	/**
	 * Holds the list object passed to the constructor; getView reads it and writes "0" into
	 * records whose type is empty.
	 */
	List<Fh> items;
	
	// 是否有数据
	private boolean hasData = false;
	
	
	/**
	 * One listener is shared by all cards; it tells rows apart through each view's holder tag.
	 */
	View.OnClickListener itemClickListener = new FhjlItemClickListener(this);
	
	public FhjlListAdapter(FhjlListActivity activity, Context context, List items) {
		this.activity = activity;
		this.items = items;
	}
	
	/**
	 * 转换并格式化金额
	 */
	private String formatAmount(String src) {
		// Returns an empty string for empty input or text that does not parse as a number;
		// otherwise formats to two decimals, e.g. "1234.5" becomes "1234.50" and "7" becomes
		// "7.00".
		if (StringUtils.isEmpty(src)) {
			return "";
		}
		
		DecimalFormat df = new DecimalFormat("0.00");
		try {
			src = df.format(Double.valueOf(src));
		} catch (NumberFormatException e) {
			return "";
		}
		return src;
	}
	/**
	 * 设置最后一个字的字号
	 */
	private void setAmountText(TextView textView, String amount) {
		// An empty amount shows "--"; the span below also needs at least one character to cover.
		if (StringUtils.isEmpty(amount)) {
			textView.setText("--");
			return;
		}
		
		SpannableString msp = new SpannableString(amount);
		// Only the last character gets the 12sp size, converted to pixels. For "800.00 元", only
		// "元" is resized and the rest keeps the view's own size. The span is exclusive at both
		// ends, so text added at its edges is not resized.
		msp.setSpan(new AbsoluteSizeSpan(
				StringUtils.spToPx(activity.getApplicationContext(), 12)), amount.length() - 1, amount.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(msp);
	}
	
	/**
     * 是否有数据
     */
    public void setHasData(boolean hasData){
    	this.hasData = hasData;
    }
	
	/**
	 * 显示空文本
	 */
	public void setEmptyVisible(boolean visible){
		// Hiding uses INVISIBLE, not GONE, so the message keeps its layout space.
		if(visible){
			activity.loadingText.setVisibility(View.VISIBLE);
		}else{
			activity.loadingText.setVisibility(View.INVISIBLE);
		}
		
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FhjlViewHolder holder = null;
		View view = null;
		// With no data, the single row is the activity's rootLayout after its empty message is
		// set; convertView is ignored.
		if(!hasData){
			activity.loadingText.setText("当前没有任何分红记录");
			
			view = activity.rootLayout;
		}else{
			// A fresh card is built when there is no view to recycle, or when the recycled view
			// carries no holder tag.
			if (convertView == null) {

				view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.cell_fhjl_recom, null);

				holder = new FhjlViewHolder(this);

				holder.rootLayout = (RelativeLayout)view.findViewById(R.id.id_meArea);
				holder.bankLogo = (ImageView) view.findViewById(R.id.cell_good_img);
				holder.title = (TextView) view.findViewById(R.id.id_title);
				holder.typeLabel = (AutoTextView) view.findViewById(R.id.id_good_name);

				holder.amountView = (AutoTextView) view.findViewById(R.id.id_good_value);

				holder.fundName = (AutoTextView) view.findViewById(R.id.cell_guige);

				holder.bankName = (TextView) view.findViewById(R.id.cell_bank_name);

				holder.cardNo = (AutoTextView) view.findViewById(R.id.iv_official_account_refer);

				holder.updateTime = (TextView) view.findViewById(R.id.cell_good_update_time);

				holder.amountView.setFitHandler(this, holder.amountView);
				holder.typeLabel.setFitHandler(this, holder.typeLabel);
				holder.fundName.setFitHandler(this, holder.fundName);
				holder.cardNo.setFitHandler(this, holder.cardNo);
				holder.cardNo.setChangeHeight(true);

				// The tag lets a recycled view reuse its cached children and lets the click
				// listener find the row position.
				view.setTag(holder);
				view.setOnClickListener(itemClickListener);

			} else {
				holder = (FhjlViewHolder) convertView.getTag();
				if (holder == null) {
					view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.cell_fhjl_recom, null);

					holder = new FhjlViewHolder(this);

					holder.rootLayout = (RelativeLayout)view.findViewById(R.id.id_meArea);
					holder.bankLogo = (ImageView) view.findViewById(R.id.cell_good_img);
					holder.title = (TextView) view.findViewById(R.id.id_title);
					holder.typeLabel = (AutoTextView) view.findViewById(R.id.id_good_name);

					holder.amountView = (AutoTextView) view.findViewById(R.id.id_good_value);

					holder.fundName = (AutoTextView) view.findViewById(R.id.cell_guige);

					holder.bankName = (TextView) view.findViewById(R.id.cell_bank_name);

					holder.cardNo = (AutoTextView) view.findViewById(R.id.iv_official_account_refer);

					holder.updateTime = (TextView) view.findViewById(R.id.cell_good_update_time);

					holder.amountView.setFitHandler(this, holder.amountView);
					holder.typeLabel.setFitHandler(this, holder.typeLabel);
					holder.fundName.setFitHandler(this, holder.fundName);
					holder.cardNo.setFitHandler(this, holder.cardNo);
					holder.cardNo.setChangeHeight(true);

					view.setTag(holder);
					view.setOnClickListener(itemClickListener);

				} else {
					view = convertView;
				}
			}
			
			if(holder != null){
				// The label is hidden on every bind and only type 3 shows it, so a reused card
				// from a type 3 row drops the label.
				holder.typeLabel.setVisibility(View.GONE);
				holder.position = position;// 用于单击事件
				
				// An empty type is written back to the record as "0", which reaches the default
				// case.
				if (StringUtils.isEmpty(items.get(position).getType())) {
					items.get(position).setType("0");
				}
				
				// A type that is not a number leaves fhType at 0, so the card takes the default
				// background.
				int fhType = 0;
				try {
					fhType = Integer.valueOf(items.get(position).getType());
				} catch (NumberFormatException e) {
				}
				
				// Types 1 and 3 show the amount with unit 元 and type 2 with unit 份, each in its
				// own colour. Only type 1 uses the propaganda_card background. The default case
				// sets only the background and leaves the amount view as it was.
				switch (fhType) {
				case 1:
					holder.rootLayout.setBackgroundResource(R.drawable.propaganda_card);
					holder.amountView.setTextColor(Color.rgb(255, 72, 0));
					setAmountText(holder.amountView, formatAmount(items.get(position).getCount()) + " 元");
					break;
				case 2:
					holder.rootLayout.setBackgroundResource(R.drawable.fhjl_recom_background);
					holder.amountView.setTextColor(Color.rgb(0, 100, 212));
					setAmountText(holder.amountView, formatAmount(items.get(position).getCount()) + " 份");
					break;

				case 3:
					holder.typeLabel.setVisibility(View.VISIBLE);
					holder.rootLayout.setBackgroundResource(R.drawable.fhjl_recom_background);
					holder.typeLabel.setText("红利投资金额");
					holder.amountView.setTextColor(Color.rgb(38, 38, 38));
					setAmountText(holder.amountView, formatAmount(items.get(position).getCount()) + " 元");
					break;
				default:
					holder.rootLayout.setBackgroundResource(R.drawable.fhjl_recom_background);
					break;
				}
				
				AppRuntime.imageLoader.displayImage(items.get(position).getBank_logo_url(), holder.bankLogo);
				holder.title.setText(items.get(position).getFh_name());
				holder.fundName.setText(items.get(position).getFund_name());
				holder.bankName.setText(items.get(position).getBank_name());
				// Without a card number the view is cleared.
				if (!StringUtils.isEmpty(items.get(position).getCard_no())) {
					holder.cardNo.setText("尾号：" + items.get(position).getCard_no());
				} else {
					holder.cardNo.setText("");
				}
				holder.updateTime.setText("更新时间：" + items.get(position).getUpdate_date());
				
			}
		}
		
		return view;
	}
	
	@Override
	public int getCount() {
		// Without data, one row is reported so the empty-message row still shows.
		return hasData?items.size():1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean onViewCheck(View v) {
		// Accepts every view passed to it.
		return true;
	}

	@Override
	public void onTagChanged(View v, String str) {
		// Puts the string supplied by the callback into the AutoTextView itself; other view types
		// are ignored.
		if (v != null && v instanceof AutoTextView) {
			((AutoTextView) v).setText(str);
			if (v.getId() == R.id.iv_official_account_refer) {
			}
		}
	}
}
