/*
 * Parses fund-list replies for one of MyAttentionActivity's lists, chosen by index into its
 * pageBeans and fundLists arrays. parseBody reads server JSON into a FundListResponse, records the
 * total in the page bean and saves the funds to attentionStore. parseFakeBody builds the same kind
 * of response from attentionStore without any server data.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class FundListLoadTask extends BaseResponseParser {

    final MyAttentionActivity activity;

    /**
     * Index into pageBeans, fundLists and fundDbLists, so it must be in range for all three
     * arrays.
     */
    int index;

    FundListLoadTask(final MyAttentionActivity activity, int index) {
        this.activity = activity;

        this.index = index;
    }

    @Override
    protected ResponseParser createParser() {

        return null;
    }

    @Override
    protected Object parseBody(String content) {

        MyAttentionActivity.FundListResponse obj = null;
        try {
            if (content != null) {
                // If fromJson throws or returns null, the call on obj throws and the empty catch
                // swallows it. obj then stays null, and nothing is saved.
                obj = GlobalGSon.getInstance().fromJson(content, MyAttentionActivity.FundListResponse.class);
                activity.pageBeans[index].setTotalSize(obj.getTotal_size());
            }
        }
        catch (Exception e) {

        }
        if (obj != null) {
            if (obj.getList() != null) {
                // Only a non-null list from the server is saved to the store.
                activity.attentionStore.saveAll(obj.getList());
            }
        }
        return obj;
    }

    // 从本地存储的关注基金构造结果
    @Override
    protected synchronized Object parseFakeBody(String keyword) {
        // The keyword is stored on the activity, but the local queries below do not filter by it.
        activity.currentKeyword = keyword;

        activity.fundLists[index].clear();
        activity.fundDbLists[index].clear();

        if (activity.currentFilter == 1) {
            // Filter 1 loads only stored funds with fund_type '0'; any other filter loads every
            // stored fund.
            activity.fundLists[index] = activity.attentionStore.query(Fund.class, "fund_type='0'");
        }
        else {
            activity.fundLists[index] = activity.attentionStore.queryAll(Fund.class);
        }

        MyAttentionActivity.FundListResponse obj = new MyAttentionActivity.FundListResponse();
        obj.setTotal_size(activity.fundLists[index].size());
        activity.pageBeans[index].setTotalSize(obj.getTotal_size());
        // Page size is set equal to the total, so the whole local list counts as a single page.
        activity.pageBeans[index].setPageSize(obj.getTotal_size());
        obj.setList(activity.fundLists[index]);

        return obj;
    }
}
