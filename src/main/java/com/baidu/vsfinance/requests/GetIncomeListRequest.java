package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Income;
import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

import java.util.List;

/**
 * Loads the incomes of one day, each held product with its day's income, from
 * userexZrsyListPath. An empty date asks for the latest day.
 */
public class GetIncomeListRequest extends AsyncHttpTask {

	private String date;
	private String productType;

	public GetIncomeListRequest(String date, String productType) {
		this.date = date;
		this.productType = productType;
	}

	@Override
	protected ApiRequest createSendData() {
		ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.userexZrsyListPath);
		sendData.setGetRequest(false);
		if (date != null && date.length() > 0) {
			sendData.putFormParam("time", date);
		}
		sendData.putFormParam("product_type", productType);
		return sendData;
	}

	@Override
	protected ResponseParser createParser() {
		return new GsonBodyParser(IncomeListResponse.class);
	}

	/**
	 * Gson fills these fields by name from the reply body.
	 */
	public static class IncomeListResponse {
		private List<Income> list;
		private String zrsy;
		private String new_drsy;
		private String is_drsy;
		private String add_time;
		private String exact_add_time;
		private String title;
		private String message;

		public List<Income> getList() {
			return list;
		}

		public String getZrsy() {
			return zrsy;
		}

		public String getNew_drsy() {
			return new_drsy;
		}

		public String getIs_drsy() {
			return is_drsy;
		}

		public String getAdd_time() {
			return add_time;
		}

		public String getExact_add_time() {
			return exact_add_time;
		}

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}
	}
}
