/*
 * Sends a GET to the trade server's activity index path with type and vendor_id query parameters
 * and parses the JSON reply with Gson into a DialogReponse list. It repeats the request and
 * parsing of ActivityMsgRequest with its own result types. A null body, or the fake body, gives
 * null.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.List;

public class DialogRequest extends AsyncHttpTask {

	private String type;
	private String vendorId;
	
	@Override
	protected ApiRequest createSendData() {
		// Same URL as ActivityMsgRequest, so both requests hit the same endpoint with the same
		// parameters.
		ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.activityIndexPath);
		sendData.putQueryParam("type", type);
		sendData.putQueryParam("vendor_id", vendorId);
		sendData.setGetRequest(true);
		return sendData;
	}
	
	public DialogRequest(String type, String vendorId) {
		this.type = type;
		this.vendorId = vendorId;		
	}

	@Override
	protected ResponseParser createParser() {
		return new DialogParser();
	}

	public static class DialogParser extends BaseResponseParser {

		@Override
		protected Object parseBody(String rbody) {
			if (rbody!=null){
				// Gson fills DialogReponse by field name, so the list key in the reply must be
				// named list.
				DialogReponse response = GlobalGSon.getInstance().fromJson(rbody, DialogReponse.class);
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
	 * One reply entry; all three values stay strings, including is_show, which callers compare as
	 * text.
	 */
	public static class DialogList{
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
	
	public static class DialogReponse{
		private List<DialogList> list;

		public List<DialogList> getList() {
			return list;
		}

		public void setList(List<DialogList> list) {
			this.list = list;
		}		
		
	}

}
