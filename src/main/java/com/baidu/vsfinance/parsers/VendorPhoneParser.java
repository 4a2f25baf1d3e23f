/*
 * Deserializes the JSON body into a VendorPhoneResponse with the shared Gson instance, null for
 * null text; fake parsing builds a response by hand instead.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.models.Vendor;
import com.baidu.vsfinance.response.VendorPhoneResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;

public class VendorPhoneParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				VendorPhoneResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		// The fake response carries a list of two vendors, each given a name and the same phone
		// number string, in insertion order.
		VendorPhoneResponse vendorPhoneResponse=new VendorPhoneResponse();
		List<Vendor> vendors=new ArrayList<Vendor>();
		Vendor vendor=new Vendor();
		vendor.setName("示例一旗舰店客服电话");
		vendor.setPhoneNumber("400-000-0000");
		vendors.add(vendor);
		Vendor vendor1=new Vendor();
		vendor1.setName("示例二旗舰店客服电话");
		vendor1.setPhoneNumber("400-000-0000");
		vendors.add(vendor1);
		vendorPhoneResponse.setVendors(vendors);
		return vendorPhoneResponse;
	}

}
