/*
 * Turns an asset-detail reply body into an AssetDetailResponse for the BaseResponseParser
 * pipeline. parseBody hands non-null text to the shared GlobalGSon instance and returns the mapped
 * object, or null when there is no body. parseFakeBody ignores its argument and builds a response
 * from constant values, then addFakeData attaches a twenty-item detail list to it.
 */
package com.baidu.vsfinance.wealth.parser;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.wealth.response.AssetDetailResponse;
import com.baidu.vsfinance.wealth.response.model.AssetDetail;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;

public class AssetDetailParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    /**
     * A null body short-circuits to a null result; any other text is mapped onto
     * AssetDetailResponse in one fromJson call on the shared GlobalGSon instance.
     */
    @Override
    protected Object parseBody(String body) {
        AssetDetailResponse response = null;
        if (body != null) {
            response = GlobalGSon.getInstance().fromJson(body,
                    AssetDetailResponse.class);
        }

        return response;
    }

    /**
     * The body argument is never read, so every call returns a new response with the same fund
     * fields and the same detail list.
     */
    @Override
    protected Object parseFakeBody(String body) {
        AssetDetailResponse response = new AssetDetailResponse();
        response.setFund_code("00010");
        response.setFund_type("理财型");
        response.setExact_add_time("2014-10-31 13:00");
        response.setZrsy("1000");
        response.setLjsy("12313");

        addFakeData(response);
        return response;
    }

    private void addFakeData(AssetDetailResponse response) {
        List<AssetDetail> detail_list = new ArrayList<AssetDetail>();
        // Appends the index 0 through 9 to a fixed prefix, so the ten items get ten distinct dqdt
        // strings, each ending in its own index digit.
        for (int i = 0; i < 10; i++) {
            AssetDetail item = new AssetDetail();
            item.setDqdt("2013-12-0" + i);
            item.setRedeem_name("到期自动续期");
            item.setRedeem_tip("到期自动续期,啊都结束了开发江东父老啊来得阿斯顿发生的及发来对抗肌肤案例都是风景阿里斯顿会计法");
            item.setSurplus("300");
            // zcze is text, so this 17-digit value is stored exactly as written with no numeric
            // range involved.
            item.setZcze("14000000000000000");
            detail_list.add(item);
        }
        // A second batch of ten repeats the same dqdt strings, so the final list holds 20 items
        // with each dqdt value twice; these items leave redeem_tip unset and carry a shorter zcze.
        for (int i = 0; i < 10; i++) {
            AssetDetail item = new AssetDetail();
            item.setDqdt("2013-12-0" + i);
            item.setRedeem_name("到期自动续期");
            item.setSurplus("300");
            item.setZcze("1400");
            detail_list.add(item);
        }

        response.setDetail_list(detail_list);
    }
}
