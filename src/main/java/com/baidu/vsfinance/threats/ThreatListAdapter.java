/*
 * Adapts a list of ThreatInfo items into rows that each show the item's summary. getView inflates
 * threat_list_item only when no row is recycled, fixes its height at 54 dp through
 * StringUtils.dip2px, and stores a ThreatViewHolder as the view's tag, so reused rows skip
 * findViewById. The list is kept as given, so changes to it appear only once the list view asks
 * again.
 */
package com.baidu.vsfinance.threats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.ThreatInfo;
import com.common.util.StringUtils;

import java.util.List;

public class ThreatListAdapter extends BaseAdapter {

	private Context context;
	private List<ThreatInfo> threats;

	public ThreatListAdapter(Context context, List<ThreatInfo> data) {
		this.context = context;
		this.threats = data;
	}

	@Override
	public int getCount() {
		// A null list passed to the constructor fails here with a NullPointerException.
		return threats.size();
	}

	@Override
	public Object getItem(int position) {
		return threats.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not stable when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreatViewHolder holder;
		if (convertView == null) {
			holder = new ThreatViewHolder(this);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT
					, StringUtils.dip2px(context, 54));
			
			LayoutInflater inflater = LayoutInflater.from(context);
			int layoutId = R.layout.threat_list_item;
			// With a null parent the XML root's layout params are not applied, which is why fixed
			// params are set just below.
			convertView = inflater.inflate(layoutId, null);
			
			holder.summaryView = (TextView) convertView.findViewById(R.id.threat_summary);
			convertView.setLayoutParams(params);
			convertView.setTag(holder);

		} else {
			holder = (ThreatViewHolder) convertView.getTag();
		}
		
		ThreatInfo item = threats.get(position);
		holder.summaryView.setText(item.getSummary());

		return convertView;
	}

}
