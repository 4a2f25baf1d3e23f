/*
 * Builds a GET request to the trade server's activity index path with type and vendor_id query
 * parameters, then parses the JSON reply with Gson into an ActivityMsgResponse holding a list of
 * entries. AsyncHttpTask obtains the request from createSendData and the parser from createParser.
 * A null body parses to null, and the fake body also yields null.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.List;

public class ActivityMsgRequest extends AsyncHttpTask {

	private String type;
	private String vendorId;
	
	@Override
	protected ApiRequest createSendData() {
		// Same base URL and path as DialogRequest; only the parser and result types differ.
		ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.activityIndexPath);
		sendData.putQueryParam("type", type);
		sendData.putQueryParam("vendor_id", vendorId);
		sendData.setGetRequest(true);
		return sendData;
	}
	
	public ActivityMsgRequest(String type, String vendorId) {
		this.type = type;
		this.vendorId = vendorId;		
	}

	@Override
	protected ResponseParser createParser() {
		return new ActivityMsgParser();
	}

	public static class ActivityMsgParser extends BaseResponseParser {

		@Override
		protected Object parseBody(String rbody) {
			// A null body returns null without calling Gson, so callers must expect a null result.
			if (rbody!=null){
				ActivityMsgResponse response = GlobalGSon.getInstance().fromJson(rbody, ActivityMsgResponse.class);
				return response;
			}
			return null;
		}

		@Override
		protected Object parseFakeBody(String rbody) {
			return null;
		}

		@Override
		protected ResponseParser createParser() {
			return null;
		}
	}
	
	/**
	 * One entry of the reply list, filled by Gson through reflection on these field names, so
	 * renaming a field changes which JSON key it reads.
	 */
	public static class ActivityMsgList{
		private String is_show;
		private String box_msg;
		private String vendor_id;
		public String getIs_show() {
			return is_show;
		}
		public void setIs_show(String is_show) {
			this.is_show = is_show;
		}
		public String getBox_msg() {
			return box_msg;
		}
		public void setBox_msg(String box_msg) {
			this.box_msg = box_msg;
		}
		public String getVendor_id() {
			return vendor_id;
		}
		public void setVendor_id(String vendor_id) {
			this.vendor_id = vendor_id;
		}
	
	}
	
	public static class ActivityMsgResponse{
		private List<ActivityMsgList> list;

		public List<ActivityMsgList> getList() {
			return list;
		}

		public void setList(List<ActivityMsgList> list) {
			this.list = list;
		}		
		
	}

}
