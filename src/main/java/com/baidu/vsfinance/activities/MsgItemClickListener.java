/*
 * Opens MsgDetailActivity for the clicked message row. Before navigating it makes sure the
 * message's state is loaded; if the state is still false it toggles it and hides the row's badge
 * icon, which matches the icon rule in MsgAdapter.getView. The message's content, time, title,
 * content type, type and id are passed as intent extras.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class MsgItemClickListener implements View.OnClickListener {
	final MsgAdapter adapter;
	
	MsgItemClickListener(MsgAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		MsgViewHolder holder = (MsgViewHolder) v.getTag();
		if (holder != null) {
			// The state is loaded first so that the unboxing in the next check sees a value rather
			// than null.
			if (adapter.messages.get(holder.position).getIsAttention() == null) {
				adapter.activity.messageAttention.loadAttention(adapter.messages.get(holder.position));
			}
			// Opening a message whose state is false toggles it once; a message already true is
			// left alone, so repeated clicks do not flip it back.
			if (!adapter.messages.get(holder.position).getIsAttention()) {
				adapter.activity.messageAttention.toggleAttention(adapter.messages.get(holder.position));
				holder.badgeView
						.setIconVisibility(View.INVISIBLE);
			}
			Intent intent = new Intent(adapter.activity, MsgDetailActivity.class);
			intent.putExtra("msg_content", adapter.messages.get(holder.position).getMsg_content());
			intent.putExtra("msg_time", adapter.messages.get(holder.position).getTime());
			intent.putExtra("msg_title", adapter.messages.get(holder.position).getMsg_title());
			intent.putExtra("content_type", adapter.messages.get(holder.position).getContent_type());
			intent.putExtra("msg_type", adapter.messages.get(holder.position).getMsg_type());
			intent.putExtra("msg_id", adapter.messages.get(holder.position).getId());
			adapter.activity.startActivity(intent);
		}
	}
}
