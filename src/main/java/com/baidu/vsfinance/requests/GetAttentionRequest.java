/*
 * Sends the client's SyncItem list, serialized to JSON, as a form POST to the trade server's
 * care-info sync path. The reply is parsed into an AttentionResponse holding a list of Fund models
 * plus cur_time, type and hbType. The nested parser reads the real body with Gson and returns an
 * empty response as its fake body. KeyValue is a separate JSON shape for a fund summary with
 * nested ranking and basic-info arrays.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Base;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.Ranking;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.common.Log.LogUtil;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.List;

public class GetAttentionRequest extends AsyncHttpTask {

	/**
	 * Set by the constructor and serialized in full each time createSendData runs.
	 */
	private List<SyncItem> syncItems;
	@Override
	protected ApiRequest createSendData() {
		ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.syncCareInfoPath);
		
		// The whole list travels as one JSON string in the list form field: an empty list is sent
		// as [] and a null list as the text null.
		sendData.putFormParam("list", GlobalGSon.getInstance().toJson(syncItems));
		// Serializes the list a second time only to log it.
		LogUtil.verbose("system.out",GlobalGSon.getInstance().toJson(syncItems));
		
		// A fixed page_size of 9999 is sent on every call; this request takes no paging input.
		sendData.putFormParam("page_size", "9999");
		sendData.setGetRequest(false);
		return sendData;
	}
	
	public GetAttentionRequest(List<SyncItem> syncItems) {
		this.syncItems = syncItems;
	}

	@Override
	protected ResponseParser createParser() {
		return new GetFundDetailParser();
	}

	public static class GetFundDetailParser extends BaseResponseParser{
		@Override
		protected Object parseBody(String rbody) {
			// Logs the raw body before parsing, including when it is null.
			LogUtil.verbose("sytem.out", rbody);
			AttentionResponse response = null;
			// A null body gives a null result, while malformed JSON makes Gson throw, which this
			// method does not catch.
			if (rbody != null){
				response = GlobalGSon.getInstance().fromJson(rbody, AttentionResponse.class);
			}
			return response;
		}

		@Override
		protected Object parseFakeBody(String rbody) {
			// In the fake result every field is null, including list, so callers iterating getList
			// must check for null.
			AttentionResponse response = new AttentionResponse();
			return response;
		}

		@Override
		protected ResponseParser createParser() {
			return null;
		}
	}
	
	/**
	 * list holds the synced funds; cur_time, type and hbType are filled only when the reply has
	 * keys of those names.
	 */
	public static class AttentionResponse{
		private List<Fund> list;
		private String cur_time; 
		private String type;
		private String hbType;
		
		public List<Fund> getList() {
			return list;
		}
		public void setList(List<Fund> list) {
			this.list = list;
		}
		public String getCur_time() {
			return cur_time;
		}
		public void setCur_time(String cur_time) {
			this.cur_time = cur_time;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getHbType() {
			return hbType;
		}
		public void setHbType(String hbType) {
			this.hbType = hbType;
		}
		
	}
	
	
	
	/**
	 * Fund summary in which all scalars are strings, with profit_info and basic_info filled by
	 * Gson from JSON arrays of objects.
	 */
	public static class KeyValue{
		private String fund_code;
		private String jjjc;
		private String jzrq;
		private String jjjz;//基金净值
		private String fund_type;
		private String hbdr;//货币单日
		private String vendor_id;
		private String fund_type_name;
		
		/**
		 * A single extra string value, kept apart from the named fund fields.
		 */
		private String val;
		
		private Ranking[] profit_info;
		private Base[] basic_info;
		
		
		public String getFund_code() {
			return fund_code;
		}
		public void setFund_code(String fund_code) {
			this.fund_code = fund_code;
		}
		public String getJjjc() {
			return jjjc;
		}
		public void setJjjc(String jjjc) {
			this.jjjc = jjjc;
		}
		public String getJzrq() {
			return jzrq;
		}
		public void setJzrq(String jzrq) {
			this.jzrq = jzrq;
		}
		public String getJjjz() {
			return jjjz;
		}
		public void setJjjz(String jjjz) {
			this.jjjz = jjjz;
		}
		public String getFund_type() {
			return fund_type;
		}
		public void setFund_type(String fund_type) {
			this.fund_type = fund_type;
		}
		public String getHbdr() {
			return hbdr;
		}
		public void setHbdr(String hbdr) {
			this.hbdr = hbdr;
		}
		public String getVendor_id() {
			return vendor_id;
		}
		public void setVendor_id(String vendor_id) {
			this.vendor_id = vendor_id;
		}
		public Ranking[] getProfit_info() {
			return profit_info;
		}
		public void setProfit_info(Ranking[] profit_info) {
			this.profit_info = profit_info;
		}
		public Base[] getBasic_info() {
			return basic_info;
		}
		public void setBasic_info(Base[] basic_info) {
			this.basic_info = basic_info;
		}
		public String getFund_type_name() {
			return fund_type_name;
		}
		public void setFund_type_name(String fund_type_name) {
			this.fund_type_name = fund_type_name;
		}
		public String getVal() {
			return val;
		}
		public void setVal(String val) {
			this.val = val;
		}
		
		
	}
}
