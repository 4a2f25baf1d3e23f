package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.FundStore;
import com.baidu.vsfinance.models.PhotoFund;
import com.baidu.vsfinance.models.Quotation;
import com.baidu.vsfinance.models.SelectFund;
import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

import java.util.List;

/**
 * 首页数据：轮播的基金和图片、大盘行情、领涨板块和热门活动
 */
public class GetHomePageRequest extends AsyncHttpTask {

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.indexMainPath);
        request.setGetRequest(true);
        return request;
    }

    /**
     * "data" is read on an error status too, where a 502 carries the title and message of the
     * upgrade notice.
     */
    @Override
    protected ResponseParser createParser() {
        return new GsonBodyParser(HomePageResponse.class);
    }

    public static class HomePageResponse {
        private List<SelectFund> fund_list;
        private List<PhotoFund> photo_list;
        private List<Quotation> quotation_list;
        private List<LedPlate> led_plate_list;
        private List<FundStore> activity_list;
        private OtherInfo other_info;
        private String title;
        private String message;

        public List<SelectFund> getFund_list() {
            return fund_list;
        }

        public List<PhotoFund> getPhoto_list() {
            return photo_list;
        }

        public List<Quotation> getQuotation_list() {
            return quotation_list;
        }

        public List<LedPlate> getLed_plate_list() {
            return led_plate_list;
        }

        public List<FundStore> getActivity_list() {
            return activity_list;
        }

        public OtherInfo getOther_info() {
            return other_info;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 领涨板块
     */
    public static class LedPlate {
        private String plate_name;
        private String percent;

        public String getPlate_name() {
            return plate_name;
        }

        public String getPercent() {
            return percent;
        }
    }

    public static class OtherInfo {
        private String is_has_activity;

        public String getIs_has_activity() {
            return is_has_activity;
        }
    }
}
