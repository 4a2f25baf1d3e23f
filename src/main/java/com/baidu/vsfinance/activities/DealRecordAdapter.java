/*
 * List adapter for deal records, used for both pages of the record activity and told apart by
 * valueType. Rows are built from one layout, with a DealRecordViewHolder stored in the row's tag.
 * Each row's container shares one click listener, which reads the holder's position. When hasData
 * is false, the adapter reports one row and returns the activity's placeholder view. The
 * AutoTextView fields call back into onTagChanged, which refills their text from the deal list by
 * holder position.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.framework.ui.RefreshAdapter;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Deal;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;

import java.util.List;

class DealRecordAdapter extends RefreshAdapter<Deal> implements ViewCallback {
	final DealRecordActivity_org activity;

	/**
	 * Held by reference, so rows the activity adds to or clears from this list show up after
	 * notifyDataSetChanged; getView and onTagChanged index it by row position.
	 */
	List<Deal> deals;

	/**
	 * 0 for the first page, whose amount column comes from getAppAmt, and 1 for the second, which
	 * uses getAppVol; any other value leaves the amount text as it was.
	 */
	int valueType;

	/**
	 * Starts true. When set false, getCount reports a single row and getView returns the
	 * placeholder, whatever deals holds.
	 */
	private boolean hasData = true;

	/**
	 * One listener is shared by every row; it finds the deal through the holder set as the
	 * container's tag.
	 */
	View.OnClickListener itemClickListener = new DealRecordItemClickListener(
			this);

	/**
	 * 
	 * @param activity
	 *            上下文
	 * @param context
	 *            上下文
	 * @param deals
	 *            交易记录信息
	 * @param valueType
	 *            类型 第一个页面还是第二个页面
	 */
	public DealRecordAdapter(DealRecordActivity_org activity, Context context,
			List deals, int valueType) {
		super(context);
		this.activity = activity;
		this.deals = deals;
		this.valueType = valueType;
	}

	/**
	 * 显示或隐藏空数据提示
	 * 
	 * @param visible
	 */
	public void setEmptyVisible(boolean visible) {
		// Uses the activity's shared empty view; hiding sets INVISIBLE, so the view keeps its
		// layout space.
		if (visible)
			activity.emptyView.setVisibility(View.VISIBLE);
		else
			activity.emptyView.setVisibility(View.INVISIBLE);
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	@Override
	public int getCount() {
		// One row rather than zero, so the list still shows the placeholder view that getView
		// returns.
		if (!hasData)
			return 1;
		return deals.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Deal; the click listener reads the adapter's
		// deals list directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		DealRecordViewHolder holder;

		// The empty case returns the activity's single placeholder view and does no binding, so
		// convertView is ignored.
		if (!hasData) {
			activity.emptyView
					.setText("");
			view = activity.placeholderView;
			return view;
		}

		// New row: inflate the layout, look up each child once into a holder, register this
		// adapter as fit handler of every AutoTextView, and keep the holder in the view's tag.
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.dealrecord_listitem, null);
			holder = new DealRecordViewHolder(this);
			holder.jjjcView = (AutoTextView) view
					.findViewById(R.id.dealrecord_item_jjjc);
			holder.amountView = (AutoTextView) view
					.findViewById(R.id.dealrecord_item_amount);
			holder.bankView = (TextView) view.findViewById(R.id.bank_name);
			holder.cardView = (AutoTextView) view
					.findViewById(R.id.bank_card_info);
			holder.redeemView = (TextView) view.findViewById(R.id.redeem);
			holder.opDateView = (TextView) view.findViewById(R.id.op_date);
			holder.logoView = (ImageView) view
					.findViewById(R.id.dealrecord_item_logo);
			holder.container = (RelativeLayout) view
					.findViewById(R.id.ItemContainer);
			holder.normalContainer = (RelativeLayout) view
					.findViewById(R.id.normalContainer);
			holder.lcjjContainer = (RelativeLayout) view
					.findViewById(R.id.lcjjContainer);
			holder.redeemNameView = (TextView) view.findViewById(R.id.op_name);
			holder.dateView = (AutoTextView) view.findViewById(R.id.op_date2);
			holder.jjjcView.setFitHandler(this, view);
			holder.amountView.setFitHandler(this, view);
			holder.cardView.setFitHandler(this, view);
			holder.dateView.setFitHandler(this, view);
			holder.cardView.setChangeHeight(true);
			view.setTag(holder);
		} else {
			holder = (DealRecordViewHolder) convertView.getTag();
			// A recycled view with no holder tag cannot be bound, so a fresh row is inflated the
			// same way as above.
			if (holder == null) {
				view = LayoutInflater.from(activity).inflate(
						R.layout.dealrecord_listitem, null);
				holder = new DealRecordViewHolder(this);
				holder.jjjcView = (AutoTextView) view
						.findViewById(R.id.dealrecord_item_jjjc);
				holder.amountView = (AutoTextView) view
						.findViewById(R.id.dealrecord_item_amount);
				holder.bankView = (TextView) view.findViewById(R.id.bank_name);
				holder.cardView = (AutoTextView) view
						.findViewById(R.id.bank_card_info);
				holder.redeemView = (TextView) view.findViewById(R.id.redeem);
				holder.opDateView = (TextView) view.findViewById(R.id.op_date);
				holder.logoView = (ImageView) view
						.findViewById(R.id.dealrecord_item_logo);
				holder.container = (RelativeLayout) view
						.findViewById(R.id.ItemContainer);
				holder.normalContainer = (RelativeLayout) view
						.findViewById(R.id.normalContainer);
				holder.lcjjContainer = (RelativeLayout) view
						.findViewById(R.id.lcjjContainer);
				holder.redeemNameView = (TextView) view
						.findViewById(R.id.op_name);
				holder.dateView = (AutoTextView) view
						.findViewById(R.id.op_date2);
				holder.jjjcView.setFitHandler(this, view);
				holder.amountView.setFitHandler(this, view);
				holder.cardView.setFitHandler(this, view);
				holder.dateView.setFitHandler(this, view);
				holder.cardView.setChangeHeight(true);
				view.setTag(holder);
			} else {
				view = convertView;
			}
		}
		// Position and holder are written on the container each time the row is bound, so a
		// recycled row points at its current deal when clicked.
		if (holder != null) {
			holder.position = position;
			holder.container.setTag(holder);
			holder.container.setOnClickListener(itemClickListener);
			// An empty is_lcjj marks a normal deal, which shows the name and date in the normal
			// container; any other value shows the other container and its own date view.
			// getIs_lcjj must not be null here, since equals is called on it.
			if (deals.get(position).getIs_lcjj().equals(""))
			{
				// 普通交易
				holder.normalContainer.setVisibility(View.VISIBLE);
				holder.lcjjContainer.setVisibility(View.GONE);
				holder.redeemNameView.setText(activity.formatRedeemName(deals
						.get(position).getRedeem_name()));
				holder.dateView.setText("" + deals.get(position).getOp_date());
				// 交易日期
			}
			else
			{

				// 理财交易
				holder.lcjjContainer.setVisibility(View.VISIBLE);
				holder.normalContainer.setVisibility(View.GONE);
				holder.redeemView.setText("");
				holder.opDateView.setText(""
						+ deals.get(position).getOp_date());
			}
			holder.jjjcView.setText(deals.get(position).getJjjc());// 基金简称
			holder.bankView.setText(deals.get(position).getBank_name());// 银行名称
			holder.cardView.setText(""
					+ deals.get(position).getCard_no());// 卡号信息

			// The logo is loaded from its URL into the row's image view through the app-wide image
			// loader.
			AppRuntime.imageLoader.displayImage(deals.get(position).getLogo_url(),
					holder.logoView);
			// amount为份额或者现金
			if (valueType == 0) {
				// Page 0 shows the applied amount in orange-red; page 1 below shows the volume in
				// green.
				holder.amountView.setText(""
						+ deals.get(position).getAppAmt() + "");
				holder.amountView.setTextColor(Color.rgb(255, 72, 0));
			} else if (valueType == 1) {
				holder.amountView.setText(""
						+ deals.get(position).getAppVol() + "");
				holder.amountView.setTextColor(Color.rgb(35, 177, 17));
			}
		}
		return view;
	}

	// 每次都是强制更新当前界面，更新当前列的内容
	@Override
	public void onTagChanged(View view, String tag) {
		// The view passed in is the row registered through setFitHandler, so its tag is the
		// holder; a null tag skips the refill.
		DealRecordViewHolder holder = (DealRecordViewHolder) view.getTag();

		if (holder != null) {

			holder.cardView.setText(""
					+ deals.get(holder.position).getCard_no());// 卡号信息
			holder.jjjcView.setText(deals.get(holder.position).getJjjc());// 基金简称

			// The normal date is rewritten only when the normal container is showing, which
			// matches the branch chosen in getView.
			if (holder.normalContainer.getVisibility() == View.VISIBLE)
				holder.dateView.setText(""
						+ deals.get(holder.position).getOp_date());
			// Unlike getView, an empty amount or volume is written as the empty text, and the red
			// and green shades differ from those in getView.
			if (valueType == 0) {
				if (StringUtils.isEmpty(deals.get(holder.position).getAppAmt()))
					holder.amountView.setText("");
				else
					holder.amountView
							.setText(""
									+ deals.get(holder.position).getAppAmt()
									+ "");
				holder.amountView.setTextColor(Color.rgb(234, 48, 35));
			} else if (valueType == 1) {
				if (StringUtils.isEmpty(deals.get(holder.position).getAppVol()))
					holder.amountView.setText("");
				else
					holder.amountView
							.setText(""
									+ deals.get(holder.position).getAppVol()
									+ "");
				holder.amountView.setTextColor(Color.rgb(20, 143, 37));
			}
		}
		LogUtil.verbose("", "");
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}

}
