package com.baidu.vsfinance.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card bound at a vendor, with its limits and purchase fees.
 */
public class Card implements Parcelable {

	private String uvb_id;
	private String bank_code;
	private String bank_name;
	private String card_no;
	private String full_card_no;
	private String card_type;
	private String card_limit;
	private String card_limit_hint;
	private String logo_url;
	private String subsFee;
	private String hbSubsFee;

	public String getUvb_id() {
		return uvb_id;
	}

	public void setUvb_id(String uvb_id) {
		this.uvb_id = uvb_id;
	}

	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getFull_card_no() {
		return full_card_no;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public String getCard_limit() {
		return card_limit;
	}

	public void setCard_limit(String card_limit) {
		this.card_limit = card_limit;
	}

	public String getCard_limit_hint() {
		return card_limit_hint;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getSubsFee() {
		return subsFee;
	}

	public void setSubsFee(String subsFee) {
		this.subsFee = subsFee;
	}

	public String getHbSubsFee() {
		return hbSubsFee;
	}

	public void setHbSubsFee(String hbSubsFee) {
		this.hbSubsFee = hbSubsFee;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uvb_id);
		dest.writeString(bank_code);
		dest.writeString(bank_name);
		dest.writeString(card_no);
		dest.writeString(full_card_no);
		dest.writeString(card_type);
		dest.writeString(card_limit);
		dest.writeString(card_limit_hint);
		dest.writeString(logo_url);
		dest.writeString(subsFee);
		dest.writeString(hbSubsFee);
	}

	public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {

		@Override
		public Card createFromParcel(Parcel source) {
			Card item = new Card();
			item.uvb_id = source.readString();
			item.bank_code = source.readString();
			item.bank_name = source.readString();
			item.card_no = source.readString();
			item.full_card_no = source.readString();
			item.card_type = source.readString();
			item.card_limit = source.readString();
			item.card_limit_hint = source.readString();
			item.logo_url = source.readString();
			item.subsFee = source.readString();
			item.hbSubsFee = source.readString();
			return item;
		}

		@Override
		public Card[] newArray(int size) {
			return new Card[size];
		}
	};
}
