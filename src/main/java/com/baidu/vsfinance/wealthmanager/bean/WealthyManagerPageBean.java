/*
 * Holds one page of holdings data, mapped by afinal to the WealthyManagerPageBean table with an
 * int @Id key. It forms the top of a three-level tree: the page holds InvestCellChunkBean chunks,
 * and each chunk holds InvestCellBean cells. Its evaluation, tab name and type pairs, showRiskTest
 * and showRiskText fields match the seven values in WealthManagerEvaluationData, the ones
 * EvaluationUpdateCallback later patches into a page's evaluation row. The class has only getters
 * and setters and no defaults beyond Java's, so strings start null and the flag false.
 */
package com.baidu.vsfinance.wealthmanager.bean;

import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "WealthyManagerPageBean")
public class WealthyManagerPageBean {
    /**
     * Primary key for the table; an unset bean holds 0.
     */
    @Id
    private int wealthyManagerPageBeanId;
    private String user_id;
    private String myzc;
    private String evaluation;
    private String classify_type;
    /**
     * Together with classify_type, the values the chunk and cell beans' db_ classify fields can be
     * compared with.
     */
    private String classify_name;
    /**
     * The page's chunks, each carrying its own list of cells; null until set.
     */
    private List<InvestCellChunkBean> list;
    private String fundTabName;
    private String fundTabType;
    private String wealthTabName;
    private String wealthTabType;
    /**
     * Defaults to false until set.
     */
    private boolean showRiskTest;
    private String showRiskText;
    /**
     * Present only here, so the evaluation update path, which copies seven fields into
     * WealthManagerEvaluationData, never changes it.
     */
    private String noPropertyText;

    public String getNoPropertyText() {
        return noPropertyText;
    }

    public void setNoPropertyText(String noPropertyText) {
        this.noPropertyText = noPropertyText;
    }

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

    public int getWealthyManagerPageBeanId() {
        return wealthyManagerPageBeanId;
    }

    public void setWealthyManagerPageBeanId(int wealthyManagerPageBeanId) {
        this.wealthyManagerPageBeanId = wealthyManagerPageBeanId;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMyzc() {
        return myzc;
    }

    public void setMyzc(String myzc) {
        this.myzc = myzc;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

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

    public List<InvestCellChunkBean> getList() {
        return list;
    }

    public void setList(List<InvestCellChunkBean> list) {
        this.list = list;
    }

}
