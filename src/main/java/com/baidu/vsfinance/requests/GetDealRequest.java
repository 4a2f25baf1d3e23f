/*
 * Fetches the details of one deal by its order number and returns them as a DealListResponse whose
 * deal field holds a DealDetail. The constructor stores the order number, createSendData posts it
 * as the order_no form field, and createParser supplies GetPurchaseListParser to read the reply.
 * parseBody deserialises the JSON and then copies the flat fields into a new DealDetail attached
 * to the same bean. parseFakeBody ignores the reply and builds a DealDetail from fixed values and
 * a random index.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.DealDetail;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

/**
 * 根据交易单号获取交易详情
 * @see ApiRequest#dealDetailInfoPath
 *
 */
public class GetDealRequest extends AsyncHttpTask {
    /**
     * Sent as order_no and set only by the constructor, so each task instance asks for exactly one
     * deal.
     */
    private String orderNo;

    @Override
    protected ApiRequest createSendData() {
        // Builds a POST (setGetRequest(false)) to the trade URL plus the deal detail path, with
        // order_no and user_id sent as form fields rather than query parameters.
        ApiRequest request = new ApiRequest(ApiRequest.quaternaryTradeUrl
                + ApiRequest.dealDetailInfoPath);
        request.putFormParam("order_no", orderNo);
        request.putFormParam("user_id", null);
        request.setGetRequest(false);
        return request;
    }

    /**
     * The single argument is stored as orderNo and sent unchanged as order_no; nothing here checks
     * it for null or empty.
     */
    public GetDealRequest(String provinceID) {
        this.orderNo = provinceID;
    }

    @Override
    protected ResponseParser createParser() {
        // A new parser is returned on each call, so the dealData field it holds is never shared
        // between requests.
        return new GetPurchaseListParser();
    }

    /**
     * Shape of the deal detail reply, filled by GlobalGSon in parseBody, so field names are
     * matched to the reply's keys. The int fields type, shdz, gmdz and deal_type stay 0 when a key
     * is absent. After parsing, parseBody copies the flat fields into the nested deal object, so
     * callers can read either one.
     */
    public static class DealListResponse {



        private String[] confirm_date;
        /**
         * title is the only reply field that parseBody does not copy into DealDetail, so it can be
         * read only from this response.
         */
        private String title;
        private String message;
        private String cancel_time;
        private String logo_url;
        private String money;

        public String[] getConfirm_date() {
            return confirm_date;
        }

        public void setConfirm_date(String[] confirm_date) {
            this.confirm_date = confirm_date;
        }

        private int type;
        private String fund_code;
        private String op_date;
        private String amount;
        private String appAmt;
        private String bank_name;
        private String card_no;
        private String phone;
        private int shdz;
        private int gmdz;

        private int deal_type;
        private String ackdt;
        private String nav;
        private String fee;
        private String ackVol;
        private String appVol;
        private String jjjc;

        /**
         * Whenever parseBody returns a bean, it replaces this with a DealDetail built from the
         * flat fields above, so any value deserialised under a deal key is overwritten.
         */
        private DealDetail deal;

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }


        public int getGmdz() {
            return gmdz;
        }

        public void setGmdz(int gmdz) {
            this.gmdz = gmdz;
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

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getOp_date() {
            return op_date;
        }

        public void setOp_date(String op_date) {
            this.op_date = op_date;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public int getDeal_type() {
            return deal_type;
        }

        public void setDeal_type(int deal_type) {
            this.deal_type = deal_type;
        }

        public String getAppAmt() {
            return appAmt;
        }

        public void setAppAmt(String appAmt) {
            this.appAmt = appAmt;
        }

        public String getAckdt() {
            return ackdt;
        }

        public void setAckdt(String ackdt) {
            this.ackdt = ackdt;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getAckVol() {
            return ackVol;
        }

        public void setAckVol(String ackVol) {
            this.ackVol = ackVol;
        }

        public int getShdz() {
            return shdz;
        }

        public void setShdz(int shdz) {
            this.shdz = shdz;
        }

        public String getAppVol() {
            return appVol;
        }

        public void setAppVol(String appVol) {
            this.appVol = appVol;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public DealDetail getDeal() {
            return deal;
        }

        public void setDeal(DealDetail deal) {
            this.deal = deal;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class GetPurchaseListParser extends BaseResponseParser {
        /**
         * Refers to the last DealDetail built by parseFakeBody; parseBody never touches it.
         */
        private DealDetail dealData;

        @Override
        protected ResponseParser createParser() {
            return null;
        }

        @Override
        protected Object parseBody(String response) {
            DealListResponse responseBean = null;
            if (null != response) {
                responseBean = GlobalGSon.getInstance().fromJson(response, DealListResponse.class);
            }
            if (null != responseBean) {
                DealDetail fundList = new DealDetail();
                fundList.setAckdt(responseBean.getAckdt());
                fundList.setAckVol(responseBean.getAckVol());
                fundList.setAmount(responseBean.getAmount());
                fundList.setAppAmt(responseBean.getAppAmt());
                fundList.setAppVol(responseBean.getAppVol());
                fundList.setBank_name(responseBean.getBank_name());
                fundList.setCancel_time(responseBean.getCancel_time());
                fundList.setCard_no(responseBean.getCard_no());

                fundList.setDeal_type(responseBean.getDeal_type());
                fundList.setFee(responseBean.getFee());
                fundList.setFund_code(responseBean.getFund_code());
                fundList.setJjjc(responseBean.getJjjc());
                fundList.setNav(responseBean.getNav());
                fundList.setOp_date(responseBean.getOp_date());
                fundList.setPhone(responseBean.getPhone());
                fundList.setShdz(responseBean.getShdz());
                fundList.setType(responseBean.getType());
                fundList.setGmdz(responseBean.getGmdz());
                fundList.setLogo_url(responseBean.getLogo_url());
                fundList.setMoney(responseBean.getMoney());
                fundList.setMessage(responseBean.getMessage());
                fundList.setConfirm_date(responseBean.getConfirm_date());

                // parseFakeBody fills only deal, so callers that read getDeal() get the same
                // structure from either method.
                responseBean.setDeal(fundList);
            }

            return responseBean;
        }

        @Override
        protected Object parseFakeBody(String response) {
            DealListResponse responseBean = new DealListResponse();
            dealData = new DealDetail();
            // Math.random() lies in [0,1), so the cast yields 0 to 9. For index 7: the fund code
            // "2014" + 2014 + 7 concatenates to "201420147", type is 7 % 2 = 1, fee is "0.07", nav
            // is "1.97" and ackVol is "17".
            int index = (int) (Math.random() * 10);
            DealDetail item = new DealDetail();
            item.setJjjc("天治成长精选基金股票" + index);
            item.setFund_code("2014" + 2014 + index);
            item.setAppAmt("800");
            item.setAppVol("800");
            item.setBank_name("招商银行");
            item.setCard_no("尾号：8088");
            item.setOp_date("2014.8.17");
            item.setType(index % 2);
            // index % 6 + 1 keeps deal_type within 1 to 6; index 0 and index 6 both give 1, and 7
            // gives 2.
            item.setDeal_type(index % 6 + 1);
            item.setAckdt("2014.9.1" + index);
            item.setFee("0.0" + index);
            item.setNav("1.9" + index);
            item.setAckVol(1 + "" + index);
            item.setCancel_time("2013.4.5");
            dealData = item;
            responseBean.setDeal(dealData);

            return responseBean;
        }
    }
}
