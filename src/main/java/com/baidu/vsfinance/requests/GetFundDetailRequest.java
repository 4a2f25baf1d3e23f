/*
 * Fetches the detail of one fund for a vendor id over GET and deserialises the reply into
 * FundDetailResponse. Its detail object (KeyValue) holds the fund's own fields, and its other_info
 * list holds one Other per array element. The constructor fixes the fund code and vendor id,
 * createSendData puts both in the query string, and createParser supplies GetFundDetailParser.
 * parseBody maps the JSON straight onto these nested types, while parseFakeBody assembles a reply
 * from fixed values and loop indices. BaseInfo, ProfitItem and ArcData are plain holders declared
 * alongside them.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Base;
import com.baidu.vsfinance.models.FundRate;
import com.baidu.vsfinance.models.Ranking;
import com.baidu.vsfinance.models.Syl;
import com.baidu.vsfinance.models.UrlBean;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基金详情
 * 
 * @see ApiRequest#fundDetailInfoV2Path
 */
public class GetFundDetailRequest extends AsyncHttpTask {

    /**
     * Both values are fixed at construction and sent as fund_code and vendor_id; a null is handed
     * to putQueryParam unchanged.
     */
    private String fundCode;
    private String vendorId;

    @Override
    protected ApiRequest createSendData() {
        // Unlike the deal request, this is a GET: the septenary trade URL plus the V2 fund detail
        // path, with its parameters in the query string.
        ApiRequest request = new ApiRequest(ApiRequest.septenaryTradeUrl
                + ApiRequest.fundDetailInfoV2Path);
        request.putQueryParam("fund_code", fundCode);
        request.putQueryParam("vendor_id", vendorId);
        request.setGetRequest(true);
        return request;
    }

    /**
     * The first argument becomes fund_code and the second vendor_id; both are strings, so swapping
     * them still compiles but sends the wrong query.
     */
    public GetFundDetailRequest(String provinceID, String vendorId) {
        this.fundCode = provinceID;
        this.vendorId = vendorId;
    }

    @Override
    protected ResponseParser createParser() {
        // Returns a new parser for each request.
        return new GetFundDetailParser();
    }

    /**
     * Keeps no fields, so the same parsing runs identically on every reply.
     */
    public static class GetFundDetailParser extends BaseResponseParser {


        @Override
        protected ResponseParser createParser() {
            return null;
        }

        @Override
        protected Object parseBody(String response) {
            FundDetailResponse responseBean = null;
            if (null != response) {
                responseBean = GlobalGSon.getInstance().fromJson(response, FundDetailResponse.class);
            }
            return responseBean;
        }

        @Override
        protected Object parseFakeBody(String response) {
            FundDetailResponse responseBean = new FundDetailResponse();
            KeyValue data = new KeyValue();
            List<Ranking> prfoitList = new ArrayList<Ranking>();
            List<Base> baseRate = new ArrayList<Base>();

            // The same array object is passed to setValue for all four Base entries.
            String items[] = {"基本信息"};

            // Four passes give Ranking rows with hb "0" to "3" and identical key, pm and tl; each
            // pass also adds a Base row to baseRate.
            for (int i = 0; i < 4; i++) {
                Ranking fundDetailInfo = new Ranking();
                Base base = new Base();
                fundDetailInfo.setHb("" + i);
                fundDetailInfo.setKey("近一月");
                fundDetailInfo.setPm("100");
                fundDetailInfo.setTl("1000");

                prfoitList.add(fundDetailInfo);
                base.setKey("基本信息");
                base.setValue(items);
                baseRate.add(base);
            }
            List<Other> genData = new ArrayList<Other>();
            // Three Other entries whose values end in 0, 1 and 2; for i = 1, vendor_id is
            // "vendor_id1". minWithdraw gets no suffix, so all three carry the same text.
            for (int i = 0; i < 3; i++) {

                Other detailInfo = new Other();
                detailInfo.setAgentDisc("disc" + i);
                detailInfo.setAllowGM("allowGM"+i);
                detailInfo.setAppAmt("appAmt" + i);
                detailInfo.setMinHold("minHold" + i);
                detailInfo.setHbSubsFee("hbSubsFee" + i);
                detailInfo.setMinWithdraw("minWithdraw");
                detailInfo.setSubsFee("subsFee" + i);
                detailInfo.setVendor_id("vendor_id" + i);
                detailInfo.setVendor_name("vendor_name" + i);

                genData.add(detailInfo);
            }
            // The Other list goes on the response itself, while the profit rows and scalar fund
            // fields go on the KeyValue detail. Fields not set here, such as syl, rate_info and
            // urlDetail, stay null.
            responseBean.setOther_info(genData);
            data.setProfit_info(prfoitList);
            data.setFund_code("111111");
            data.setFund_type("1");
            data.setHbdr("1.1");
            data.setJjjc("名称");
            data.setJjjz("1.232");
            data.setJzrq("2014-1-1");
            data.setVendor_id("1");
            data.setVal("aaa");
            data.setFund_type_name("股票型");
            data.setAllowGM("0");
            responseBean.setDetail(data);
            return responseBean;
        }
    }

