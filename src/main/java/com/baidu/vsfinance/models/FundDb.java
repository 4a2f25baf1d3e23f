/*
 * Holds a fund in the afinal "FundDb" table. Only id, fund_code, vendor_id, isChecked, isAttention
 * and isEdit lack @Transient, so only those are stored; every other field lives in memory only.
 * Its Parcelable support mirrors Fund's: writeToParcel and FundDbCreator move the same 14 values
 * in the same order, including many @Transient fields the table does not keep. Equality and
 * hashing use fund_code only.
 */
package com.baidu.vsfinance.models;

import android.os.Parcel;
import android.os.Parcelable;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 基金实体
 **/
@Table(name = "FundDb")
public class FundDb implements Parcelable {

    /**
     * Package-private so FundDbCreator can set it directly; id and fund_code lead the parcel.
     */
    int id;
    /**
     * 基金代码
     */
    String fund_code; //"000001",
    /**
     * 人工维护的基金简称
     */
    @Transient
    String jjjc;
    /**
     * 基金类型
     */
    @Transient
    String fund_type; //"100",
    /**
     * 基金类型名称
     */
    @Transient
    String fund_type_name; //"-",
    /**
     * 基金公司代码
     */
    String vendor_id; //"380",
    /**
     * 基金公司名称
     */
    @Transient
    String vendor_name;
    @Transient
    String hb1; //1周涨幅
    @Transient
    String hb2; //1月涨幅
    @Transient
    String hb3; //3月涨幅
    @Transient
    String hb4; //6月涨幅
    @Transient
    String hb5; //1年涨幅
    @Transient
    String hb6; //今年涨幅
    /**
     * Set only through setSortHb, since nothing in this class derives it from the hb strings. It
     * is neither stored nor parcelled.
     */
    @Transient
    private float sortHb;//不同时间点做排序
    @Transient
    String jzrq; //净值日期 20140614
    /**
     * 基金简称
     */
    @Transient
    private String jgjc;

    public String getJgjc() {
        return jgjc;
    }

    public void setJgjc(String jgjc) {
        this.jgjc = jgjc;
    }


    /**
     * These three flags are the only stored columns besides id, fund_code and vendor_id. isChecked
     * and isEdit start false and isAttention starts null; none is parcelled.
     */
    private Boolean isChecked = false;// 用于删除界面多选
    private Boolean isAttention; // 是否关注
    private Boolean isEdit = false;// 是否在编辑模式下
    @Transient
    private String type; // 区分基金推荐的type

    /**
     * tab and subTab are memory-only ints that read 0 until set and again after unparcelling.
     */
    @Transient
    private int tab;// 区分持仓，基金页

    @Transient
    private int subTab;// 区分基金tab的精选或历史


    public String getFund_type() {
        return fund_type;
    }


    /**
     * Starts false, is memory-only and is not parcelled; it is read through isFlag.
     */
    @Transient
    private boolean flag=false;

    public String getHb1() {
        return hb1;
    }

    public void setHb1(String hb1) {
        this.hb1 = hb1;
    }

    public String getHb2() {
        return hb2;
    }

    public void setHb2(String hb2) {
        this.hb2 = hb2;
    }

    public String getHb3() {
        return hb3;
    }

    public void setHb3(String hb3) {
        this.hb3 = hb3;
    }

    public String getHb4() {
        return hb4;
    }

    public void setHb4(String hb4) {
        this.hb4 = hb4;
    }

    public String getHb5() {
        return hb5;
    }

    public void setHb5(String hb5) {
        this.hb5 = hb5;
    }

    public String getHb6() {
        return hb6;
    }

    public void setHb6(String hb6) {
        this.hb6 = hb6;
    }

    @Transient
    private int fundId;
    @Transient
    private long dayTime;

    public int getFundId() {
        return fundId;
    }

    public void setFundId(int fundId) {
        this.fundId = fundId;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public float getSortHb() {
        return sortHb;
    }

    public void setSortHb(float sortHb) {
        this.sortHb = sortHb;
    }

    @Transient
    private long time; // 时间戳,接口参数

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getSubTab() {
        return subTab;
    }

    public void setSubTab(int subTab) {
        this.subTab = subTab;
    }

    public String getFund_type_name() {
        return fund_type_name;
    }

    public void setFund_type_name(String fund_type_name) {
        this.fund_type_name = fund_type_name;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJjjc() {
        return jjjc;
    }

    public void setJjjc(String jjjc) {
        this.jjjc = jjjc;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(Boolean isAttention) {
        this.isAttention = isAttention;
    }

    public Boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Transient
    private String market; // 市场参数,接口参数

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
    //parcelable

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    /**
     * Uses the same 14-value layout as Fund.writeToParcel, and FundDbCreator must read in this
     * exact order. The stored flags isChecked, isAttention and isEdit are not included, so they
     * reset on the other side.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(id);
        out.writeString(fund_code);
        out.writeString(jjjc);
        out.writeString(fund_type);
        out.writeString(fund_type_name);
        out.writeString(vendor_id);
        out.writeString(vendor_name);
        out.writeString(hb1);
        out.writeString(hb2);
        out.writeString(hb3);
        out.writeString(hb4);
        out.writeString(hb5);
        out.writeString(hb6);
        out.writeString(jzrq);

    }

    /**
     * Looked up by name during unparcelling, so it must stay public static and named CREATOR.
     */
    public static final Creator<FundDb> CREATOR = new FundDbCreator();

    /**
     * Matches on fund_code alone, after the null, type and identity checks. Because of the
     * instanceof test, a FundDb never equals a Fund even with the same code. The other object's
     * fund_code must be non-null.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        } else if (!(o instanceof FundDb)) {
            return false;
        } else if (o == this) {
            return true;
        } else {
            FundDb fund = (FundDb) o;
            String code = fund.fund_code;
            return code.equals(fund_code);
        }

    }

    /**
     * Hashes the same field equals compares, so fund_code must be non-null before a FundDb is used
     * in hash collections.
     */
    @Override
    public int hashCode() {
        return fund_code.hashCode();
    }
}
