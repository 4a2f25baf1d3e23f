/*
 * Handles Baidu push SDK callbacks. On bind it syncs a changed channel id to the server, on a
 * notification tap it opens the message detail screen, and on arrival it asks the server whether
 * there are unread messages. Channel syncing shares the syncRequest field with PushBindCallback,
 * which clears it and stores the accepted id in preferences. onBind compares against that stored
 * id to decide whether to sync again. The remaining callbacks only log or do nothing.
 */
package com.baidu.vsfinance.push;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.activities.MsgDetailActivity;
import com.baidu.vsfinance.requests.GetHasNewMsgRequest;
import com.baidu.vsfinance.requests.UpdateChannelIdRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.Log.LogUtil;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgReceiver extends PushMessageReceiver {

	/**
	 * Non-null while a sync is in flight, so a second onBind during that time drops its request
	 * instead of queuing it.
	 */
	UpdateChannelIdRequest syncRequest;
	@Override
	public void onBind(Context context, int errorCode, String appId, String userId,
			String channelId, String requestId) {
		
		// we must try to bind baidu push .
		if (!StringUtils.isEmpty(channelId)){
			String oldChannelId = PreferenceHelper.getInstance().getString(AppConfig.pushOldChannelKey);
			// PushBindCallback saves the id once the server has taken it, so a sync that failed is
			// sent again at the next onBind.
			if (StringUtils.isEmpty(oldChannelId)){
				// No id has been stored yet, either on the first bind or because every earlier
				// sync failed, so an empty old id is sent with the new one.
				requestBind("", channelId);
			}else if (!oldChannelId.equals(channelId)){
				// The id has changed since the last accepted sync, so both old and new are sent;
				// an equal id sends nothing.
				requestBind(oldChannelId, channelId);
			}
		}

	}
	
	// Only one channel sync request runs at a time; the callback clears it.
	private void requestBind(String series , String add){
		if (syncRequest == null){
			// series carries the old id and add the new one; only add is handed to the callback to
			// be saved on success.
			syncRequest = new UpdateChannelIdRequest(series, add);
			syncRequest.StartRequest(new PushBindCallback(this, add));
		}
	}

	@Override
	public void onMessage(Context cx, String title, String desc) {
	}

	@Override
	public void onNotificationClicked(Context cx, String title, String desc,
			String customContent) {
		// Stays empty when customContent is missing, is not JSON, or lacks msg_id, and the detail
		// screen is still opened with that empty id; for {"msg_id":"42"} it becomes "42".
		String msg_id = "";
		if (!StringUtils.isEmpty(customContent)){
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("msg_id")){
					msg_id = obj.getString("msg_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
        Intent notifyIntent = new Intent();

        // The callback context need not be an activity, and Android requires this flag to start an
        // activity from a non-activity context.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.setClass(cx, MsgDetailActivity.class);
        
        // These extras are the only data the detail screen gets from the push; msg_type is the
        // same fixed value for every tap.
        notifyIntent.putExtra("fromPush", true);
        notifyIntent.putExtra("msg_type", "6");
        notifyIntent.putExtra("msg_id", msg_id);
        
        cx.startActivity(notifyIntent);
	}

	/**
	 * A push means news: the server is asked whether a message is newer than the newest one seen,
	 * and the tabs are told to show the new-message dot.
	 */
	@Override
	public void onNotificationArrived(final Context context, String title, String description,
			String customContent) {
		new GetHasNewMsgRequest().StartRequest(new ResponseCallback() {
			@Override
			public void onRequestComplete(HttpResult result) {
				// The flag is raised only when the request succeeded, the data has the expected
				// type and getHasNew is exactly 1; any other value leaves the stored flag as it
				// was rather than clearing it.
				if (result.isSuccess() && result.getData() instanceof GetHasNewMsgRequest.HasNewMsgResponse
						&& ((GetHasNewMsgRequest.HasNewMsgResponse) result.getData()).getHasNew() == 1) {
					// The stored flag outlives the broadcast, whose action string must match the
					// action any receiver registers for.
					PreferenceHelper.getInstance().putBoolean("hasNew", true);
					context.sendBroadcast(new Intent("com.baidu.vsfinance.newMsg"));
				}
			}
		});
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
        // Only logs the outcome; this class never calls for tags to be set.
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        LogUtil.verbose(TAG, responseString);

	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId) {
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {	
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

}