    /**
     * Top-level shape of the fund detail reply as read by parseBody: scalar status fields plus the
     * nested detail and the other_info list. show_fenshi stays 0 when its key is absent.
     */
    public static class FundDetailResponse {
        private int show_fenshi;
        private String title;
        private String message;
        private String is_serving;

        private String serving_msg;

        /**
         * After parseBody this is null if the key is missing, and an empty list if the reply holds
         * an empty array.
         */
        private List<Other> other_info;
        /**
         * The main fund record: parseBody fills it from the detail key, and parseFakeBody fills it
         * through setDetail.
         */
        private KeyValue detail;

        public int getShow_fenshi() {
            return show_fenshi;
        }

        public void setShow_fenshi(int show_fenshi) {
            this.show_fenshi = show_fenshi;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getIs_serving() {
            return is_serving;
        }

        public void setIs_serving(String is_serving) {
            this.is_serving = is_serving;
        }

        public String getServing_msg() {
            return serving_msg;
        }

        public void setServing_msg(String serving_msg) {
            this.serving_msg = serving_msg;
        }

        public List<Other> getOther_info() {
            return other_info;
        }

        public void setOther_info(List<Other> other_info) {
            this.other_info = other_info;
        }

        public KeyValue getDetail() {
            return detail;
        }

        public void setDetail(KeyValue detail) {
            this.detail = detail;
        }
    }

    /**
     * Plain holder in which appAmt and jjgm are ints. KeyValue and Other keep appAmt as a String,
     * so values cannot be copied between them field for field without conversion.
     */
    public static class BaseInfo {
        private String vendor_id;
        private String vendor_name;
        private String jgjc;
        private String tgmc;
        private int tjbz;
        private int appAmt;
        private int jjgm;
        private String zgDesc;

        public String getVendor_id() {
            return vendor_id;
        }

        public void setVendor_id(String vendor_id) {
            this.vendor_id = vendor_id;
        }

        public String getVendor_name() {
            return vendor_name;
        }

        public void setVendor_name(String vendor_name) {
            this.vendor_name = vendor_name;
        }

        public String getJgjc() {
            return jgjc;
        }

        public void setJgjc(String jgjc) {
            this.jgjc = jgjc;
        }

        public String getTgmc() {
            return tgmc;
        }

        public void setTgmc(String tgmc) {
            this.tgmc = tgmc;
        }

        public int getTjbz() {
            return tjbz;
        }

        public void setTjbz(int tjbz) {
            this.tjbz = tjbz;
        }

        public int getAppAmt() {
            return appAmt;
        }

        public void setAppAmt(int appAmt) {
            this.appAmt = appAmt;
        }

        public int getJjgm() {
            return jjgm;
        }

        public void setJjgm(int jjgm) {
            this.jjgm = jjgm;
        }

        public String getZgDesc() {
            return zgDesc;
        }

        public void setZgDesc(String zgDesc) {
            this.zgDesc = zgDesc;
        }
    }

    /**
     * Fund record carried as FundDetailResponse.detail. Almost every field is a String,
     * numeric-looking values included (parseFakeBody sets jjjz to "1.232"), so callers must
     * convert them themselves. syl, new_base_info, profit_info, rate_info and urlDetail hold the
     * nested parts, and each is null when its key is missing.
     */
    public static class KeyValue {

