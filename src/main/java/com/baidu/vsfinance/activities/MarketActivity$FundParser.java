package com.baidu.vsfinance.activities;

import com.baidu.framework.ui.RefreshPageResonse;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.util.FundUtils;
import com.common.Log.LogUtil;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Parses one ranking tab's response. index selects that tab's PageBean in the activity.
 */
public class MarketActivity$FundParser extends BaseResponseParser {
    final MarketActivity activity;

    int index;

    MarketActivity$FundParser(final MarketActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    @Override
    protected Object parseBody(String data) {
        MarketActivity$FundListResponse mfl = null;
        if (data != null) {
            mfl = GlobalGSon.getInstance().fromJson(data, MarketActivity$FundListResponse.class);
            // Stores the server's total count on this tab's PageBean.
            activity.pageBeans[index].setTotalSize(mfl.getTotal_size());
        }
        List<Fund> funds = mfl.getList();
        if (funds != null) {
            FundUtils.parseHbValuesForAll(funds);
        }
        // The executor is null after onDestroy or before onResume has run, so it is created here
        // on demand.
        if (activity.dbExecutorService == null) {
            activity.dbExecutorService = Executors.newCachedThreadPool();
        }
        // Sorting runs on the executor, so the response is returned before it finishes.
        activity.dbExecutorService.execute(new FundSortRunnable(this, funds));
        return mfl;
    }

    @Override
    protected Object parseFakeBody(String fakedata) {
        RefreshPageResonse<Fund> mfl = new RefreshPageResonse<Fund>();
        List<Fund> funds = new ArrayList<Fund>();
        LogUtil.verbose("parseFakeBody", "index is " + activity.pageBeans[index].getCurrentPage());
        mfl = new MarketActivity$FundListResponse();
        // Fake data has a fixed total of 53. With page size 20, page 0 yields ids 0–19, and page 2
        // yields 40–52 because end is capped at the total.
        mfl.setTotal_size(53);
        activity.pageBeans[index].setTotalSize(mfl.getTotal_size());

        int startIndex = activity.pageBeans[index].getCurrentPage() * 20;
        int end = startIndex + activity.pageBeans[index].getPageSize();
        if (end > mfl.getTotal_size())
            end = mfl.getTotal_size();
        for (int i = startIndex; i < end; i++) {
            Fund fund = new Fund();
            fund.setFundId(i);
            fund.setJzrq("1." + i);
            fund.setFund_code("123312"+i+index);
            fund.setJjjc("年收益 " + index + " " + i);
            funds.add(fund);
            // Ids 0–5, 6–10 and the rest get three fixed date groups, so date-based ordering has
            // ties.
            if (i >= 0 && i <= 5) {
                fund.setTime(activity.strToDate("2014-9-29"));
                fund.setJzrq("2014-9-29");
                fund.setDayTime(activity.getDayLong("2014-8-29", "-"));
            } else if (i > 5 && i <= 10) {
                fund.setTime(activity.strToDate("2014-8-28"));
                fund.setJzrq("2014-8-28");
                fund.setDayTime(activity.getDayLong("2014-8-28", "-"));
            } else {
                fund.setTime(activity.strToDate("2014-8-26"));
                fund.setJzrq("2014-8-26");
                fund.setDayTime(activity.getDayLong("2014-8-26", "-"));
            }
            fund.setIsEdit(false);
            fund.setType(String.valueOf(index));
            fund.setFund_type("3");
            fund.setFund_type_name("指数型");
            fund.setVendor_name("好买基金超市" + i);
            fund.setVendor_id(1 + "");
        }


        mfl.setList(funds);
        // Saved under both the selected filter index and this tab's index.
        FundUtils.saveFunds(mfl.getList(), activity.cur, index);
        return mfl;
    }
}
