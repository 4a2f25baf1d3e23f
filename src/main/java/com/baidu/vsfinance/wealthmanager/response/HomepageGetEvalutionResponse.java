/*
 * Plain data holder filled from a JSON body by HomepageGetEvaluationParser. It carries the user's
 * risk-profile type and name, the risk-test entry flag with its prompt text, a prompt for users
 * with no assets, and a type and name pair for each of the two tabs. Every field is read and
 * written only through its own getter and setter, with no checks or derived values.
 */
package com.baidu.vsfinance.wealthmanager.response;

public class HomepageGetEvalutionResponse {
    private String classify_type;//风险偏好
    private String evaluation;//点击风险评估
    private String noPropertyText;//没有资产诱导文案
    /**
     * A primitive boolean, so when no value is set it reads false rather than null.
     */
    private boolean showRiskTest;//是否显示风险评估入口
    private String classify_name;//用户所属风险类型
    private String showRiskText;//风险评估入口诱导文案
    /**
     * The tab fields come in type and name pairs, one pair for the fund tab and one for the wealth
     * tab. Nothing in this class checks that the two values of a pair agree.
     */
    private String fundTabType;
    private String fundTabName;
    private String wealthTabType;
    private String wealthTabName;

    public String getClassify_type() {
        return classify_type;
    }

    public void setClassify_type(String classify_type) {
        this.classify_type = classify_type;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getFundTabName() {
        return fundTabName;
    }

    public void setFundTabName(String fundTabName) {
        this.fundTabName = fundTabName;
    }

    public String getFundTabType() {
        return fundTabType;
    }

    public void setFundTabType(String fundTabType) {
        this.fundTabType = fundTabType;
    }

    public String getWealthTabName() {
        return wealthTabName;
    }

    public void setWealthTabName(String wealthTabName) {
        this.wealthTabName = wealthTabName;
    }

    public String getWealthTabType() {
        return wealthTabType;
    }

    public void setWealthTabType(String wealthTabType) {
        this.wealthTabType = wealthTabType;
    }

    public boolean isShowRiskTest() {
        return showRiskTest;
    }

    public void setShowRiskTest(boolean showRiskTest) {
        this.showRiskTest = showRiskTest;
    }

    public String getShowRiskText() {
        return showRiskText;
    }

    public void setShowRiskText(String showRiskText) {
        this.showRiskText = showRiskText;
    }

    public String getNoPropertyText() {
        return noPropertyText;
    }

    public void setNoPropertyText(String noPropertyText) {
        this.noPropertyText = noPropertyText;
    }
}
