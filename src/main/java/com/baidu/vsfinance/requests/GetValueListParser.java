package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;

public class GetValueListParser extends BaseResponseParser {
    private List<Value> incomeData;

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    /**
     * A null body returns null; otherwise Gson maps the JSON onto ValueListResponse.
     */
    @Override
    protected Object parseBody(String body) {
        ValueListResponse response = null;
        if (body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, ValueListResponse.class);
        }
        return response;
    }

    /**
     * The loop runs only for i = 0, so it builds one fake row, and ids and codes end in 0. For
     * example, the fund code is "00889080".
     */
    @Override
    protected Object parseFakeBody(String body) {
        ValueListResponse response = new ValueListResponse();
        incomeData = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            Value value = new Value();
            value.setId(i);
            value.setJjjc("天治成长精选基金股票天治成长精选基金股票" + i);
            // For i = 0 this gives "0000000000.000" in one mode and "00000.000" in the other.
            if (GetValueListRequest.alternateFakeData) {
                value.setLjsy(i + "000000000.000");
                value.setZcze(i + "000000000.000");
            } else {
                value.setLjsy(i + "0000.000");
                value.setZcze(i + "0000.000");
            }
            value.setFund_type("1");
            value.setFund_type_name("股票型");
            value.setDate("2014-1-" + (i));
            value.setFund_code("0088908" + i);
            value.setVendor_id("1");
            value.setVendor_name("好买基金超市");
            incomeData.add(value);
        }
        response.setIs_open("0");
        response.setList(incomeData);
        response.setLjsy("99999999999999.99");
        response.setMyzc("22222222222222.22");
        response.setZrsy("88888888888888.88");
        // Flipped after every fake response, so the next call uses the other amount length.
        GetValueListRequest.alternateFakeData = !GetValueListRequest.alternateFakeData;
        return response;
    }
}
