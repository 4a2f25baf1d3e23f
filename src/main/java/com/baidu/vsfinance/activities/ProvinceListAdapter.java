/*
 * Adapts ProvinceActivity's items list, a mix of Character section letters and Province entries,
 * into a list with two row types. Province rows show a name and a flag, and letter rows show a
 * header. getView inflates a layout per type, caches a holder in the view's tag, and records the
 * row position in the Province holder. Province rows route clicks back into this adapter. The
 * adapter uses the stored position either to finish the activity or to return the chosen province
 * as a RESULT_OK intent.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Province;
import com.baidu.vsfinance.views.news.PinnedSectionAdapter;
import com.common.util.StringUtils;

class ProvinceListAdapter extends BaseAdapter implements
		View.OnClickListener, PinnedSectionAdapter {

	final ProvinceActivity activity;

	ProvinceListAdapter(ProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// There are two types: 0 for letter headers and any other non-Province item, and 1 for
		// Province rows. This count must match getItemViewType so that recycled views carry the
		// right holder.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type is chosen per item: a Character such as 'A' gives 0, and a Province gives 1.
		return (activity.items.get(position) instanceof Province) ? 1 : 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder viewHolder = null;
		CharacterViewHolder characterViewHolder = null;
		int type = getItemViewType(position);
		// Fresh views get a new holder stored as the tag. Recycled views come from rows of the
		// same type, so the tag casts below match.
		if (convertView == null) {
			if (type == 1) {
				convertView = LayoutInflater.from(
						activity.getApplicationContext()).inflate(
						R.layout.province_list_item, null);
				viewHolder = new ProvinceViewHolder(this);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.country_code);
				viewHolder.flagImage = (ImageView) convertView
						.findViewById(R.id.success_flag);
				convertView.setTag(viewHolder);
			} else {
				convertView = LayoutInflater.from(
						activity.getApplicationContext()).inflate(
						R.layout.province_list_item_first, null);
				characterViewHolder = new CharacterViewHolder(this);
				characterViewHolder.titleText = (TextView) convertView
						.findViewById(R.id.country_code);
				convertView.setTag(characterViewHolder);
			}
		} else {
			if (type == 1) {
				viewHolder = (ProvinceViewHolder) convertView.getTag();
			} else {
				characterViewHolder = (CharacterViewHolder) convertView.getTag();
			}
		}

		if (type == 1) {
			if (activity.items.get(position) instanceof Province) {
				// Rows are reset to the unselected look first, because a recycled row may still
				// show the flag and highlight colour of an earlier selected province.
				viewHolder.flagImage.setVisibility(View.GONE);
				viewHolder.nameText.setTextColor(Color.parseColor("#262626"));
				Province province = (Province) activity.items.get(position);
				if (viewHolder != null) {
					// The position is stored so that onClick can find this row's province after
					// scrolling has reused the view.
					viewHolder.position = position;
					viewHolder.nameText.setText(province.getProvince_name());
					// The row whose id equals activity.provinceId is marked as selected, with the
					// flag shown and the name in the highlight colour. An empty provinceId marks
					// no row.
					if (!StringUtils.isEmpty(activity.provinceId)
							&& activity.provinceId.equals(province
									.getProvince_id())) {
						viewHolder.flagImage.setVisibility(View.VISIBLE);
						viewHolder.nameText.setTextColor(Color
								.parseColor("#0064d4"));
					}
					// The adapter itself is the click listener; the holder tag on the tapped view
					// tells onClick which row was tapped.
					convertView.setOnClickListener(this);
				}
			}
		} else {
			if (activity.items.get(position) instanceof Character) {
				Character chara = (Character) activity.items.get(position);
				if (chara != null) {
					if (characterViewHolder != null)
						characterViewHolder.titleText.setText(chara.toString());
				}
			}
		}
		return convertView;
	}

	@Override
	public boolean isItemPinned(int position) {
		// Only the first row is pinned as a section header.
		return position == 0;
	}

	/**
	 * Looks up the item at the holder's stored position and returns it only if it is a Province,
	 * otherwise null.
	 */
	private Province getProvinceOf(ProvinceViewHolder viewHolder) {
		if (activity.items.get(viewHolder.position) instanceof Province) {
			Province province = (Province) activity.items.get(viewHolder.position);
			if (province != null) {
				return province;
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof ProvinceViewHolder) {
			ProvinceViewHolder viewHolder = (ProvinceViewHolder) v.getTag();
			// The stored position is bounds-checked against the current items list, and a tap
			// outside that range does nothing.
			if (viewHolder != null
					&& viewHolder.position >= 0
					&& viewHolder.position < activity.items.size()) {
				Province province = getProvinceOf(viewHolder);
				// A visible flag means the tapped province is already the selected one, so the
				// activity closes without setting a result.
				if (viewHolder.flagImage.getVisibility() == View.VISIBLE) {
					activity.finish();
				} else {
					// A non-Province item at that position shows an error toast, then the activity
					// finishes.
					if (province == null) {
						Toast.makeText(activity, "省份信息错误",
								Toast.LENGTH_SHORT).show();
						activity.finish();
					} else {
						// The result intent targets BindCardActivity and carries the province name
						// and id, isSelectCity set to true, and the activity's type. It is set
						// with RESULT_OK before the activity finishes.
						Intent intent = new Intent(activity,
								BindCardActivity.class);
						intent.putExtra("province", province.getProvince_name());
						intent.putExtra("isSelectCity", true);
						intent.putExtra("type", activity.type);
						intent.putExtra("provinceId", province.getProvince_id());
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					}
				}
			}
		}
	}
}
