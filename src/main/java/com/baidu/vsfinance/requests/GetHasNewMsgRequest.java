/*
 * Asks the server whether messages newer than a stored id exist. The saved max_id preference is
 * sent as msg_id on a GET, and a hasNew int is read from the reply.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class GetHasNewMsgRequest extends AsyncHttpTask {

	@Override
	protected ApiRequest createSendData() {
		ApiRequest request = new ApiRequest(ApiRequest.secondaryTradeUrl + ApiRequest.messageHasNewPath);
		request.setGetRequest(true);
		// Defaults to 0 when no id has been stored, so the first request sends msg_id=0; a stored
		// 57 is sent as "57".
		int maxId = com.common.prefs.PreferenceHelper.getInstance().getInt("max_id", 0);
		request.putQueryParam("msg_id", String.valueOf(maxId));
		return request;
	}

	@Override
	protected ResponseParser createParser() {
		return new HasNewMsgParser();
	}

	public static class HasNewMsgResponse {
		private int hasNew;

		public int getHasNew() {
			return hasNew;
		}

		public void setHasNew(int hasNew) {
			this.hasNew = hasNew;
		}
	}

	/**
	 * Non-static, so it can only be created from a GetHasNewMsgRequest instance, as createParser
	 * does. parseFakeBody returns null, so no locally built reply exists.
	 */
	public class HasNewMsgParser extends BaseResponseParser {

		@Override
		protected ResponseParser createParser() {
			return null;
		}

		@Override
		protected Object parseBody(String response) {
			HasNewMsgResponse responseBean = null;
			if (null != response) {
				responseBean = GlobalGSon.getInstance().fromJson(response, HasNewMsgResponse.class);
			}
			return responseBean;
		}

		@Override
		protected Object parseFakeBody(String response) {
			return null;
		}

	}
}
