/*
 * Starts the card-binding screens and holds the binding result code. init sets up public
 * parameters on first start and fetches an RSA secret on a background thread into shared
 * preferences. veriyCard checks the input and routes it by uiCode to one fragment inside
 * HBDoActivity. bindCard decodes a Base64 JSON order, builds an XML request from it and passes
 * that to HBHandleActivity. The result lives in one static field shared by setPayResult,
 * getPayResult and clearPayResult, and clearing also finishes every Activity recorded in
 * GlobalParams.mActivities.
 */
package com.evlavo.thirdtrade.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.evlavo.thirdtrade.DispatchAccessData;
import com.evlavo.thirdtrade.InitParams;
import com.evlavo.thirdtrade.api.dto.OneStringDto;
import com.evlavo.thirdtrade.ui.FragBind;
import com.evlavo.thirdtrade.ui.FragRes;
import com.evlavo.thirdtrade.ui.FragVeriy;
import com.evlavo.thirdtrade.ui.HBDoActivity;
import com.evlavo.thirdtrade.ui.HBHandleActivity;
import com.hxcr.chinapay.util.CPGlobaInfo;
import com.hxcr.chinapay.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 绑卡工具类
 */
public class HBBindCardUtil {

	/**
	 * 支持的渠道编号
	 */
	private static final String	CP_CHANNEL	= "1013";
	/**
	 * 绑卡结果
	 */
	private static String		payResult;

	/**
	 * 获取绑卡结果代码
	 * 
	 * @return
	 */
	public static final String getPayResult() {
		// The first non-empty read from Utils is trimmed by handResult and cached. For example,
		// if handResult yields "0001", this returns "HB0001" the first time and after that.
		String result = null;
		if (TextUtils.isEmpty(payResult)) {
			// Utils is read only while nothing is cached; an empty read leaves the field empty, so
			// the next call reads again.
			payResult = Utils.getPayResult();
			if (TextUtils.isEmpty(payResult)) {
				result = null;
			} else {
				payResult = handResult(payResult);
				result = "HB" + payResult;
			}
		} else {
			result = "HB" + payResult;
		}

		return result;
	}

	/**
	 * For a 20-character trimmed result, this returns the four characters at indexes 10 through
	 * 13.
	 */
	protected static final String handResult(String result) {
		String errorCode = result;
		// Null, or a string shorter than 14 characters once trimmed, is returned unchanged. A
		// longer one keeps only indexes 10 to 13 of its trimmed form.
		if (errorCode != null && errorCode.trim().length() >= 14) {
			errorCode = errorCode.trim().substring(10, 14);
		}
		return errorCode;
	}

	/**
	 * 对外，设置绑卡结果
	 * 
	 * @param value
	 */
	public static final void setPayResult(String value) {
		// The value is stored as given, without handResult; getPayResult adds the HB prefix on the
		// next read.
		payResult = value;
	}

	/**
	 * 清空绑卡成功/失败标志 ; 关闭所有记录的Activity
	 */
	public static final void clearPayResult() {
		// With the field reset, the next getPayResult reads from Utils again.
		payResult = null;
		CPGlobaInfo.init();
		clearActivitys();
	}

	// 清除所有创建的Activity
	public static final void clearActivitys() {
		// Each recorded Activity is finished, skipping null entries, and the map is then emptied
		// so a later call finds nothing left to finish.
		Map<String, Activity> temp = GlobalParams.mActivities;
		for (Object object : temp.keySet()) {
			Activity active = temp.get(object);
			if (null != active) {
				active.finish();
			}
		}
		// 清空map
		GlobalParams.mActivities.clear();
	}

