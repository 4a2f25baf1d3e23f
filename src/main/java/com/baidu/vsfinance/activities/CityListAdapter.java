/*
 * Lists the cities held in CityActivity.cities and marks the one whose id equals cityId with a
 * check icon and a blue name. Rows are reused through a CityViewHolder kept in the row's tag. A
 * click reads the holder's position back from that tag, puts the city name and id, type and
 * isSelectCity into an Intent, returns it as RESULT_OK and finishes the activity.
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

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.City;
import com.common.util.StringUtils;

class CityListAdapter extends BaseAdapter implements View.OnClickListener {
	final CityActivity activity;

	CityListAdapter(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count reads the activity's list directly, so that list must be non-null whenever the
		// adapter is attached.
		return activity.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		CityViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.include_city_item, null);
			holder = new CityViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.city_name);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.city_check_iv);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// The position is refreshed on every bind, because a reused row may now show a different
		// city and onClick depends on this value.
		holder.position = position;
		// The row is reset to its unselected look before the match test; otherwise a reused row
		// that was once selected would keep its highlight.
		holder.checkIcon.setVisibility(View.GONE);
		holder.nameView.setTextColor(Color.parseColor("#262626"));
		if (holder != null) {
			if (!StringUtils.isEmpty(activity.cityId) && activity.cityId.equals(activity.cities.get(position).getCity_id())) {
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.nameView.setTextColor(Color.parseColor("#0064d4"));
			}
			holder.nameView.setText(activity.cities.get(position).getCity_name());
		}
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		CityViewHolder holder = (CityViewHolder) v.getTag();
		// The bounds check keeps a stale position from indexing past the current list.
		if (holder != null && holder.position >= 0 && holder.position < activity.cities.size()) {
			Intent intent = new Intent(activity, BindCardActivity.class);
			intent.putExtra("city", activity.cities.get(holder.position).getCity_name());
			intent.putExtra("isSelectCity", true);
			intent.putExtra("type", activity.type);
			intent.putExtra("cityId", activity.cities.get(holder.position).getCity_id());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
