/*
 * Turns a deal-record response body into a DealRecordResponse, either by converting the JSON body
 * or by building a fixed list of sample deals. The base parser decides which hook runs.
 * createParser returns this same instance, so the object acts as its own parser.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.activities.DealRecordActivity_org.DealRecordResponse;
import com.baidu.vsfinance.models.Deal;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录解析器
 */
public class DealRecordParser extends BaseResponseParser {
	
	// 假数据
	private int index;
	
	@Override
	protected Object parseBody(String bodyString) {
		DealRecordResponse response;

		// A null body gives a null result and is never passed to the converter.
		if (bodyString != null) {
			response = GlobalGSon.getInstance().fromJson(bodyString,
					DealRecordResponse.class);
		} else {
			response = null;
		}
		return response;
	}

	@Override
	protected Object parseFakeBody(String bodyString) {
		DealRecordResponse response = new DealRecordResponse();
		
		
		response.setTotal_size(53);
		
		List<Deal> list = new ArrayList<Deal>();
		for (int i = 0; i < 20; i++) {
			Deal deal = new Deal();
			// index is appended to each name but is never assigned in this class, so it stays 0.
			deal.setJjjc("天治成长精选基金股票11111" + i + " " + index);
			deal.setAppAmt("800800800");
			deal.setAppVol("800800800");
			deal.setBank_name("招商银行");
			deal.setCard_no("尾号：8088");
			deal.setOp_date("2014.8.17");
			// The type alternates between 0 for even i and 1 for odd i, so the 20 rows split 10
			// and 10.
			deal.setType(i % 2);
			list.add(deal);
		}
		response.setDeal(list);
		
		return response;
	}

	@Override
	protected ResponseParser createParser() {
		return this;
	}


}
