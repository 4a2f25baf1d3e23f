/*
 * Page response for Fund items that adds nothing to RefreshPageResonse.
 */
package com.baidu.vsfinance.activities;

import com.baidu.framework.ui.RefreshPageResonse;
import com.baidu.vsfinance.models.Fund;

class FundPageResponse extends RefreshPageResonse<Fund> {
	
	FundPageResponse() {

	}

}
