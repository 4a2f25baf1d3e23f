/*
 * Holds one fund's listing data in two forms: a row of the "Fund" table declared with the afinal
 * @Table annotation, and an Android Parcelable. Fields without @Transient are stored; @Transient
 * fields hold screen and request state in memory only. writeToParcel and
 * FundCreator.createFromParcel move a fixed set of 14 values in one order: id, the code, names,
 * type, vendor, hb1 to hb6 and jzrq. Every other field comes back at its declared default after
 * unparcelling. equals and hashCode depend on fund_code alone.
 */
package com.baidu.vsfinance.models;

import android.os.Parcel;
import android.os.Parcelable;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 基金实体
 **/
@Table(name = "Fund")
public class Fund implements Parcelable {

    /**
     * Package-private, like the other unmodified fields below, so FundCreator in the same package
     * can assign it directly while unparcelling.
     */
    int id;
    /**
     * 基金代码
     */
    String fund_code; //"000001",
    /**
     * 人工维护的基金简称
     */
    String jjjc;
    /**
     * 基金类型
     */
    String fund_type; //"100",
    /**
     * 基金类型名称
     */
    String fund_type_name; //"-",
    /**
     * 基金公司代码
     */
    String vendor_id; //"380",
    /**
     * 基金公司名称
     */
    String vendor_name;
    /**
     * The six hb values are kept as the strings received, and they are both stored and parcelled.
     * Nothing in this class converts them into the float hb*_n fields below.
     */
    String hb1; //1周涨幅
    String hb2; //1月涨幅
    String hb3; //3月涨幅
    String hb4; //6月涨幅
    String hb5; //1年涨幅
    String hb6; //今年涨幅
    String jzrq; //净值日期 20140614
    /**
     * 基金简称
     */
    private String jgjc;

    /**
     * jgjc is a stored column but is not written to the parcel, so an unparcelled Fund returns
     * null here.
     */
    public String getJgjc() {
        return jgjc;
    }

    public void setJgjc(String jgjc) {
        this.jgjc = jgjc;
    }

    @Transient private float hb1_n; //1周涨幅
    @Transient private float hb2_n; //1月涨幅
    @Transient private float hb3_n; //3月涨幅
    @Transient private float hb4_n; //6月涨幅
    @Transient private float hb5_n; //1年涨幅
    @Transient private float hb6_n; //今年涨幅

    public float getHb1_n() {
        return hb1_n;
    }

    public void setHb1_n(float hb1_n) {
        this.hb1_n = hb1_n;
    }

    public float getHb2_n() {
        return hb2_n;
    }

    public void setHb2_n(float hb2_n) {
        this.hb2_n = hb2_n;
    }

    public float getHb3_n() {
        return hb3_n;
    }

    public void setHb3_n(float hb3_n) {
        this.hb3_n = hb3_n;
    }

    public float getHb4_n() {
        return hb4_n;
    }

    public void setHb4_n(float hb4_n) {
        this.hb4_n = hb4_n;
    }

    public float getHb5_n() {
        return hb5_n;
    }

    public void setHb5_n(float hb5_n) {
        this.hb5_n = hb5_n;
    }

    public float getHb6_n() {
        return hb6_n;
    }

    public void setHb6_n(float hb6_n) {
        this.hb6_n = hb6_n;
    }

    /**
     * isChecked, isAttention, isEdit and type are stored columns but none is parcelled. isChecked
     * and isEdit start false, while isAttention starts null, so unboxing it unchecked can throw.
     */
    private Boolean isChecked = false;// 用于删除界面多选
    private Boolean isAttention; // 是否关注
    private Boolean isEdit = false;// 是否在编辑模式下
    @Transient private String jjpy; // 基金拼音
    private String type; // 区分基金推荐的type

    @Transient private int tab;// 区分搜索页
    @Transient private int subTab;

    public static Parcelable.Creator<Fund> getCreator() {
        return CREATOR;
    }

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

    /**
     * fundId is memory-only and dayTime is a stored column. Neither is parcelled, so both read 0
     * after unparcelling.
     */
    @Transient private int fundId;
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

    @Transient private long time; // 时间戳,接口参数

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Starts at -1 and is not parcelled, so an unparcelled copy reads -1 whatever was set on the
     * original.
     */
    @Transient private int which = -1; // 添加自选 / 删除

    public int getWhich() {
        return which;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    /**
     * Memory-only and separate from the stored jjjc and jgjc; it is not parcelled.
     */
    @Transient private String fund_name;

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    /**
     * index_begin and index_end both start at -1 and are not parcelled.
     */
    @Transient private int index_begin = -1; // 搜索关键字在name中的开始的索引位置

    public int getIndex_begin() {
        return index_begin;
    }

    public void setIndex_begin(int index_begin) {
        this.index_begin = index_begin;
    }

    @Transient private int index_end = -1; // 搜索关键字结束索引位置

    public int getIndex_end() {
        return index_end;
    }

    public void setIndex_end(int index_end) {
        this.index_end = index_end;
    }

    public String getJjpy() {
        return jjpy;
    }

    public void setJjpy(String jjpy) {
        this.jjpy = jjpy;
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

    @Transient private Boolean isflag = false; // 搜索里添加关注时的标记

    public Boolean getIsflag() {
        return isflag;
    }

    public void setIsflag(Boolean isflag) {
        this.isflag = isflag;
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

    public String getFund_type() {
        return fund_type;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Transient private String market; // 市场参数,接口参数


    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    /**
     * Returns 0 because the parcel holds only an int and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int id, then 13 strings. FundCreator reads them back in exactly this order, so
     * adding, dropping or reordering a write without the matching read shifts every later value
     * into the wrong field. Null strings pass through, since Parcel.writeString accepts null.
     * flags is unused.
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
     * Android finds this public static CREATOR field by name when unparcelling, so its name and
     * modifiers must stay.
     */
    public static final Creator<Fund> CREATOR = new FundCreator();

    /**
     * Two Funds are equal when their fund_code strings match, whatever their other fields hold.
     * For example, two objects both coded "000001" with different hb1 values are equal, so list
     * contains or remove with a fresh Fund finds the stored one. The other object's fund_code must
     * be non-null or this throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        } else if (!(o instanceof Fund)) {
            return false;
        } else if (o == this) {
            return true;
        } else {
            Fund fund = (Fund) o;
            String code = fund.fund_code;
            return code.equals(fund_code);
        }

    }

    /**
     * Hashes the same field equals compares, keeping the two consistent. fund_code must be set
     * before a Fund enters a HashSet or HashMap, since a null code throws here.
     */
    @Override
    public int hashCode() {
        return fund_code.hashCode();
    }
}
