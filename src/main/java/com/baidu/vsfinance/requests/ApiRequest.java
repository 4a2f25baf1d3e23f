/*
 * Holds the address and parameters for one call to the trade server. Request classes build the
 * address from one of the static base URLs plus a path constant, then fill two maps: query
 * parameters and form parameters. getUrl encodes the query map through buildQueryString and
 * appends it to the address, but only when isWithHeaders() is true; the form map is reached only
 * through getFormParams. Both put methods ignore null keys and values, and reset empties both maps
 * and the address so an instance can be filled again.
 */
package com.baidu.vsfinance.requests;

import com.common.net.HttpRequestParams;
import com.common.util.StringUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends HttpRequestParams {

    /**
     * The trade bases are public, static and not final, so other code can repoint any of them.
     * Request classes join base and path inside createSendData, so a change affects only requests
     * built after it. All seven hold the same address here, so which one a request class picks
     * makes no difference until one is changed.
     */
    public static String primaryTradeUrl = "https://wealth.example/trade/data";
    public static String secondaryTradeUrl = "https://wealth.example/trade/data";
    public static String tertiaryTradeUrl = "https://wealth.example/trade/data";
    public static String quaternaryTradeUrl = "https://wealth.example/trade/data";
    public static String quinaryTradeUrl = "https://wealth.example/trade/data";
    public static String senaryTradeUrl = "https://wealth.example/trade/data";
    public static String septenaryTradeUrl = "https://wealth.example/trade/data";

    /**
     * Unlike the trade bases, this address uses http, not https.
     */
    public static String activityDrawUrl = "http://wealth.example/activity/draw";

    /**
     * Each path is appended straight after a base URL, so each one starts with a slash and carries
     * no query string; mixed casing such as /User/... and /user/... is sent exactly as written.
     */
    public static String messageListPath = "/message/list";
    public static String updateChannelIdPath = "/send_msg/updateChannelID";
    public static String fundJzListPath = "/fund/jzlist";
    public static String messageHasNewPath = "/message/hasnew";
    public static String fundProfitInfoListPath = "/fund/fundProfitInfoList";
    public static String fundDetailInfoV2Path = "/fund/fundDetailInfov2";
    public static String userRedeemBankCardListPath = "/user/redeemBankCardList";
    public static String wealthRedeemBankCardListPath = "/wealth/redeemBankCardList";
    public static String userFundBankCardListPath = "/user/fundBankCardList";
    public static String fundCurveDataPath = "/fund/getCurveData";
    public static String fundZstPath = "/fund/zst";
    public static String syncCareInfoPath = "/user/syncCareInfo";
    public static String checkUpdatePath = "/app/checkupdate";
    public static String vendorBankListPath = "/User/vendorbanklist";
    public static String assessmentQuestsPath = "/assessment/getquests";
    public static String riskResultSavePath = "/assessment/riskResultSave";
    public static String indexMainPath = "/index/main";
    public static String indexQuotationPath = "/index/quotation";
    public static String indexHotPlatePath = "/index/hotplate";
    public static String indexPlateFundListPath = "/index/plateFundList";
    public static String indexActivityInfoPath = "/index/activityInfo";

    public static String payConfirmPath = "/user/payConfirm";
    public static String orderCheckPath = "/user/orderCheck";
    public static String userRedeemPath = "/user/redeem";
    public static String wealthRedeemPath = "/wealth/redeem";

    /**
     * Some paths repeat an earlier value under a second name, e.g. altPayConfirmPath and
     * payConfirmPath, or openAccountAltPath and openAccountPath; they are separate fields, so
     * editing one leaves the other unchanged.
     */
    public static String altPayConfirmPath = "/user/payConfirm";
    public static String sendCheckCodePath = "/user/sendCheckCode";
    public static String checkCodePath = "/user/checkCode";
    public static String accountInfoPath = "/user/accountInfo";
    public static String getAgreementPath = "/app/getAgreement";
    public static String openAccountPath = "/user/openAccount";
    public static String activityIndexPath = "/activity/index";
    public static String canBearPath = "/user/canBear";
    public static String dealInfoListPath = "/User/dealInfoList";
    public static String dealDetailInfoPath ="/user/dealDetailInfo";
    public static String userActivityPath = "/user/activity";
    public static String messageInfoPath = "/message/info";
    public static String orderConfirmPath = "/user/orderConfirm";
    public static String getPhoneInfoPath = "/app/getPhoneInfo";
    public static String getAgreementInfoPath = "/app/getAgreementInfo";
    public static String stockInfoPath = "/stock/info";
    public static String propertyKeeperPath = "/user/propertyKeeper";
    public static String propertyEvaluationPath = "/user/propertyEvaluation";
    public static String recommendProductPath = "/wealth/recommendProduct";
    public static String checkUpdateForCurrentPath = "/wealth/checkUpdateForCurrent";
    public static String termProductPath = "/wealth/termProduct";
    public static String wealthFundDetailInfoPath = "/wealth/fundDetailInfo";
    public static String propertyIndexPath = "/wealth/propertyIndex";
    public static String redeemTypeListPath = "/wealth/redeemTypeList";
    public static String updateRedeemTypePath = "/wealth/updateRedeemType";
    public static String wealthMyPropertyPath = "/wealth/myProperty";
    public static String wealthPropertyDetailPath = "/wealth/propertyDetail";
    public static String fundBankCardListPath = "/User/fundBankCardList";


    public static String userapiPropertyIndexPath = "/userapi/propertyIndex";
    public static String userapiMyPropertyPath = "/userapi/myProperty";
    public static String userapiMyAuthPath = "/userapi/myAuth";
    public static String userapiMyCardListPath = "/userapi/myCardList";
    public static String userapiMyFhListPath = "/userapi/myfhList";
    public static String modifyPayPasswordPath = "/user/modifypaypassword";

    public static String userexLjsyListPath = "/userex/ljsylistEx";
    public static String userexZrsyListPath = "/userex/zrsylistEx";
    public static String userexDrsyListPath = "/userex/drsylist";
    public static String listFundBonusTypePath = "/fundapi/listfundbonustype";
    public static String changeFundBonusTypePath = "/fundapi/changefundbonustype";
    public static String userapiMyFhDetailPath = "/userapi/myfhdetail";
    public static String fundBankCardListAltPath = "/User/fundBankCardList";
    public static String userapiPropertyDetailPath = "/userapi/propertyDetail";

    public static String riskResultQueryPath = "/assessment/riskResultQuery";
    public static String userexVendorBankListPath = "/userex/vendorbanklist";
    public static String vendorBankProvinceInfoPath = "/userex/vendorbankProvinceInfo";
    public static String vendorBankCityInfoPath = "/userex/vendorbankCityInfo";

    public static String openAccountAltPath = "/user/openAccount";
    public static String addAccountPath = "/user/addAccount";
    public static String shortCutApplyPath = "/userex/shortCutApply";
    public static String shortCutVerifyPath = "/userex/shortCutVerify";
    public static String cancanCelBankCardPath = "/userex/cancancelbankcard";
    public static String cancelBankCardPath = "/userex/cancelbankcard";
    public static String oldToNewPath = "/activity/oldToNew";
    public static String inviteFriendPath = "/activity/inviteFriend";
    public static String fundJjjlPath = "/fund/jjjl";
    public static String fundTopTenPath = "/fund/topten";

    /**
     * Only the query map feeds getUrl; the form map is read through getFormParams. Both are
     * HashMaps, so the order of pairs in the query string follows the map, not the order of the
     * put calls.
     */
    private Map<String, String> formParams = new HashMap<String, String>();
    private Map<String, String> queryParams = new HashMap<String, String>();

    /**
     * Returns the field itself, not a copy, so changes the caller makes show up in this request.
     */
    public Map<String, String> getFormParams() {
        return formParams;
    }

    /**
     * Stores only the address; both maps start empty and the GET flag stays at whatever
     * HttpRequestParams sets until setGetRequest is called.
     */
    public ApiRequest(String url) {
        setUrl(url);
    }

    /**
     * Joins key=value pairs with '&', encoding each value with URLEncoder in the inherited
     * charset; keys are written unencoded and a null map gives "". Trace: {a="1 2", b=""} builds
     * "a=1+2&b=&", and the trailing '&' is then cut to give "a=1+2&b=".
     */
    public String buildQueryString(Map<String, String> params) {
        String encodedParams = "";
        if (params != null) {
            StringBuffer encodedBuffer = new StringBuffer();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                // An entry with a null key is skipped entirely, with no '=' or '&' written.
                if (key != null) {
                    String param = params.get(key);
                    encodedBuffer.append(key);
                    encodedBuffer.append('=');
                    try {
                        // A value that StringUtils.isEmpty accepts still writes the key and '=',
                        // giving e.g. "b="; only the value itself is left out.
                        if (!StringUtils.isEmpty(param)) {
                            encodedBuffer.append(URLEncoder.encode(param, charset));
                        }
                    } catch (UnsupportedEncodingException e) {
                        encodedBuffer.append("");
                    }
                    encodedBuffer.append('&');
                }
            }


            // Removes the '&' left after the last pair; an empty map leaves the buffer empty, so
            // nothing is cut and "" is returned.
            if (encodedBuffer.length() > 1) {
                encodedBuffer.deleteCharAt(encodedBuffer.length() - 1);
            }

            encodedParams = encodedBuffer.toString();
        }
        return encodedParams;
    }

    /**
     * A null key or value is ignored rather than stored, so a request class with an unset field
     * simply omits that parameter; putting a key that is already present replaces its value.
     */
    public void putFormParam(String key, String val) {
        if (key != null && val != null) {
            formParams.put(key, val);
        }
    }

    /**
     * Same rules as putFormParam, but for the map that getUrl appends to the address.
     */
    public void putQueryParam(String key, String val) {
        if (key != null && val != null) {
            queryParams.put(key, val);
        }
    }

    /**
     * Appends the query string only when the query map has entries and isWithHeaders() is true;
     * otherwise the bare address comes back without the query parameters. Trace: base +
     * "/message/info" with msg_id=7 gives ".../message/info?msg_id=7". An address that already
     * holds '?' after its first character gets "&msg_id=7" instead. Each call rebuilds the string
     * from the current map.
     */
    @Override
    public String getUrl() {
        if (queryParams.size() > 0 && isWithHeaders()) {
            if (url.indexOf('?') > 0)
                return url + "&" + buildQueryString(queryParams);
            return url + "?" + buildQueryString(queryParams);
        }

        return url;
    }

    /**
     * Whether the answer may be cached and whether the call needs the signed-in session; the
     * request classes state them, AsyncHttpTask never caches and always sends the session.
     */
    private boolean cacheable;
    private boolean authRequired = true;

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    /**
     * Clears both maps and sets the address to "", so getUrl returns "" until setUrl is called
     * again; cacheable and authRequired keep their values.
     */
    public void reset() {
        formParams.clear();
        queryParams.clear();

        url = "";
    }


}
