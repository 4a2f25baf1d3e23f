/*
 * Toggles the followed state of the message whose row was clicked, finding it in the adapter's
 * list through the position stored in the row's MsgViewHolder, and shows a toast for the new
 * state. After the toggle, the attention list is uploaded for public messages when the user is
 * logged in, and the row icon is redrawn from the message's state.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.models.Message;

class AttentionClickListener4 implements View.OnClickListener {
	final MsgAdapter adapter;
	
	AttentionClickListener4(MsgAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View attentionView) {
		String tmp;
		MsgViewHolder holder = (MsgViewHolder) attentionView.getTag();
		// 统计
		tmp = "基金关注-我的关注";
		com.baidu.mobstat.e.a(adapter.activity, "jijinguanzhu", tmp);
		if (holder != null) {
			Message message = adapter.messages.get(holder.position);
			// 保证是否关注经过了认真的检查
			adapter.activity.messageAttention.loadAttention(message);
			// The state is read before toggling, so false here means the message is about to
			// become followed.
			if (!message.getIsAttention()) {
				// 关注
				adapter.activity.messageAttention.toggleAttention(message);
				adapter.activity.showToast("已关注",false);
			} else {
				adapter.activity.showToast("已取消关注", true);
				adapter.activity.messageAttention.toggleAttention(message);
			}
			// Only messages whose is_public is "0" trigger an upload, and only with a logged-in
			// account; the whole attention list is sent, not just this message.
			if (adapter.isPublicMessage(message)
					&& adapter.isLoggedIn()) {
				adapter.activity.uploadAttention(adapter.activity.messageAttention.getAttentionList());
			}
		}
		// Runs even when the view has no holder; in that case updateAttentionIcon does nothing.
		adapter.updateAttentionIcon(attentionView, adapter.messages);
	}
}
