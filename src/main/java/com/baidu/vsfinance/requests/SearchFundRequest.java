package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

import java.util.List;

/**
 * 按代码、名称或拼音搜索基金
 */
public class SearchFundRequest extends AsyncHttpTask {
    private String keyword;

    public SearchFundRequest(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + "/fund/search");
        request.putQueryParam("keyword", keyword);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new SearchFundParser();
    }

    public static class SearchFundParser extends GsonBodyParser {

        public SearchFundParser() {
            super(FundSearchedResponse.class);
        }

        /**
         * 搜索结果；出错时带有提示的标题和内容
         */
        public static class FundSearchedResponse {
            private List<Fund> list;
            private String title;
            private String message;

            public List<Fund> getList() {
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
}
