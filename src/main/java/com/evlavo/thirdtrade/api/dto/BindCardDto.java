package com.evlavo.thirdtrade.api.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.thirdtrade.PeripheryJson;
import com.evlavo.thirdtrade.common.HBBindCardUtil;

/**
 * 激活或绑卡的响应，data为BindCardInf
 */
public class BindCardDto extends ResponseContentDto implements Parcelable {
	private final BindCardInf mBindCardInf;

	public BindCardDto(ResponseContentDto res) {
		super(res);
		mBindCardInf = new BindCardInf(getData());
	}

	public BindCardInf getmBindCardInf() {
		return mBindCardInf;
	}

	/**
	 * ChinaPay的订单信息
	 * 
	 * @param isTest
	 *            true 测试环境，false 线上环境
	 */
	public String buildOrderInf(boolean isTest) {
		return HBBindCardUtil.buildOrderInf(isTest ? "TEST" : "PRODUCT", mBindCardInf.merchantId,
				mBindCardInf.merchantOrderId, mBindCardInf.merchantOrderTime, mBindCardInf.orderKey,
				mBindCardInf.sign);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getContent().toString());
	}

	public static final Parcelable.Creator<BindCardDto> CREATOR = new Parcelable.Creator<BindCardDto>() {
		@Override
		public BindCardDto createFromParcel(Parcel in) {
			return new BindCardDto(PeripheryJson.resolveExpressly(in.readString()));
		}

		@Override
		public BindCardDto[] newArray(int size) {
			return new BindCardDto[size];
		}
	};
}
