/*
 * Deserializes the JSON body into a StockDetailResponse with the shared Gson instance, null for
 * null text, while fake parsing returns a fully populated sample response built from fixed
 * strings.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.response.StockDetailResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;

public class StockDetailParser extends BaseResponseParser {
    @Override
    protected ResponseParser createParser() {
        return null;
    }

    @Override
    protected Object parseBody(String text) {
        return text != null ? GlobalGSon.getInstance().fromJson(text,
                StockDetailResponse.class) : null;
    }

    @Override
    protected Object parseFakeBody(String text) {
        // The fake response gets quote fields, update date and time, a title, a message, and a
        // display field with its display name, all as fixed strings.
        StockDetailResponse rtn = new StockDetailResponse();
        rtn.setPriceNow("4444.44");
        rtn.setUpdown("-37.23");
        rtn.setPercent("-0.93%");
        rtn.setPriceYesterday("4442.22");
        rtn.setPriceToday("-12313.12");
        rtn.setUpdate_date("01-18");
        rtn.setUpdate_time("12:21");
        rtn.setTitle("指数相关基金");
        rtn.setMessage("基金的业绩比较有两种方式，一是全域比较，将全部基金或同组基金放在一起进行排名。二是基金与事先确定的基准进行比较。这个事先确定的基准就是基金的业绩比较基准。这种比较方法通过给被评价的基金定义一个适当的基准组合，比较基金收益率与基准组合收益率的差异来对基金表现加以衡量。基准组合是可投资的、未经管理的、与基金具有相同风格的组合。");
        rtn.setDisplay_field("3");
        rtn.setDisplay_name("近三个月收益率");

        List<ShowFund> funds = new ArrayList<ShowFund>();
        // Adds six ShowFund entries with identical fields, each with its attention and edit flags
        // false, so the list holds six equal entries.
        for (int i=0; i < 6; i++) {
            ShowFund fund = new ShowFund();
            fund.setJjjc("国投瑞银锐意改革混合");
            fund.setFund_code("001037");
            fund.setJgjc("普瑞安盛");
            fund.setHb3("47.28");
            fund.setIsAttention(false);
            fund.setVendor_id("5");
            fund.setIsEdit(false);

            funds.add(fund);
        }

        rtn.setList(funds);

        return rtn;
    }
}
