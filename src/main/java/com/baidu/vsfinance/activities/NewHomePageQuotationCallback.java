/*
 * Handles the quotation reply for the home page: it clears the pending request and binds the
 * quotation list only when the reply succeeded and the list is non-empty.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.QuotationResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class NewHomePageQuotationCallback extends ResponseCallback
{
    final NewHomePageActivity activity;

    NewHomePageQuotationCallback(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onRequestComplete(HttpResult obj) {
		this.activity.quotationRequest = null;
		// Failures, wrong data types and empty lists skip binding and show no message, though
		// quotationResponse is still updated on any successful reply of the right type.
		if (obj.isSuccess() && obj.getData() != null 
				&& obj.getData() instanceof QuotationResponse) {
			this.activity.quotationResponse = (QuotationResponse) obj.getData();
            if ((this.activity.quotationResponse != null)
            		&& (this.activity.quotationResponse.getQuotation_list() != null)
            		&& (this.activity.quotationResponse.getQuotation_list().size() > 0)) {
                this.activity.bindQuotations(this.activity.quotationResponse.getQuotation_list());
                return;
            }
		}
	}
}
