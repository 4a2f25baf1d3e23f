/*
 * Posts a fund_code form parameter to the trade server's property detail path and parses the reply
 * into an AssestDetailResponse. The real parser copies the fund fields from that response into one
 * Assest model and attaches it, so callers can read either the raw fields or getAssest. The fake
 * parser instead returns a response with five generated Assest rows in assestList and no single
 * assest. Code reading the result has to handle both shapes.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Assest;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GetAssestDetailRequest extends AsyncHttpTask {
	
	/**
	 * Set once by the constructor and read when createSendData builds the request.
	 */
	private String fundCode;
	@Override
	protected ApiRequest createSendData() {
		ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.userapiPropertyDetailPath);
		// Sent as form data with setGetRequest(false), unlike the query parameters of the GET
		// requests in this package.
		sendData.putFormParam("fund_code", fundCode);
		sendData.setGetRequest(false);
		return sendData;
	}
	
	public GetAssestDetailRequest(String fundCode) {
		this.fundCode = fundCode;
	}

	@Override
	protected ResponseParser createParser() {
		return new GetAssestDetailParser();
	}

	
	public static class GetAssestDetailParser extends BaseResponseParser{

		@Override
		protected Object parseBody(String rbody) {
			// A null body, or a Gson result of null such as for an empty body, ends with null
			// before any Assest is built.
			AssestDetailResponse res = null;
			if (rbody!=null)
				res = GlobalGSon.getInstance().fromJson(rbody, AssestDetailResponse.class);
			if (res == null)
				return null;
			
			// Only the fields below are copied; other response fields such as new_drsy, qrnh or
			// wfsy remain only on the response.
			Assest assest = new Assest();
			assest.setJjjc(res.getJjjc());
			assest.setJjjz(res.getJjjz());
			assest.setFund_code(res.getFund_code());
			assest.setFund_type(res.getFund_type());
			assest.setFund_type_name(res.getFund_type_name());
			assest.setHb1(res.getHb1());
			assest.setHb2(res.getHb2());
			assest.setHb3(res.getHb3());
			assest.setHb4(res.getHb4());
			assest.setHb5(res.getHb5());
			assest.setHb6(res.getHb6());
			// The names differ here: the response's hb1z is stored through setHb1y, and hb3y is
			// not copied at all.
			assest.setHb1y(res.getHb1z());
			assest.setZrsy(res.getZrsy());
			assest.setLjsy(res.getLjsy());
			assest.setZcze(res.getZcze());
			assest.setAvaliable(res.getAvaliable());
			assest.setVendor_id(res.getVendor_id());
			assest.setVendor_name(res.getVendor_name());
			
			// The Assest is attached to the same response object that is returned, so getAssest is
			// filled only on this path.
			res.setAssest(assest);
			
			return res;
		}

		@Override
		protected Object parseFakeBody(String rbody) {
			// A fresh response has every field null, so each hb value copied below is null; only
			// the values derived from i carry data.
			AssestDetailResponse res = new AssestDetailResponse();
			List<Assest> list = new ArrayList<Assest>();
			DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
			// Five rows are built; for i = 2 the row gets id 2, fund_code 00880082, jjjz 2.98,
			// avaliable 2.00, ljsy 2.0 and zcze 2.1.
			for (int i=0; i<5; i++){
				Assest assest = new Assest();
				assest.setId(i);
				assest.setFund_code("0088008"+i);
				assest.setJjjc("基金名称"+i);
				assest.setHb1y(res.getHb1z());
				assest.setHb1(res.getHb1());
				assest.setHb2(res.getHb2());
				assest.setHb3(res.getHb3());
				assest.setHb4(res.getHb4());
				assest.setHb5(res.getHb5());
				assest.setHb6(res.getHb6());
				assest.setJjjz(i+".98");
				assest.setAvaliable(decimalFormat.format(i));//格式化到小数点后两位
				assest.setLjsy(String.valueOf(i)+".0");
				assest.setZcze(String.valueOf(i)+".1");
				assest.setVendor_id("1");
				assest.setVendor_name("示例旗舰店"+i);
				assest.setFund_type_name("股票型");
				
				list.add(assest);
			}
			// Only assestList is filled; getAssest stays null here, unlike in parseBody.
			res.setAssestList(list);
			
			return res;
		}

		@Override
		protected ResponseParser createParser() {
			// Returns null, as the other parsers in this package do; the request's own
			// createParser supplies this parser.
			return null;
		}
	}
	
	/**
	 * Gson target for the detail reply. Every scalar is kept as a String, so numbers arrive as
	 * text and callers must parse them themselves.
	 */
	public static class AssestDetailResponse{
		private String title;
		private String message;
		private String exact_add_time;
		private String add_time;
		private String new_add_time;
		private String new_exact_add_time;
		private String new_drsy;
		private String str_drsy;
		private String new_ljsy;
		private String is_serving;
		private String serving_msg;
		private String allowGM;
		private String vendor_name;
		private String vendor_id;
		private String avaliable;
		private String qrnh;
		private String wfsy;
		private String zcze;//资产总额
		private String ljsy;
		
		private String zrsy;
		private String hb1;
		private String hb2;
		private String hb3;
		private String hb4;
		private String hb5;
		private String hb6;
		private String hb1z;
		private String hb3y;
		private String jjjc;
		private String jjjz;
		private String fund_code;
		private String fund_type;
		private String fund_type_name;
		
		/**
		 * assest is set by parseBody after Gson runs and assestList by parseFakeBody; Gson would
		 * also fill either one if the reply carried a key of the same name.
		 */
		private List<Assest> assestList;
		private Assest assest;
		
		
		
		public String getStr_drsy() {
			return str_drsy;
		}
		public void setStr_drsy(String str_drsy) {
			this.str_drsy = str_drsy;
		}
		public String getNew_drsy() {
			return new_drsy;
		}
		public void setNew_drsy(String new_drsy) {
			this.new_drsy = new_drsy;
		}
		public String getNew_ljsy() {
			return new_ljsy;
		}
		public void setNew_ljsy(String new_ljsy) {
			this.new_ljsy = new_ljsy;
		}
		public String getNew_exact_add_time() {
			return new_exact_add_time;
		}
		public void setNew_exact_add_time(String new_exact_add_time) {
			this.new_exact_add_time = new_exact_add_time;
		}
		public String getNew_add_time() {
			return new_add_time;
		}
		public void setNew_add_time(String new_add_time) {
			this.new_add_time = new_add_time;
		}
		public String getExact_add_time() {
			return exact_add_time;
		}
		public void setExact_add_time(String exact_add_time) {
			this.exact_add_time = exact_add_time;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getIs_serving() {
			return is_serving;
		}
		public void setIs_serving(String is_serving) {
			this.is_serving = is_serving;
		}
		public String getServing_msg() {
			return serving_msg;
		}
		public void setServing_msg(String serving_msg) {
			this.serving_msg = serving_msg;
		}
		public String getAllowGM() {
			return allowGM;
		}
		public void setAllowGM(String allowGM) {
			this.allowGM = allowGM;
		}
		public String getAdd_time() {
			return add_time;
		}
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		public String getVendor_name() {
			return vendor_name;
		}
		public void setVendor_name(String vendor_name) {
			this.vendor_name = vendor_name;
		}
		public String getVendor_id() {
			return vendor_id;
		}
		public void setVendor_id(String vendor_id) {
			this.vendor_id = vendor_id;
		}
		public String getAvaliable() {
			return avaliable;
		}
		public void setAvaliable(String avaliable) {
			this.avaliable = avaliable;
		}
		public String getHb1() {
			return hb1;
		}
		public void setHb1(String hb1) {
			this.hb1 = hb1;
		}
		public String getHb2() {
			return hb2;
		}
		public void setHb2(String hb2) {
			this.hb2 = hb2;
		}
		public String getHb3() {
			return hb3;
		}
		public void setHb3(String hb3) {
			this.hb3 = hb3;
		}
		public String getHb4() {
			return hb4;
		}
		public void setHb4(String hb4) {
			this.hb4 = hb4;
		}
		public String getHb5() {
			return hb5;
		}
		public void setHb5(String hb5) {
			this.hb5 = hb5;
		}
		public String getHb6() {
			return hb6;
		}
		public void setHb6(String hb6) {
			this.hb6 = hb6;
		}
		public String getZcze() {
			return zcze;
		}
		public void setZcze(String zcze) {
			this.zcze = zcze;
		}
		public String getHb1z() {
			return hb1z;
		}
		public void setHb1z(String hb1z) {
			this.hb1z = hb1z;
		}
		public String getFund_type_name() {
			return fund_type_name;
		}
		public void setFund_type_name(String fund_type_name) {
			this.fund_type_name = fund_type_name;
		}
		public String getFund_type() {
			return fund_type;
		}
		public void setFund_type(String fund_type) {
			this.fund_type = fund_type;
		}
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
		public String getJjjz() {
			return jjjz;
		}
		public void setJjjz(String jjjz) {
			this.jjjz = jjjz;
		}
		public String getQrnh() {
			return qrnh;
		}
		public void setQrnh(String qrnh) {
			this.qrnh = qrnh;
		}
		public String getWfsy() {
			return wfsy;
		}
		public void setWfsy(String wfsy) {
			this.wfsy = wfsy;
		}
		public String getHb3y() {
			return hb3y;
		}
		public void setHb3y(String hb3y) {
			this.hb3y = hb3y;
		}
		public String getLjsy() {
			return ljsy;
		}
		public void setLjsy(String ljsy) {
			this.ljsy = ljsy;
		}
		public String getZrsy() {
			return zrsy;
		}
		public void setZrsy(String zrsy) {
			this.zrsy = zrsy;
		}
		public List<Assest> getAssestList() {
			return assestList;
		}
		public void setAssestList(List<Assest> assestList) {
			this.assestList = assestList;
		}
		public Assest getAssest() {
			return assest;
		}
		public void setAssest(Assest assest) {
			this.assest = assest;
		}
		
		
	}
}