        /**
         * Every field of Other also exists here with the same name and String type: these seven
         * plus vendor_id and vendor_name further down.
         */
        private String allowGM;
        private String appAmt;
        private String hbSubsFee;
        private String subsFee;

        private String agentDisc;
        private String minWithdraw;
        private String minHold;


        /**
         * Both stay null in replies built by parseFakeBody, which never sets them.
         */
        private String wfsy;
        private String qrnh;//七日年化

        private String fund_code;
        private String jjjc;
        private String jzrq;
        private String jjjz;
        private String fund_type;
        private String fund_type_name;
        private String hbdr;
        private String hb1y;
        private String hb3y;
        private String hb1n;
        private String rzzl;
        private Syl syl;
        private String vendor_id;
        private String vendor_name;

        private String zgDesc;

        /**
         * parseFakeBody sets val to "aaa" and fund_type_name to "股票型"; it never sets is_rate,
         * which then stays null.
         */
        private String val;
        private String is_rate;
        private List<Base> new_base_info;
        private List<Ranking> profit_info;

        private List<FundRate> rate_info;
        /**
         * Neither parser fills this directly, so it is null unless the reply carries the key.
         */
        private List<UrlBean> urlDetail;

        public List<UrlBean> getUrlDetail() {
            return urlDetail;
        }

        public void setUrlDetail(List<UrlBean> urlDetail) {
            this.urlDetail = urlDetail;
        }

        public Syl getSyl() {
            return syl;
        }

        public void setSyl(Syl syl) {
            this.syl = syl;
        }

        public String getRzzl() {
            return rzzl;
        }

        public void setRzzl(String rzzl) {
            this.rzzl = rzzl;
        }

        public String getHb1y() {
            return hb1y;
        }

        public void setHb1y(String hb1y) {
            this.hb1y = hb1y;
        }

        public String getHb3y() {
            return hb3y;
        }

        public void setHb3y(String hb3y) {
            this.hb3y = hb3y;
        }

        public String getHb1n() {
            return hb1n;
        }

        public void setHb1n(String hb1n) {
            this.hb1n = hb1n;
        }

        public String getVendor_name() {
            return vendor_name;
        }

        public void setVendor_name(String vendor_name) {
            this.vendor_name = vendor_name;
        }

        public String getZgDesc() {
            return zgDesc;
        }

        public void setZgDesc(String zgDesc) {
            this.zgDesc = zgDesc;
        }

        public String getAllowGM() {
            return allowGM;
        }

        public void setAllowGM(String allowGM) {
            this.allowGM = allowGM;
        }

        public String getAppAmt() {
            return appAmt;
        }

        public void setAppAmt(String appAmt) {
            this.appAmt = appAmt;
        }

        public String getHbSubsFee() {
            return hbSubsFee;
        }

        public void setHbSubsFee(String hbSubsFee) {
            this.hbSubsFee = hbSubsFee;
        }

        public String getSubsFee() {
            return subsFee;
        }

        public void setSubsFee(String subsFee) {
            this.subsFee = subsFee;
        }

        public String getAgentDisc() {
            return agentDisc;
        }

        public void setAgentDisc(String agentDisc) {
            this.agentDisc = agentDisc;
        }

        public String getMinWithdraw() {
            return minWithdraw;
        }

        public void setMinWithdraw(String minWithdraw) {
            this.minWithdraw = minWithdraw;
        }

        public String getMinHold() {
            return minHold;
        }

        public void setMinHold(String minHold) {
            this.minHold = minHold;
        }

        public String getWfsy() {
            return wfsy;
        }

        public void setWfsy(String wfsy) {
            this.wfsy = wfsy;
        }

        public String getQrnh() {
            return qrnh;
        }

        public void setQrnh(String qrnh) {
            this.qrnh = qrnh;
        }

        public String getFund_code() {
            return fund_code;
        }

        public void setFund_code(String fund_code) {
            this.fund_code = fund_code;
        }

        public String getJjjc() {
            return jjjc;
        }

        public void setJjjc(String jjjc) {
            this.jjjc = jjjc;
        }

        public String getJzrq() {
            return jzrq;
        }

        public void setJzrq(String jzrq) {
            this.jzrq = jzrq;
        }

