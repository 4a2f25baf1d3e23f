/*
 * Applies a finished evaluation request to the page whose title matches the response's
 * classify_name. It first clears the activity's pending-request field and stores the whole
 * response on the activity. It then scans activity.pages for the first page with an equal title,
 * copies seven evaluation fields into the first WealthManagerEvaluationData item of that page's
 * adapter, and refreshes that adapter. A failed or differently typed result shows a short toast
 * instead.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import android.widget.Toast;

import com.baidu.vsfinance.wealthmanager.bean.PageAdapterBean;
import com.baidu.vsfinance.wealthmanager.bean.WealthManagerEvaluationData;
import com.baidu.vsfinance.wealthmanager.response.HomepageGetEvalutionResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class EvaluationUpdateCallback extends ResponseCallback {
    /**
     * The activity whose pages, evaluationRequest and evaluationResponse fields this callback
     * reads and writes.
     */
    final WealthManagerActivity activity;

    EvaluationUpdateCallback(WealthManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Cleared before any checks, so the field stops pointing at the finished request whether
        // the result succeeded or not.
        activity.evaluationRequest = null;
        // Only a successful result carrying a HomepageGetEvalutionResponse is applied; anything
        // else takes the toast branch.
        if (result.isSuccess() && result.getData() != null && result.getData() instanceof HomepageGetEvalutionResponse) {
            activity.evaluationResponse = (HomepageGetEvalutionResponse) result.getData();
            String classify_name = activity.evaluationResponse.getClassify_name();
            // An empty classify_name updates nothing and shows no toast.
            if (!StringUtils.isEmpty(classify_name)) {
                for (int i = 0; i < activity.pages.size(); i++) {
                    // Matching is by exact string equality between the page title and the
                    // response's classify_name.
                    if (activity.pages.get(i).getTitleText().equals(classify_name)) {
                        for (int j = 0; j < activity.pages.get(i).getAdapter().getCount(); j++) {
                            // Only the first item of the evaluation type is updated; other rows of
                            // the page are left alone.
                            if (activity.pages.get(i).getAdapter().getItem(j) instanceof WealthManagerEvaluationData) {
                                WealthManagerEvaluationData evaluationData = (WealthManagerEvaluationData) activity.pages
                                        .get(i).getAdapter().getItem(j);
                                evaluationData.setEvaluation(activity.evaluationResponse
                                        .getEvaluation());
                                evaluationData.setFundTabName(activity.evaluationResponse
                                        .getFundTabName());
                                evaluationData.setFundTabType(activity.evaluationResponse
                                        .getFundTabType());
                                evaluationData.setWealthTabName(activity.evaluationResponse
                                        .getWealthTabName());
                                evaluationData.setWealthTabType(activity.evaluationResponse
                                        .getWealthTabType());
                                evaluationData.setShowRiskTest(activity.evaluationResponse
                                        .isShowRiskTest());
                                evaluationData.setShowRiskText(activity.evaluationResponse
                                        .getShowRiskText());
                                // Without this notify, the list keeps drawing the old values even
                                // though the bean has been changed in place.
                                activity.pages.get(i).getAdapter().notifyDataSetChanged();
                                return;
                            }
                        }
                        // A matching page with no evaluation item ends the search, so later pages
                        // with the same title are never checked.
                        break;
                    }
                }
            }
        } else {
            // Shown for any unsuccessful or unexpected result, but not when the evaluation row
            // simply isn't found.
            Toast.makeText(activity, "评价更新失败", Toast.LENGTH_SHORT).show();
        }
    }
}
