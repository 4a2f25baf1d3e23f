package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Card;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the vendor bank list JSON into a GetBindCardResponse.
 */
public class GetBindCardListRequest$GetBindCardListParser extends BaseResponseParser {

  @Override
  protected ResponseParser createParser() {
    return null;
  }

  @Override
  protected Object parseBody(String responseString) {
    GetBindCardListRequest$GetBindCardResponse response = null;
    // A null body returns null rather than an empty response.
    if (responseString != null) {
      response =
          GlobalGSon.getInstance().fromJson(responseString, GetBindCardListRequest$GetBindCardResponse.class);
    }
    return response;
  }


  /**
   * Fake data: five cards built from their index. For example, i = 1 gives card_no "345561",
   * card_type "0.07" and card_limit "131". Opening an account is allowed.
   */
  @Override
  protected Object parseFakeBody(String responseString) {
    GetBindCardListRequest$GetBindCardResponse response = new GetBindCardListRequest$GetBindCardResponse();
    List<Card> cards = new ArrayList<Card>();
    for (int i = 0; i < 5; i++) {
      Card card = new Card();
      card.setBank_code("code" + i);
      card.setBank_name("name" + i);
      card.setUvb_id("bankContractNo" + i);
      card.setCard_no("34556" + i);
      card.setLogo_url("logo_url" + i);
      card.setCard_type((i*0.07)+"");
      card.setCard_limit("13" + i);
      cards.add(card);
    }
    response.setAllowedOpenAccount(true);
    response.setList(cards);
    return response;
  }

}
