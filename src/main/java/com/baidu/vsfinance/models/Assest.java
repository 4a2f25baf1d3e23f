package com.baidu.vsfinance.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fund the user holds: the fund, its vendor, amounts and recent returns.
 */
public class Assest implements Parcelable {

	private int id;
	private String fund_code;
	private String fund_type;
	private String fund_type_name;
	private String jjjc;
	private String jjjz;
	private String vendor_id;
	private String vendor_name;
	private String zcze;
	private String avaliable;
	private String ljsy;
	private String zrsy;
	private String hb1;
	private String hb2;
	private String hb3;
	private String hb4;
	private String hb5;
	private String hb6;
	private String hb1y;

	public void setId(int id) {
		this.id = id;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public void setFund_type(String fund_type) {
		this.fund_type = fund_type;
	}

	public String getFund_type_name() {
		return fund_type_name;
	}

	public void setFund_type_name(String fund_type_name) {
		this.fund_type_name = fund_type_name;
	}

	public String getJjjc() {
		return jjjc;
	}

	public void setJjjc(String jjjc) {
		this.jjjc = jjjc;
	}

	public void setJjjz(String jjjz) {
		this.jjjz = jjjz;
	}

	public String getVendor_id() {
		return vendor_id;
	}

	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}

	public String getVendor_name() {
		return vendor_name;
	}

	public void setVendor_name(String vendor_name) {
		this.vendor_name = vendor_name;
	}

	public void setZcze(String zcze) {
		this.zcze = zcze;
	}

	public void setAvaliable(String avaliable) {
		this.avaliable = avaliable;
	}

	public void setLjsy(String ljsy) {
		this.ljsy = ljsy;
	}

	public void setZrsy(String zrsy) {
		this.zrsy = zrsy;
	}

	public void setHb1(String hb1) {
		this.hb1 = hb1;
	}

	public void setHb2(String hb2) {
		this.hb2 = hb2;
	}

	public void setHb3(String hb3) {
		this.hb3 = hb3;
	}

	public void setHb4(String hb4) {
		this.hb4 = hb4;
	}

	public void setHb5(String hb5) {
		this.hb5 = hb5;
	}

	public void setHb6(String hb6) {
		this.hb6 = hb6;
	}

	public void setHb1y(String hb1y) {
		this.hb1y = hb1y;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(fund_code);
		dest.writeString(fund_type);
		dest.writeString(fund_type_name);
		dest.writeString(jjjc);
		dest.writeString(jjjz);
		dest.writeString(vendor_id);
		dest.writeString(vendor_name);
		dest.writeString(zcze);
		dest.writeString(avaliable);
		dest.writeString(ljsy);
		dest.writeString(zrsy);
		dest.writeString(hb1);
		dest.writeString(hb2);
		dest.writeString(hb3);
		dest.writeString(hb4);
		dest.writeString(hb5);
		dest.writeString(hb6);
		dest.writeString(hb1y);
	}

	public static final Parcelable.Creator<Assest> CREATOR = new Parcelable.Creator<Assest>() {

		@Override
		public Assest createFromParcel(Parcel source) {
			Assest item = new Assest();
			item.id = source.readInt();
			item.fund_code = source.readString();
			item.fund_type = source.readString();
			item.fund_type_name = source.readString();
			item.jjjc = source.readString();
			item.jjjz = source.readString();
			item.vendor_id = source.readString();
			item.vendor_name = source.readString();
			item.zcze = source.readString();
			item.avaliable = source.readString();
			item.ljsy = source.readString();
			item.zrsy = source.readString();
			item.hb1 = source.readString();
			item.hb2 = source.readString();
			item.hb3 = source.readString();
			item.hb4 = source.readString();
			item.hb5 = source.readString();
			item.hb6 = source.readString();
			item.hb1y = source.readString();
			return item;
		}

		@Override
		public Assest[] newArray(int size) {
			return new Assest[size];
		}
	};
}
