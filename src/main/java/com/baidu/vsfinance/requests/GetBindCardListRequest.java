/*
 * Builds a GET request for the bank cards bound for a vendor and fund, and turns the reply into a
 * GetBindCardResponse. createSendData supplies the URL and query parameters. createParser hands
 * the reply to GetBindCardListParser. That parser's parseBody maps the JSON with the shared Gson
 * instance, and its parseFakeBody builds a fixed five-card reply. The two constructor arguments
 * are only stored in fields and are read when createSendData runs.
 */
package com.baidu.vsfinance.requests;

import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.baidu.vsfinance.models.Agreement;
import com.baidu.vsfinance.models.Card;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.wealth.response.model.RedeemType;
import com.common.json.GlobalGSon;
import java.util.ArrayList;
import java.util.List;

public class GetBindCardListRequest extends AsyncHttpTask {
  private String vendorId;
  private String fundCode;

  /**
   * Targets the primary trade host at the vendor bank-list path; user_id is always given a null
   * value here, while vendor_id and fund_code come from the constructor.
   */
  @Override
  protected ApiRequest createSendData() {
    ApiRequest sendData =
        new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.vendorBankListPath);
    sendData.putQueryParam("user_id", null);
    sendData.putQueryParam("vendor_id", vendorId);
    sendData.putQueryParam("fund_code", fundCode);
    // Marks the request as GET, so the three parameters are carried as query parameters.
    sendData.setGetRequest(true);
    return sendData;
  }

  public GetBindCardListRequest(String vendorId, String fundCode) {
    this.vendorId = vendorId;
    this.fundCode = fundCode;
  }

  @Override
  protected ResponseParser createParser() {
    return new GetBindCardListParser();
  }

  public static class GetBindCardListParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
      return null;
    }

    /**
     * A null body yields null rather than an empty response object, so callers must check for
     * null. Any other string goes straight to Gson, and fields absent from the JSON keep their
     * Java defaults (null, false, 0).
     */
    @Override
    protected Object parseBody(String responseString) {
      GetBindCardResponse response = null;
      if (responseString != null) {
        response =
            GlobalGSon.getInstance().fromJson(responseString, GetBindCardResponse.class);
      }
      return response;
    }


    /**
     * Builds a fixed reply without reading responseString: five cards whose text fields are a
     * prefix plus the index, e.g. card 2 gets bank_code "code2", card_no "345562" and card_limit
     * "132".
     */
    @Override
    protected Object parseFakeBody(String responseString) {
      GetBindCardResponse response = new GetBindCardResponse();
      List<Card> cards = new ArrayList<Card>();
      for (int i = 0; i < 5; i++) {
        Card card = new Card();
        card.setBank_code("code" + i);
        card.setBank_name("name" + i);
        card.setUvb_id("bankContractNo" + i);
        card.setCard_no("34556" + i);
        card.setLogo_url("logo_url" + i);
        // card_type is the index times 0.07 concatenated as a double, e.g. "0.0" for card 0 and
        // "0.07" for card 1.
        card.setCard_type((i*0.07)+"");
        card.setCard_limit("13" + i);
        cards.add(card);
      }
      // Only the open-account flag and the card list are set; every other field keeps its default,
      // such as a null vendor_id and a false can_bear.
      response.setAllowedOpenAccount(true);
      response.setList(cards);
      return response;
    }

  }

  /**
   * JSON model of the bind-card reply, filled by Gson, with getters and setters that only expose
   * the fields. allow_open (a string) and isAllowedOpenAccount (a boolean) are separate fields,
   * and nothing here keeps them in step.
   */
  public static class GetBindCardResponse {
    private String vendor_id;
    private String vendor_name;
    private String max_app_limit;
    private String message;
    private String title;
    private String phone;
    private int dr_error_num;
    private boolean can_bear;
    private String allow_open;
    /**
     * Bound cards; stays null when the reply carries no list.
     */
    private List<Card> list;
    // 是否允许开户
    private boolean isAllowedOpenAccount;
    private boolean is_wealth;
    private String redeem_tip;
    private List<RedeemType> redeem_type_list;
    private boolean firstBuy;
    private Agreement agreement;

    public boolean isFirstBuy() {
      return firstBuy;
    }

    public void setFirstBuy(boolean firstBuy) {
      this.firstBuy = firstBuy;
    }

    public String getRedeem_tip() {
      return redeem_tip;
    }

    public void setRedeem_tip(String redeem_tip) {
      this.redeem_tip = redeem_tip;
    }

    public Agreement getAgreement() {
      return agreement;
    }

    public void setAgreement(Agreement agreement) {
      this.agreement = agreement;
    }

    public List<RedeemType> getRedeem_type_list() {
      return redeem_type_list;
    }

    public void setRedeem_type_list(List<RedeemType> redeem_type_list) {
      this.redeem_type_list = redeem_type_list;
    }


    public boolean isIs_wealth() {
      return is_wealth;
    }

    public void setIs_wealth(boolean is_wealth) {
      this.is_wealth = is_wealth;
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

    public String getPhone() {
      return phone;
    }

    public void setPhone(String phone) {
      this.phone = phone;
    }

    public int getDr_error_num() {
      return dr_error_num;
    }

    public void setDr_error_num(int dr_error_num) {
      this.dr_error_num = dr_error_num;
    }

    public boolean isCan_bear() {
      return can_bear;
    }

    public void setCan_bear(boolean can_bear) {
      this.can_bear = can_bear;
    }

    public String getAllow_open() {
      return allow_open;
    }

    public void setAllow_open(String allow_open) {
      this.allow_open = allow_open;
    }

    public List<Card> getList() {
      return list;
    }

    public void setList(List<Card> list) {
      this.list = list;
    }

    public boolean isAllowedOpenAccount() {
      return isAllowedOpenAccount;
    }

    public void setAllowedOpenAccount(boolean allowedOpenAccount) {
      isAllowedOpenAccount = allowedOpenAccount;
    }

  }
}