	/**
	 * 初始换参数
	 * 
	 * @param context
	 */
	public static final void init(final Context context) {
		InitParams initParams = new InitParams(context);
		// InitParams decides whether this is a first start; only then are the network public
		// parameters set up.
		if (initParams.isFirstStart()) {
			initParams.initNetPublicParams();
		}
		/**
		 * 初始化rsa
		 */
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The fetch runs off the calling thread. Only content code 1202 stores the secret
				// under SFRsa; any other code leaves the stored value as it was.
				OneStringDto d = DispatchAccessData.getInstance().getRsaSecret(context);
				if (d.getContentCode() == 1202) {
					SharedPreferences sf = GlobalParams.getSf(context);
					Editor e = sf.edit();
					e.putString("SFRsa", d.getOneString()).commit();
				}

			}
		}).start();

	}

	/**
	 * 发起校验四要素或绑卡请求。
	 * 
	 * @param context
	 * @param params
	 *            输入参数，其中uiCode: 2为校验四要素界面，1为绑卡界面，3为结果界面
	 * @param isTest
	 *            true 测试环境，false 线上环境
	 */
	public static final void veriyCard(Activity context, InputParams params, boolean isTest) {
		boolean tempTest = isTest;
		// A null params object returns at once without setting any result.
		if (null != params) {
			String openType = params.getUiCode();
			// When the check fails, the params-null error code becomes the result and no screen
			// starts.
			if (!params.checkParams()) {// 参数为空
				setPayResult(CodeDes.ErrorState.code_hb_paramsnull.getCode());
				return;
			} else {
				Intent intent = new Intent(context, HBDoActivity.class);
				Bundle bundle = new Bundle();
				// The isTest flag is written to both global debug flags before the screen starts,
				// and it stays set for anything that reads them later.
				GlobalParams.DEBUGFLAG = tempTest;
				GlobalParams.DebugEncryFlag = tempTest;
				// uiCode 2 opens the verification fragment with no Intent_type; 1 adds integer
				// type 1 with the bind fragment; 3 adds string Type_Success with the result
				// fragment. Any other code sets no Intent_name but still starts HBDoActivity.
				if (openType.equals("2")) {
					// 只做到校验四要素，没有进行绑卡过程
					intent.putExtra("Intent_name", FragVeriy.class.getName());

				} else if (openType.equals("1")) {
					// 进行绑卡
					bundle.putInt("Intent_type", 1);
					intent.putExtra("Intent_name", FragBind.class.getName());
				} else if (openType.equals("3")) {
					// 结果回显
					bundle.putString("Intent_type", "Type_Success");
					intent.putExtra("Intent_name", FragRes.class.getName());
				}
				// params travels as a Parcelable inside a nested bundle under Intent_bean,
				// together with any Intent_type.
				bundle.putParcelable("Intent_bean", params);
				intent.putExtra("Intent_bean", bundle);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * @param context
	 * @param jsonstr
	 * @param isTest
	 *            true 测试环境，false 线上环境
	 */
	public static final void bindCard(Activity context, String jsonstr, boolean isTest) {
		// On failure, parsing returns an error code in place of XML, and that code goes out in the
		// same res extra.
		String xml = parsingJsonToXml(jsonstr, isTest);

		Intent intent = new Intent(context, HBHandleActivity.class);
		intent.putExtra("res", xml);
		// NO_HISTORY keeps the handling screen off the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.startActivity(intent);
	}

	private static final String parsingJsonToXml(String json, boolean isTest) {
		String result = "";
		// The environment stays PRODUCT unless the channel is supported and isTest is true.
		String env = "PRODUCT";
		if (TextUtils.isEmpty(json)) {
			result = CodeDes.ErrorState.code_hb_paramsnull.getCode();
		} else {
			try {
				// Base64.decode throws IllegalArgumentException on malformed input, which is
				// caught below as a parse error.
				String jsonin = new String(Base64.decode(json, Base64.DEFAULT));
				JSONObject jsonin2 = new JSONObject(jsonin);

				// getString throws JSONException when any of the six keys is missing, so every key
				// is required.
				String channel = jsonin2.getString("cl");
				String merchantId = jsonin2.getString("mid");
				String merchantOrderId = jsonin2.getString("moid");
				String merchantOrderTime = jsonin2.getString("mot");
				String orderKey = jsonin2.getString("ok");
				String sign = jsonin2.getString("sg");

				// Only channel 1013 is supported; for example, cl "1013" with isTest true builds
				// XML with env TEST, while any other channel returns the unsupported-channel code.
				if (channel.equals(CP_CHANNEL)) {
					if (isTest) {
						env = "TEST";
					}
					result = buildOrderInf(env, merchantId, merchantOrderId, merchantOrderTime, orderKey, sign);
				} else {
					result = CodeDes.ErrorState.code_hb_unspportchannl.getCode();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				result = CodeDes.ErrorState.code_hb_parseerror.getCode();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				result = CodeDes.ErrorState.code_hb_parseerror.getCode();
			}
		}
		return result;
	}

	/**
	 * 生成xml格式的订单信息
	 * 
	 * @param env
	 *            测试为TEST,线上为PRODUCT
	 * @param merchantId
	 *            商户号
	 * @param merchantOrderId
	 *            商户订单号
	 * @param merchantOrderTime
	 *            商户订单提交的时间
	 * @param orderKey
	 *            订单key串
	 * @param sign
	 *            签名
	 */
	public static final String buildOrderInf(String env, String merchantId, String merchantOrderId,
			String merchantOrderTime, String orderKey, String sign) {
		// Values go in verbatim under a CpPay root whose application attribute is LunchPay.Req, as
		// six child elements in a fixed order.
		StringBuilder buf = new StringBuilder();
		buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		buf.append("<").append("CpPay").append(" application=\"").append("LunchPay.Req\">");
		buf.append("<env>").append(env).append("</env>");
		buf.append("<merchantId>").append(merchantId).append("</merchantId>");
		buf.append("<merchantOrderId>").append(merchantOrderId).append("</merchantOrderId>");
		buf.append("<merchantOrderTime>").append(merchantOrderTime).append("</merchantOrderTime>");
		buf.append("<orderKey>").append(orderKey).append("</orderKey>");
		buf.append("<sign>").append(sign).append("</sign>");
		buf.append("</").append("CpPay").append(">");
		return buf.toString();

	}

}
