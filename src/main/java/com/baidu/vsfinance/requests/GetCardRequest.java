package com.baidu.vsfinance.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.vsfinance.models.Agreement;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;
import com.common.util.StringUtils;

import java.util.List;

/**
 * 持有某只基金的银行卡：flag 0 为赎回，1 为追加购买；按基金公司分组。
 */
public class GetCardRequest extends AsyncHttpTask {
    private String userId;
    private String fundCode;
    private int flag;
    private String productType;

    public GetCardRequest(String userId, String fundCode, int flag) {
        this.userId = userId;
        this.fundCode = fundCode;
        this.flag = flag;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    protected ApiRequest createSendData() {
        String path = ApiRequest.userFundBankCardListPath;
        if (flag == 0) {
            // Type "2" is a wealth product, as in RedemRequest.
            path = !StringUtils.isEmpty(productType) && productType.equals("2")
                    ? ApiRequest.wealthRedeemBankCardListPath : ApiRequest.userRedeemBankCardListPath;
        }
        ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + path);
        sendData.putQueryParam("user_id", userId);
        sendData.putQueryParam("fund_code", fundCode);
        return sendData;
    }

    @Override
    protected ResponseParser createParser() {
        return new BaseResponseParser() {
            @Override
            protected ResponseParser createParser() {
                return null;
            }

            @Override
            protected Object parseBody(String body) {
                return body == null ? null : GlobalGSon.getInstance().fromJson(body, CardResponse.class);
            }

            @Override
            protected Object parseFakeBody(String body) {
                return new CardResponse();
            }
        };
    }

    public static class CardResponse {
        private String title;
        private String message;
        private String phone;
        private boolean can_bear;
        private List<Business> list;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isCan_bear() {
            return can_bear;
        }

        public List<Business> getList() {
            return list;
        }
    }

    /**
     * 一家基金公司及其下的银行卡
     */
    public static class Business {
        private String vendor_id;
        private String vendor_name;
        private String avaliable_value;
        private String minWithdraw;
        private String minHold;
        private String appAmt;
        private String allowGM;
        private String allow_open;
        private int all_error_num;
        private int all_error_num_limit;
        private int dr_error_num;
        private int dr_error_num_limit;
        private String max_app_limit;
        private Agreement agreement;
        private List<MyCard> list;

        public String getVendor_id() {
            return vendor_id;
        }

        public String getVendor_name() {
            return vendor_name;
        }

        public String getAvaliable_value() {
            return avaliable_value;
        }

        public String getMinWithdraw() {
            return minWithdraw;
        }

        public String getMinHold() {
            return minHold;
        }

        public String getAppAmt() {
            return appAmt;
        }

        public String getAllowGM() {
            return allowGM;
        }

        public String getAllow_open() {
            return allow_open;
        }

        public int getAll_error_num() {
            return all_error_num;
        }

        public int getAll_error_num_limit() {
            return all_error_num_limit;
        }

        public int getDr_error_num() {
            return dr_error_num;
        }

        public int getDr_error_num_limit() {
            return dr_error_num_limit;
        }

        public String getMax_app_limit() {
            return max_app_limit;
        }

        public Agreement getAgreement() {
            return agreement;
        }

        public List<MyCard> getList() {
            return list;
        }
    }

    /**
     * 一张银行卡及其上的份额；基金公司一级的值由调用方抄到卡上。在 Intent 中以 JSON 传递。
     */
    public static class MyCard implements Parcelable {
        private String bank_name;
        private String card_no;
        private String full_card_no;
        private String logo_url;
        private String uvb_id;
        private String property_id;
        private String avaliable_amount;
        private String avaliable_value;
        private String card_limit;
        private String card_limit_hint;
        private String subsFee;
        private String hbSubsFee;
        private String minWithdraw;
        private String minHold;
        private String appAmt;
        private String allowGM;
        private String allow_open;
        private String vendor_id;
        private String vendor_name;
        private String max_app_limit;
        private String phone_num;
        private int all_error_num;
        private int all_error_num_limit;
        private int dr_error_num;
        private int dr_error_num_limit;

        public static final Parcelable.Creator<MyCard> CREATOR = new Parcelable.Creator<MyCard>() {
            @Override
            public MyCard createFromParcel(Parcel source) {
                return GlobalGSon.getInstance().fromJson(source.readString(), MyCard.class);
            }

            @Override
            public MyCard[] newArray(int size) {
                return new MyCard[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(GlobalGSon.getInstance().toJson(this));
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getFull_card_no() {
            return full_card_no;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getUvb_id() {
            return uvb_id;
        }

        public String getProperty_id() {
            return property_id;
        }

        public String getAvaliable_amount() {
            return avaliable_amount;
        }

        public void setAvaliable_amount(String avaliable_amount) {
            this.avaliable_amount = avaliable_amount;
        }

        public String getAvaliable_value() {
            return avaliable_value;
        }

        public void setAvaliable_value(String avaliable_value) {
            this.avaliable_value = avaliable_value;
        }

        public String getCard_limit() {
            return card_limit;
        }

        public String getCard_limit_hint() {
            return card_limit_hint;
        }

        public String getSubsFee() {
            return subsFee;
        }

        public void setSubsFee(String subsFee) {
            this.subsFee = subsFee;
        }

        public String getHbSubsFee() {
            return hbSubsFee;
        }

        public void setHbSubsFee(String hbSubsFee) {
            this.hbSubsFee = hbSubsFee;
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

        public String getAppAmt() {
            return appAmt;
        }

        public void setAppAmt(String appAmt) {
            this.appAmt = appAmt;
        }

        public void setAllowGM(String allowGM) {
            this.allowGM = allowGM;
        }

        public void setAllow_open(String allow_open) {
            this.allow_open = allow_open;
        }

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

        public String getMax_app_limit() {
            return max_app_limit;
        }

        public void setMax_app_limit(String max_app_limit) {
            this.max_app_limit = max_app_limit;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public int getAll_error_num() {
            return all_error_num;
        }

        public void setAll_error_num(int all_error_num) {
            this.all_error_num = all_error_num;
        }

        public int getAll_error_num_limit() {
            return all_error_num_limit;
        }

        public void setAll_error_num_limit(int all_error_num_limit) {
            this.all_error_num_limit = all_error_num_limit;
        }

        public int getDr_error_num() {
            return dr_error_num;
        }

        public void setDr_error_num(int dr_error_num) {
            this.dr_error_num = dr_error_num;
        }

        public int getDr_error_num_limit() {
            return dr_error_num_limit;
        }

        public void setDr_error_num_limit(int dr_error_num_limit) {
            this.dr_error_num_limit = dr_error_num_limit;
        }
    }
}
