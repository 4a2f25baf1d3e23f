package com.baidu.vsfinance.response;

/**
 * 我的账户：/userapi/myAuth 的返回。name和phone是RSA密文，vendorList是开户的基金公司及绑卡数。
 * 状态502时只带title和message，作为弹框内容。
 */
public class MyAccountResponse {
	private String showname;
	private String name;
	private String phone;
	private BindVendor[] vendorList;
	private String title;
	private String message;

	public static class BindVendor {
		private String vendor_id;
		private String vendor_name;
		private int cardNum;

		public String getVendor_id() {
			return vendor_id;
		}

		public String getVendor_name() {
			return vendor_name;
		}

		public int getCardNum() {
			return cardNum;
		}
	}

	public String getShowname() {
		return showname;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public BindVendor[] getVendorList() {
		return vendorList;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
