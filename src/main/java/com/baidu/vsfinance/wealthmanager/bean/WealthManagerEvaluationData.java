/*
 * Holds the evaluation text, two tab name/type pairs, a risk-test flag and risk text for one
 * evaluation list row. EvaluationUpdateCallback finds an instance among a page adapter's items,
 * overwrites all seven fields from an evaluation response, and then refreshes the adapter, so the
 * row changes in place.
 */
package com.baidu.vsfinance.wealthmanager.bean;

public class WealthManagerEvaluationData{
    private String evaluation;
    private String fundTabName;
    private String fundTabType;
    private String wealthTabName;
    private String wealthTabType;
    /**
     * Defaults to false until a response or caller sets it.
     */
    private boolean showRiskTest;
    /**
     * A separate text value, not tied to the showRiskTest flag by anything in this class.
     */
    private String showRiskText;

    public String getShowRiskText() {
        return showRiskText;
    }

    public void setShowRiskText(String showRiskText) {
        this.showRiskText = showRiskText;
    }

    public boolean isShowRiskTest() {
        return showRiskTest;
    }

    public void setShowRiskTest(boolean showRiskTest) {
        this.showRiskTest = showRiskTest;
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
}
