package com.baidu.vsfinance.activities;

import com.baidu.framework.ui.RefreshPageResonse;
import com.baidu.vsfinance.models.Fund;

/**
 * Concrete Fund page type, so Gson has a class to deserialize into.
 */
public class MarketActivity$FundListResponse extends RefreshPageResonse<Fund> {

}
