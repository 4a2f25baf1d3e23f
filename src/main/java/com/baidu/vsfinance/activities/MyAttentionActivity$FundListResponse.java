package com.baidu.vsfinance.activities;

import com.baidu.framework.ui.RefreshPageResonse;
import com.baidu.vsfinance.models.Fund;

/**
 * Fixes the generic page response to Fund items and adds no members.
 */
class MyAttentionActivity$FundListResponse extends RefreshPageResonse<Fund> {

}
