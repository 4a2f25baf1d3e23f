/*
 * Builds the asset list from a mixed List<Object>. When hasData is false, every position returns
 * one header view, inflated once and filled from a GetWealthAssetResponse at index 0, showing an
 * empty-state message. When hasData is true, index 0 must already be a View and is returned as is.
 * String entries become title rows, and TermDetail entries become product rows that each hold a
 * nested aging list. Tapping a product container opens the asset detail screen for that fund.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.wealth.activities.WealthAssetDetailActivity;
import com.baidu.vsfinance.wealth.response.GetWealthAssetResponse;
import com.baidu.vsfinance.wealth.response.model.TermDetail;
import com.common.util.StringUtils;

import java.util.List;

public class AssetAdapter extends BaseAdapter implements View.OnClickListener, ViewCallback {

	private LayoutInflater inflater;
	private List<Object> items;
	/**
	 * Chooses in getView between the empty-state header and the real rows; callers set it through
	 * setHasData.
	 */
	private boolean hasData = false;
	/**
	 * Makes inflateHeader build and fill the header at most once for each adapter.
	 */
	private boolean headerInflated = false;

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	@SuppressLint("InflateParams")
	private void inflateHeader() {
		// Reads items.get(0), so the list must be non-empty when the empty state is first shown.
		if (!headerInflated) {
			this.headerView = (RelativeLayout) this.inflater.inflate(R.layout.vs_asset_header, null);
			this.emptyText = (TextView) headerView.findViewById(R.id.asset_empty_text);
			this.totalText = (TextView) headerView.findViewById(R.id.asset_header_total_cash);
			this.updateTimeText = (TextView) headerView.findViewById(R.id.asset_header_update_time);
			// The update time and total are filled in only when the first item is the asset
			// response. The time is followed by 更新, and the total gets two decimals.
			if (items.get(0) instanceof GetWealthAssetResponse) {
				GetWealthAssetResponse assetResponse = (GetWealthAssetResponse) items.get(0);
				this.updateTimeText.setText(assetResponse.getAdd_time() + " 更新");
				// A total that is not a valid number shows 0.00 instead of failing.
				try {
					this.totalText.setText(FundUtils.formatFixedDouble(2, Double.valueOf(assetResponse.getMyzc()), true));
				} catch (NumberFormatException e) {
					this.totalText.setText("0.00");
				}
			}
			headerInflated = true;
		}
	}

	public AssetAdapter(Context context, List<Object> assetItems) {
		this.inflater = LayoutInflater.from(context);
		this.items = assetItems;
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
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View contentView = null;

		// In this mode every position gets the same header view instance, which carries the
		// empty-state message.
		if (!hasData) {
			// 没有资产显示的页面
			inflateHeader();
			this.emptyText.setText("您还没购买任何基金");
			this.emptyText.setVisibility(View.VISIBLE);
			contentView = this.headerView;
		} else {
			// emptyText exists only after the header has been inflated in the empty state, which
			// is why it is null-checked.
			if(this.emptyText != null){
				
				this.emptyText.setVisibility(View.GONE);
			}
			// In data mode, index 0 must hold a ready-made View; it is returned directly and
			// convertView is ignored.
			if (position == 0) {

				// view for header
				contentView = (View) items.get(position);
			} else {

				if (items.get(position) instanceof String) {
					// view for title
					AssetTitleHolder holder = null;
					// Every row type shares one recycle pool here, so a recycled view is reused
					// only when its tag is a title holder.
					if(convertView == null || !(convertView.getTag() instanceof AssetTitleHolder)){
						convertView = this.inflater.inflate(R.layout.vs_asset_title, null);
						holder = new AssetTitleHolder(this);
						holder.titleText = (TextView) convertView.findViewById(R.id.asset_title);

						// store holder
						convertView.setTag(holder);
						
					}else{
						
						holder = (AssetTitleHolder) convertView.getTag();
					}
					
					holder.titleText.setText((String) items.get(position));
				} else if (items.get(position) instanceof TermDetail) {

					// view for product
					AssetDetailHolder holder = null;
					// For the same reason, a recycled view becomes a product row only when its tag
					// is already an AssetDetailHolder; otherwise a new one is inflated.
					if(convertView == null || !(convertView.getTag() instanceof AssetDetailHolder)){

						convertView = this.inflater.inflate(R.layout.vs_asset_product_item, null);
						holder = new AssetDetailHolder(this);

						holder.container = (LinearLayout) convertView.findViewById(R.id.vs_product_container);
						holder.nameText = (AutoTextView) convertView.findViewById(R.id.vs_product_name);
						holder.profitText = (AutoTextView) convertView.findViewById(R.id.vs_product_profit);
						holder.agingList = (ListView) convertView.findViewById(R.id.vs_aging_detail_list);

						// Clicks on the container go to onClick, which finds the fund through the
						// TermDetail stored as the container's tag below.
						holder.container.setOnClickListener(this);

						holder.profitText.setFitHandler(this, holder.profitText);
						holder.nameText.setFitHandler(this, holder.nameText);

						convertView.setTag(holder);
					}else{
						
						holder = (AssetDetailHolder) convertView.getTag();
					}

					TermDetail detail = (TermDetail) items.get(position);

					// show name
					if (!StringUtils.isEmpty(detail.getJjjc())) {

						holder.nameText.setText(detail.getJjjc());
					} else {

						holder.nameText.setText("");
					}

					// Total profit is formatted to two decimals and followed by 元. An empty value
					// shows as --.
					if (!StringUtils.isEmpty(detail.getLjsy())) {

						holder.profitText.setText(FundUtils.formatFixedString(2, detail.getLjsy(), true) + "元");
					} else {

						holder.profitText.setText("--");
					}

					// show aging details
					if (detail.getDetail_list() != null && detail.getDetail_list().size() > 0) {

						// A new AgingAdapter is built on every bind, and the nested list is given
						// an explicit height equal to all of its rows.
						AgingAdapter adapter = new AgingAdapter(AppRuntime.getInstance().getContext(),
								detail.getDetail_list());
						holder.agingList.setAdapter(adapter);// 添加并且显示

						// set length
						holder.agingList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								measureListHeight(holder.agingList)));

					} else {

						// With no aging entries, the list's adapter is cleared and its height set
						// to 0, so a recycled row shows none of the previous product's entries.
						holder.agingList.setAdapter(null);
						holder.agingList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
					}

					holder.position = position;
					// Tagging the container with the TermDetail is what lets onClick find the fund
					// that was tapped.
					holder.container.setTag(detail);
				}
				contentView = convertView;
			}
		}

		return contentView;
	}

	/**
	 * Expects the list's adapter to be an AgingAdapter and returns 0 when none is set. It measures
	 * only the first row, unconstrained, and treats every row as that tall. Total = row height ×
	 * count + divider height × (count − 1); for example, 3 rows of 60 px with 2 px dividers give
	 * 180 + 4 = 184. The caller only uses it on a non-empty list.
	 */
	private int measureListHeight(ListView listView) {

		AgingAdapter adapter = (AgingAdapter) listView.getAdapter();
		int height = 0;

		if (adapter == null) {

			return height;
		}

		int totalHeight = 0;
		int adaCount = adapter.getCount();
		// The loop bound is 1 for any non-empty adapter, so only row 0 is inflated and measured.
		for (int i = 0; i < (adaCount == 0 ? 0 : 1); i++) {

			View listItem = adapter.getView(i, null, listView);
			listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));
			// 计算子项View 的宽高
			totalHeight = listItem.getMeasuredHeight();
		}

		// The result is also written into the list's current layout params before it is returned,
		// but the caller then replaces those params with new ones.
		totalHeight = totalHeight * adaCount;
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int dividerHeight = listView.getDividerHeight();
		params.height = totalHeight + (dividerHeight * (adaCount - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		height = params.height;
		return height;
	}

	/**
	 * Header views are created by inflateHeader and stay null until the empty state has been shown
	 * once.
	 */
	RelativeLayout headerView;
	TextView totalText;
	TextView updateTimeText;

	TextView emptyText;

	@Override
	public void onClick(View view) {

		// Only views tagged with a TermDetail, which are the product containers, respond. The fund
		// code goes to the detail activity under the key fundCode.
		if (view.getTag() instanceof TermDetail) {

			TermDetail detail = (TermDetail) view.getTag();
			Intent intent = new Intent(AppRuntime.getInstance().getContext(), WealthAssetDetailActivity.class);
			intent.putExtra("fundCode", detail.getFund_code());
			AppRuntime.getInstance().getContext().startActivity(intent);
		}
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
}
