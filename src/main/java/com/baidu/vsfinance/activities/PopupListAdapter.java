/*
 * Feeds the activity's popData options to the popup list as one text label per item, red when
 * selected and gray otherwise. It also acts as a touch listener that turns a label red on press
 * and gray on release, reading the holder from the view's tag.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

/*市场界面，弹出框List适配器*/
class PopupListAdapter extends BaseAdapter implements  View.OnTouchListener {
	
	final MarketActivity activity;
	
	PopupListAdapter(final MarketActivity activity){
		this.activity = activity;
	}

    @Override
    public int getCount() {
        // Count and items come straight from popData, so the activity must notify this adapter
        // after changing that list.
        return activity.popData.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.popData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity
                    .getApplicationContext()).inflate(R.layout.showlist_item,
                    null);
            holder = new PopupViewHolder(this);
            holder.label = (TextView) convertView
                    .findViewById(R.id.showListItemTextView);

	        convertView.setTag(holder);
        } else {
            holder = (PopupViewHolder) convertView.getTag();
        }
        // The label is resized to 120 by 50 dp on every bind, recycled rows included.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
        		StringUtils.dip2px(
                        activity.getApplicationContext(), 120),
                        StringUtils.dip2px(
                                activity.getApplicationContext(), 50));
        holder.label.setLayoutParams(params);
        holder.label.setText(activity.popData.get(position).name);
        // The colour follows the selected flag on each bind, so a recycled row does not keep an
        // old highlight.
        if (activity.popData.get(position).selected) {
            holder.label.setTextColor(activity.getResources().getColor(
                    R.color.red));
        } else {
            holder.label.setTextColor(activity.getResources().getColor(
                    R.color.gray));
        }
        return convertView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Intended for views tagged with a PopupViewHolder, as rows from getView are; an untagged
        // view is left unchanged.
        PopupViewHolder holder = (PopupViewHolder) v.getTag();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (holder != null) {
                    holder.label.setTextColor(activity
                            .getApplicationContext().getResources()
                            .getColor(R.color.red));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (holder != null) {
                    holder.label.setTextColor(activity
                            .getApplicationContext().getResources()
                            .getColor(R.color.gray));
                }
                break;
            // Other actions, such as moves, leave the colour as it is.
            default:
                break;
        }

        // Returns true for every action, marking each event as consumed by this listener.
        return true;
    }
}
