/*
 * Holds seventeen string fields of a trade request, plus a password that is set separately.
 * Callers fill it through the long constructor or the setters, then call checkParams before using
 * it. It moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. The password is neither a constructor
 * argument nor part of the parcel, so it exists only on the instance where setPwd was called.
 */
package com.evlavo.thirdtrade.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class InputParams implements Parcelable {
	/** 用户id */
	private String userId;
	/** 订单号 */
	private String applyId;
	/** 请求ip地址 */
	private String ip;
	/** 请求时间 */
	private String acceptTime;
	/** 业务类型 */
	private String opType;
	/** 证件类型 */
	private String idType;
	/** 证件号码 */
	private String idNo;
	/** 姓名 */
	private String name;
	/** 卡号 */
	private String cardNo;
	/** 银行代码 */
	private String bankNo;
	/** 银行名称 */
	private String bankName;
	/** 手机号 */
	private String phone;
	/** 签约日期 */
	private String regDate;
	/** 金额 */
	private String amount;
	/** 扩展字段 */
	private String other;
	/** 回调地址 */
	private String callback;
	/**
	 * Required by checkParams, unlike amount, other and callback.
	 */
	private String uiCode;
	/** 交易密码 **/
	private String pwd;

	/**
	 * 构造函数
	 */
	public InputParams(String applyId, String userId, String ip, String acceptTime, String opType, String idType, String idNo, String name, String cardNo,
	        String bankNo, String bankName, String phone, String regDate, String amount, String other, String callback, String uiCode) {
		super();
		// The signature takes applyId before userId, which differs from the field declaration
		// order, so callers must pass arguments in the order listed here; pwd is left null until
		// setPwd is called.
		this.applyId = applyId;
		this.userId = userId;
		this.ip = ip;
		this.acceptTime = acceptTime;
		this.opType = opType;
		this.idType = idType;
		this.idNo = idNo;
		this.name = name;
		this.cardNo = cardNo;
		this.bankName = bankName;
		this.bankNo = bankNo;
		this.phone = phone;
		this.regDate = regDate;
		this.amount = amount;
		this.other = other;
		this.callback = callback;
		this.uiCode = uiCode;
	}

	/**
	 * 参数验证
	 */
	public boolean checkParams() {
		// TextUtils.isEmpty treats null and "" alike, so each listed field must be non-null and
		// non-empty, while a string of spaces still passes. amount, other, callback and pwd are
		// not checked, so an instance passes with any of them null.
		if (!TextUtils.isEmpty(applyId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(ip) && !TextUtils.isEmpty(acceptTime)
		        && !TextUtils.isEmpty(opType) && !TextUtils.isEmpty(idType) && !TextUtils.isEmpty(idNo) && !TextUtils.isEmpty(name)
		        && !TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankNo) && !TextUtils.isEmpty(phone)
		        && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(regDate) && !TextUtils.isEmpty(uiCode)) {
			return true;
		}
		return false;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getApplyId() {
		return applyId;
	}

	public String getUserId() {
		return userId;
	}

	public String getIp() {
		return ip;
	}

	public String getAcceptTime() {
		return acceptTime;
	}

	public String getOpType() {
		return opType;
	}

	public String getIdType() {
		return idType;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getName() {
		return name;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getPhone() {
		return phone;
	}

	public String getRegDate() {
		return regDate;
	}

	public String getAmount() {
		return amount;
	}

	public String getOther() {
		return other;
	}

	public String getCallback() {
		return callback;
	}

	public String getUiCode() {
		return uiCode;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public void setUiCode(String uiCode) {
		this.uiCode = uiCode;
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so no special contents flag is reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the wire format. The Parcel constructor reads in exactly this
		// sequence, so adding or moving a field here needs the same change there. pwd is not
		// written.
		dest.writeString(this.applyId);
		dest.writeString(this.userId);
		dest.writeString(this.ip);
		dest.writeString(this.acceptTime);
		dest.writeString(this.opType);
		dest.writeString(this.idType);
		dest.writeString(this.idNo);
		dest.writeString(this.name);
		dest.writeString(this.cardNo);
		dest.writeString(this.bankNo);
		dest.writeString(this.bankName);
		dest.writeString(this.phone);
		dest.writeString(this.regDate);
		dest.writeString(this.amount);
		dest.writeString(this.other);
		dest.writeString(this.callback);
		dest.writeString(this.uiCode);
	}

	/**
	 * Package-private, so only CREATOR and same-package code rebuild instances this way. It reads
	 * strings back in the order writeToParcel wrote them, and pwd stays null on the rebuilt copy.
	 */
	InputParams(Parcel in) {
		this.applyId = in.readString();
		this.userId = in.readString();
		this.ip = in.readString();
		this.acceptTime = in.readString();
		this.opType = in.readString();
		this.idType = in.readString();
		this.idNo = in.readString();
		this.name = in.readString();
		this.cardNo = in.readString();
		this.bankNo = in.readString();
		this.bankName = in.readString();
		this.phone = in.readString();
		this.regDate = in.readString();
		this.amount = in.readString();
		this.other = in.readString();
		this.callback = in.readString();
		this.uiCode = in.readString();
	}

	/**
	 * Parcelable requires this static field; the framework calls it to rebuild single instances
	 * and arrays when unparcelling.
	 */
	public static final Parcelable.Creator<InputParams> CREATOR = new Parcelable.Creator<InputParams>() {
		@Override
		public InputParams createFromParcel(Parcel in) {
			return new InputParams(in);
		}

		@Override
		public InputParams[] newArray(int size) {
			// Returns an array of null slots for the framework to fill.
			return new InputParams[size];
		}
	};

	public String getPwd() {
		return pwd;
	}

	/**
	 * This setter is the only way to set the password. It is not carried through a Parcel, so it
	 * must be set again after an instance is rebuilt from one.
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	@Override
	public String toString() {
		// Includes every field, with bankName and pwd listed at the end rather than in declaration
		// order.
		return "InputParams [applyId=" + applyId + ", userId=" + userId + ", ip=" + ip + ", acceptTime=" + acceptTime + ", opType=" + opType + ", idType="
		        + idType + ", idNo=" + idNo + ", name=" + name + ", cardNo=" + cardNo + ", bankNo=" + bankNo + ", phone=" + phone + ", regDate=" + regDate
		        + ", amount=" + amount + ", other=" + other + ", callback=" + callback + ", uiCode=" + uiCode + ", bankName=" + bankName + ", pwd=" + pwd + "]";
	}

}
