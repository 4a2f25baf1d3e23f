package com.evlavo.thirdtrade.common;

/**
 * 结果码及其说明。HBBindCardUtil.getPayResult在结果码前加"HB"，如"HB99995"为绑卡成功。
 */
public class CodeDes {

	public enum ErrorState {
		code_hb_success("99995", "绑卡成功"),
		code_hb_success2("99994", "绑卡申请已受理，请稍后查询绑卡结果"),
		code_hb_success3("99993", "支付超时，绑卡成功"),
		code_hb_success4("99992", "绑卡结果确认中，请稍后查询"),
		code_hb_unMatchBank("99997", "不支持该银行卡"),
		code_hb_unknownerror("99998", "未知错误"),
		code_hb_maxlogin("99011", "交易密码错误次数过多"),
		code_hb_exit_exit("99020", "中途退出"),
		code_hb_back_exit("99021", "返回退出"),
		code_hb_paramsnull("99001", "参数为空"),
		code_hb_parseerror("99002", "参数解析错误"),
		code_hb_unspportchannl("99003", "不支持的支付渠道"),
		code_cp_success("0000", "支付成功"),
		code_cp_timeout("0001", "支付超时"),
		code_cp_timeouterror("0002", "支付超时错误");

		private final String code;
		private final String describe;

		ErrorState(String code, String describe) {
			this.code = code;
			this.describe = describe;
		}

		public String getCode() {
			return code;
		}

		public String getDescribe() {
			return describe;
		}
	}

	public static class Parser {
		/**
		 * 结果码(可带"HB"前缀)对应的项；没有对应项时为code_hb_unknownerror
		 */
		public static ErrorState parse(ErrorState[] values, String code) {
			for (ErrorState state : values) {
				if (state.getCode().equals(code) || ("HB" + state.getCode()).equals(code)) {
					return state;
				}
			}
			return ErrorState.code_hb_unknownerror;
		}
	}
}
