package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

import java.util.List;

/**
 * 专题精选：一个首页活动的说明、子标签和推荐基金
 */
public class GetCommandListRequest extends AsyncHttpTask {

    private String activityId;

    public GetCommandListRequest(String activityId) {
        this.activityId = activityId;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.indexActivityInfoPath);
        request.putQueryParam("activity_id", activityId);
        request.setGetRequest(true);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new GsonBodyParser(CommandListResponse.class);
    }

    public static class CommandListResponse {
        private String title;
        private String message;
        private String version;
        private List<String> hints;
        private List<CommandTab> tabs;
        /**
         * Each fund's belong_tab is the 1-based position of its tab.
         */
        private List<ShowFund> list;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getVersion() {
            return version;
        }

        public List<String> getHints() {
            return hints;
        }

        public List<CommandTab> getTabs() {
            return tabs;
        }

        public List<ShowFund> getList() {
            return list;
        }
    }

    public static class CommandTab {
        private String tab_name;
        private String display_name;
        /**
         * 1 to 6: which of hb1..hb6 the tab's funds show.
         */
        private int display_field;

        public String getTab_name() {
            return tab_name;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public int getDisplay_field() {
            return display_field;
        }
    }
}
