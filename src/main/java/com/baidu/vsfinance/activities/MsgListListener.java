/*
 * Receives the outcome of a message-list load from RefreshListViewEx. onResult saves any returned
 * messages through messageAttention and records the server's total size. onStatusResult rebuilds
 * activity.messages from the store, newest msg_time first, so the list shows stored messages even
 * when the request failed. It then chooses the empty page, toasts and the adapter's empty state
 * from the error flag, the status and the message count, and redraws the adapter.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.vsfinance.models.Message;
import com.baidu.vsfinance.requests.MsgRequest.MsgReponse;
import com.common.util.DeviceInfoHelper;

import java.util.List;

class MsgListListener implements RefreshResultListener {
	final MsgActivity activity;
	
	MsgListListener(MsgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStatusResult(RefreshListViewEx v, boolean isLoadMore,
			boolean hasError, int status, String error) {
		activity.dismissLoadingProgress();
		activity.messages.clear();
		// The list is read from the local store rather than from the response, so it also holds
		// messages saved by earlier loads.
		List<Message> msglist = activity.messageAttention.findAll(Message.class, "msg_time desc");
		if (msglist != null) {
			activity.messages.addAll(msglist);
		}
		activity.onMessagesLoaded(activity.messages);
		if (!hasError) {
			// Replaces the total set in onResult with the number of stored messages.
			activity.pageBean.setTotalSize(activity.messages.size());
			if (status == 401) {
				Toast.makeText(activity.getApplicationContext(), error,
						Toast.LENGTH_SHORT).show();
			} else if (activity.messages == null
					|| activity.messages.size() == 0) {
				// When there are no messages, status 6000 or a missing network shows the empty
				// page; an available network with no data hides the page and asks the user to
				// refresh.
				if (status == 6000) {
					activity.showEmptyPage(true);
				} else if (DeviceInfoHelper.getInstance().isNetworkAvailable(activity
						.getApplicationContext())) {
					activity.showEmptyPage(false);
					Toast.makeText(activity.getApplicationContext(),
							"加载失败,请刷新重试", Toast.LENGTH_SHORT).show();
				} else {
					activity.showEmptyPage(true);
				}
			} else {
				activity.showEmptyPage(false);
			}

		}
		// Runs whether or not there was an error, so the adapter's empty row follows the stored
		// list size; for example 0 messages makes getCount return 1 and shows the empty text.
		if (activity.messages.size() == 0) {
			activity.adapter.setHasData(false);
			activity.adapter.setEmptyVisible(true);
		} else {
			activity.adapter.setHasData(true);
			activity.adapter.setEmptyVisible(false);
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(RefreshListViewEx v, boolean isLoadMore, Object result) {
		if (result != null && result instanceof MsgReponse) {
			MsgReponse response = (MsgReponse) result;
			// A missing or empty list saves nothing, but the total size is still taken from the
			// response.
			if (response != null && response.getList() != null
					&& response.getList().size() > 0) {
				activity.messageAttention.saveAll(response.getList());
			}
			activity.pageBean.setTotalSize(response.getTotal_size());
		}
	}
}
