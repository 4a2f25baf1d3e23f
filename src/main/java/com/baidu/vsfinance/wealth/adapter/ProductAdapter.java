/*
 * Lists TermProductItem entries as clickable rows that show a rate, an amount, a type, a name, a
 * term and a logo. Tapping a row opens the product detail activity with the product's fund code
 * and vendor id. Each row carries a ProductViewHolder in its tag, and onClick finds the product
 * through the holder's position field, which is rewritten on every bind. The text views are
 * AutoTextViews with this adapter as fit handler, and onTagChanged writes their text back.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.wealth.activities.WealthProductDetailActivity;
import com.baidu.vsfinance.wealth.response.model.TermProductItem;
import com.common.util.StringUtils;

import java.util.List;

/**
 * 理财产品列表adapter
 * 
 */
public class ProductAdapter extends BaseAdapter implements View.OnClickListener, ViewCallback {

	private LayoutInflater inflater;
	private Context context;
	private boolean compact;
	private boolean showDivider;

	public void setHasData(boolean compact) {
		this.compact = compact;
	}

	public void setShowEmpty(boolean showDivider) {
		this.showDivider = showDivider;
	}

	public ProductAdapter(List<TermProductItem> products, Context context) {
		super();
		// A null list is skipped here, so products stays null; getCount then reports 0 and onClick
		// returns early.
		if (null != products)
			this.products = products;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return null == products ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProductViewHolder holder;
		// A recycled view without a tag is not reused; a fresh row is inflated instead.
		if (null == convertView || null == convertView.getTag()) {
			convertView = inflater.inflate(R.layout.vs_product_list_item, null);
			holder = new ProductViewHolder(this);

			holder.hbText = (AutoTextView) convertView.findViewById(R.id.product_item_year_rate);
			holder.nameText = (AutoTextView) convertView.findViewById(R.id.product_item_title);
			holder.typeText = (TextView) convertView.findViewById(R.id.product_item_tag);
			holder.amountText = (AutoTextView) convertView.findViewById(R.id.product_item_amount);
			holder.logo = (ImageView) convertView.findViewById(R.id.product_item_icon);
			holder.termText = (AutoTextView) convertView.findViewById(R.id.product_item_time_span);

			// The listener is attached to the whole row, and onClick gets the row's holder back
			// from its tag.
			convertView.setOnClickListener(this);

			holder.hbText.setFitHandler(this, holder.hbText);
			holder.nameText.setFitHandler(this, holder.nameText);
			holder.amountText.setFitHandler(this, holder.amountText);
			holder.termText.setFitHandler(this, holder.termText);

			convertView.setTag(holder);

		} else {

			holder = (ProductViewHolder) convertView.getTag();
		}

		// The rate is formatted to two decimals and the amount to none, both by
		// FundUtils.formatFixedString.
		holder.hbText.setText(FundUtils.formatFixedString(2, products.get(position).getHb(), true));
		holder.amountText.setText(FundUtils.formatFixedString(0, products.get(position).getAppAmt(), true));
		holder.typeText.setText(formatOrDash(products.get(position).getJjjc()));
		holder.nameText.setText(formatOrDash(products.get(position).getDisplay_name()));
		holder.termText.setText(formatOrDash(products.get(position).getTzqx()));
		// Saved so that onClick can map the tapped row back to its product.
		holder.position = position;
		// With no logo URL the image is cleared, so a recycled row does not show the previous
		// product's logo.
		if (!StringUtils.isEmpty(products.get(position).getLogo())) {
			AppRuntime.imageLoader.displayImage(products.get(position).getLogo(), holder.logo);
		} else {
			holder.logo.setImageDrawable(null);
		}
		return convertView;
	}

	// 文字展示处理返回null的情况
	private String formatOrDash(String str) {
		// Treats both null and empty text as missing and replaces them with --.
		return (StringUtils.isEmpty(str) ? "--" : str);
	}

	@Override
	public void onClick(View view) {
		// Only views tagged with a ProductViewHolder are handled.
		if (null == view.getTag() || !(view.getTag() instanceof ProductViewHolder)) {

			return;
		}
		// 跳转到产品详情页
		ProductViewHolder holder = (ProductViewHolder) view.getTag();

		// Ignores a tap whose saved position is past the end of the list, for example after the
		// list has shrunk.
		if (null == products ||products.size() <= holder.position) {

			return;
		}

		String fundCode = products.get(holder.position).getFund_code();
		String vendorId = products.get(holder.position).getVendor_id();

		Intent intent = new Intent(context, WealthProductDetailActivity.class);
		intent.putExtra("fundCode", fundCode);
		intent.putExtra("vendorId", vendorId);
		context.startActivity(intent);
	}

	/**
	 * The product list behind this adapter; it is null when the constructor was given null.
	 */
	private List<TermProductItem> products;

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
