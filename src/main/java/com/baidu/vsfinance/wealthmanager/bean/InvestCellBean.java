/*
 * Holds one holding row and maps it through the afinal @Table annotation to the InvestCellBean
 * table, with the int cellBeanId as its @Id key. Every other value is kept as a String, numeric
 * ones such as percent and zcze included, so any arithmetic on them needs parsing first. The two
 * db_-prefixed fields tie a cell to its chunk by classify name and type. Beyond its getters and
 * setters the class has no behaviour, and no field has a default, so every String starts as null.
 */
package com.baidu.vsfinance.wealthmanager.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "InvestCellBean")
public class InvestCellBean {
    /**
     * The primary key that afinal uses for this table; it is an int, so an unset bean holds 0.
     */
    @Id
    private int cellBeanId;
    private String db_chunkBean_classify_name;//所属分类
    private String db_pagebean_classify_type;//所属分类id
    private String fund_name;
    /**
     * Kept as text; if it is fed to OvalPaintParamsMaker, both fraction forms such as "0.25" and
     * percent forms such as "25%" parse.
     */
    private String percent;
    private String zcze;
    private String fund_code;
    private String user_id;
    private String fund_type;

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    /**
     * Declared below its accessors; where a field sits in the class doesn't affect how the Java
     * code behaves.
     */
    private String vendor_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getCellBeanId() {
        return cellBeanId;
    }

    public void setCellBeanId(int cellBeanId) {
        this.cellBeanId = cellBeanId;
    }

    public String getDb_chunkBean_classify_name() {
        return db_chunkBean_classify_name;
    }

    public void setDb_chunkBean_classify_name(String db_chunkBean_classify_name) {
        this.db_chunkBean_classify_name = db_chunkBean_classify_name;
    }

    public String getDb_pagebean_classify_type() {
        return db_pagebean_classify_type;
    }

    public void setDb_pagebean_classify_type(String db_pagebean_classify_type) {
        this.db_pagebean_classify_type = db_pagebean_classify_type;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getZcze() {
        return zcze;
    }

    public void setZcze(String zcze) {
        this.zcze = zcze;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFund_type() {
        return fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

}
