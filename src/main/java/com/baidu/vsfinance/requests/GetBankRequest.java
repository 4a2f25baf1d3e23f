package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

import java.util.List;

/**
 * Fetches by GET the banks whose cards a vendor takes.
 */
public class GetBankRequest extends AsyncHttpTask {

	private String vendorId;

	public GetBankRequest(String vendorId) {
		this.vendorId = vendorId;
	}

	@Override
	protected ApiRequest createSendData() {
		ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.userexVendorBankListPath);
		sendData.putQueryParam("vendor_id", vendorId);
		return sendData;
	}

	@Override
	protected ResponseParser createParser() {
		return new GsonBodyParser(BankListResponse.class);
	}

	/**
	 * The banks, or the title and message of a refused request.
	 */
	public static class BankListResponse {
		private List<Bank> list;
		private String title;
		private String message;

		public List<Bank> getList() {
			return list;
		}

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}
	}
}
