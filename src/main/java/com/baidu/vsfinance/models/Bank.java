/*
 * Holds one bank record as strings and carries it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel pass eight fields in the same fixed order, so a field
 * added to one must go in at the same position in the other. Equality and hashing look only at
 * bank_code, so two records with the same code count as one bank in sets and list lookups.
 */
package com.baidu.vsfinance.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Bank implements Parcelable{
	
	private String user_vendor_bank_id;
	private String bank_card;
	private String user_bank_id;
	private String bank_img;
	String bank_name;
	String logo_url;
	String bank_code;
	String is_bank;
	String is_micropay;
	String is_shortcut;
	String phone;
	
	
	public String getUser_vendor_bank_id() {
		return user_vendor_bank_id;
	}
	public void setUser_vendor_bank_id(String user_vendor_bank_id) {
		this.user_vendor_bank_id = user_vendor_bank_id;
	}
	public String getIs_shortcut() {
		return is_shortcut;
	}
	public void setIs_shortcut(String is_shortcut) {
		this.is_shortcut = is_shortcut;
	}
	public String getIs_micropay() {
		return is_micropay;
	}
	public void setIs_micropay(String is_micropay) {
		this.is_micropay = is_micropay;
	}
	public String getIs_bank() {
		return is_bank;
	}
	public void setIs_bank(String is_bank) {
		this.is_bank = is_bank;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getLogo_url() {
		return logo_url;
	}
	public String getBank_card() {
		return bank_card;
	}
	public void setBank_card(String bank_card) {
		this.bank_card = bank_card;
	}
	public String getUser_bank_id() {
		return user_bank_id;
	}
	public void setUser_bank_id(String user_bank_id) {
		this.user_bank_id = user_bank_id;
	}
	public String getBank_img() {
		return bank_img;
	}
	public void setBank_img(String bank_img) {
		this.bank_img = bank_img;
	}
	public String getBank_name() {
		return bank_name;
	}
	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}
	public String getBank_code() {
		return bank_code;
	}
	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}
	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only these eight strings are written; bank_card, user_bank_id and bank_img are not, so a
		// copy rebuilt by CREATOR has those three null. writeString takes null, so unset fields
		// travel as null.
		dest.writeString(bank_name);
		dest.writeString(logo_url);
		dest.writeString(bank_code);
		dest.writeString(is_bank);
		dest.writeString(is_micropay);
		dest.writeString(is_shortcut);
		dest.writeString(phone);
		dest.writeString(user_vendor_bank_id);
	}
	
	public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>(){

		@Override
		public Bank createFromParcel(Parcel source) {
			// Reads must follow the write order exactly, because parcel strings carry no names;
			// swapping two lines here would put, for example, the logo URL into bank_code.
			Bank bank = new Bank();
			bank.bank_name = source.readString();
			bank.logo_url = source.readString();
			bank.bank_code = source.readString();
			bank.is_bank = source.readString();
			bank.is_micropay = source.readString();
			bank.is_shortcut = source.readString();
			bank.phone = source.readString();
			bank.user_vendor_bank_id = source.readString();
			return bank;
		}

		@Override
		public Bank[] newArray(int size) {
			return new Bank[size];
		}
		
	};
	
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof Bank) {
			if (o == this) {
				return true;
			}
			Bank bank = (Bank) o;
			// Compares bank_code alone, with null equal to null: two Banks whose codes are both
			// null are equal, and two sharing a code but differing in name or phone are equal too.
			return bank.bank_code == null ? this.bank_code == null : bank.bank_code.equals(this.bank_code);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Hashes only bank_code, with 0 for null, so Banks that equals treats as the same always
		// share a hash.
		return bank_code == null ? 0 : bank_code.hashCode();
	}
}