        public String getJjjz() {
            return jjjz;
        }

        public void setJjjz(String jjjz) {
            this.jjjz = jjjz;
        }

        public String getFund_type() {
            return fund_type;
        }

        public void setFund_type(String fund_type) {
            this.fund_type = fund_type;
        }

        public String getHbdr() {
            return hbdr;
        }

        public void setHbdr(String hbdr) {
            this.hbdr = hbdr;
        }

        public String getVendor_id() {
            return vendor_id;
        }

        public void setVendor_id(String vendor_id) {
            this.vendor_id = vendor_id;
        }

        public List<Base> getNew_base_info() {
            return new_base_info;
        }

        public void setNew_base_info(List<Base> new_base_info) {
            this.new_base_info = new_base_info;
        }

        public List<Ranking> getProfit_info() {
            return profit_info;
        }

        public void setProfit_info(List<Ranking> profit_info) {
            this.profit_info = profit_info;
        }

        public String getFund_type_name() {
            return fund_type_name;
        }

        public void setFund_type_name(String fund_type_name) {
            this.fund_type_name = fund_type_name;
        }


        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getIs_rate() {
            return is_rate;
        }

        public void setIs_rate(String is_rate) {
            this.is_rate = is_rate;
        }

        public List<FundRate> getRate_info() {
            return rate_info;
        }

        public void setRate_info(List<FundRate> rate_info) {
            this.rate_info = rate_info;
        }

    }

    /**
     * Implements Serializable, so entries can be written with Java serialization. The explicit
     * serialVersionUID keeps stored instances readable as long as the fields stay compatible.
     */
    public static class Other implements Serializable {

        /**
         * Changing this value makes previously serialized Other objects fail to deserialize with
         * InvalidClassException.
         */
        private static final long serialVersionUID = -6582724682178246724L;

        private String vendor_id;
        private String vendor_name;
        private String appAmt;
        private String hbSubsFee;
        private String subsFee;
        private String agentDisc;
        private String minWithdraw;
        private String minHold;
        private String allowGM;

        public String getVendor_id() {
            return vendor_id;
        }

        public void setVendor_id(String vendor_id) {
            this.vendor_id = vendor_id;
        }

        public String getVendor_name() {
            return vendor_name;
        }

        public void setVendor_name(String vendor_name) {
            this.vendor_name = vendor_name;
        }

        public String getAppAmt() {
            return appAmt;
        }

        public void setAppAmt(String appAmt) {
            this.appAmt = appAmt;
        }

        public String getHbSubsFee() {
            return hbSubsFee;
        }

        public void setHbSubsFee(String hbSubsFee) {
            this.hbSubsFee = hbSubsFee;
        }

        public String getSubsFee() {
            return subsFee;
        }

        public void setSubsFee(String subsFee) {
            this.subsFee = subsFee;
        }

        public String getAgentDisc() {
            return agentDisc;
        }

        public void setAgentDisc(String agentDisc) {
            this.agentDisc = agentDisc;
        }

        public String getMinWithdraw() {
            return minWithdraw;
        }

        public void setMinWithdraw(String minWithdraw) {
            this.minWithdraw = minWithdraw;
        }

        public String getMinHold() {
            return minHold;
        }

        public void setMinHold(String minHold) {
            this.minHold = minHold;
        }

        public String getAllowGM() {
            return allowGM;
        }

        public void setAllowGM(String allowGM) {
            this.allowGM = allowGM;
        }
    }


    /**
     * Holds two float fields and the pubdate string; the floats stay 0.0 when they are never set.
     */
    public static class ProfitItem {
        private float qrnhprofit;
        private float rwfnetvalue;
        private String pubdate;

        public float getQrnhprofit() {
            return qrnhprofit;
        }

        public void setQrnhprofit(float qrnhprofit) {
            this.qrnhprofit = qrnhprofit;
        }

        public float getRwfnetvalue() {
            return rwfnetvalue;
        }

        public void setRwfnetvalue(float rwfnetvalue) {
            this.rwfnetvalue = rwfnetvalue;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * GetFundDetailRequest. It is package-private, so only code in this package can use it. values
     * and dates are independent arrays; nothing checks that their lengths match.
     */
    class ArcData {
        float[] values;
        String[] dates;
    }
}
