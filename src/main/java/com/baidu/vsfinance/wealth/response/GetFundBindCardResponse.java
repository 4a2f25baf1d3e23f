package com.baidu.vsfinance.wealth.response;

import com.baidu.vsfinance.wealth.response.model.RedeemType;
import com.baidu.vsfinance.wealth.response.model.VendorInfo;

import java.util.List;

/**
 * Filled by Gson from the fund's bank card list: one VendorInfo per vendor with its bound cards,
 * the phone that receives codes, the redeem types offered at maturity, and the title and message
 * of a forced-update notice.
 */
public class GetFundBindCardResponse {
    private List<VendorInfo> list;
    private String phone;
    private String redeem_tip;
    private List<RedeemType> redeem_type_list;
    private String title;
    private String message;

    public List<VendorInfo> getList() {
        return list;
    }

    public String getPhone() {
        return phone;
    }

    public String getRedeem_tip() {
        return redeem_tip;
    }

    public List<RedeemType> getRedeem_type_list() {
        return redeem_type_list;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
