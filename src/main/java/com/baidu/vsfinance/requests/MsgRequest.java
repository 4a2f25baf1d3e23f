package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Message;
import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

import java.util.List;

/**
 * 消息列表第一页，同时把本地已读的消息id（upstatus）交给服务器。
 */
public class MsgRequest extends AsyncHttpTask {
	private StringBuffer upStatus;

	public MsgRequest(StringBuffer upStatus) {
		this.upStatus = upStatus;
	}

	@Override
	protected ApiRequest createSendData() {
		ApiRequest request = new ApiRequest(ApiRequest.secondaryTradeUrl + ApiRequest.messageListPath);
		request.setGetRequest(true);
		request.putQueryParam("upstatus", upStatus.toString());
		return request;
	}

	@Override
	protected ResponseParser createParser() {
		return new MsgParser();
	}

	public static class MsgParser extends GsonBodyParser {

		public MsgParser() {
			super(MsgReponse.class);
		}
	}

	public static class MsgReponse {
		private List<Message> list;
		private int total_size;

		public List<Message> getList() {
			return list;
		}

		public int getTotal_size() {
			return total_size;
		}
	}
}
