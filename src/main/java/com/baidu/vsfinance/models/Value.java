/*
 * Holds one fund's value record and can pass between Android components as a Parcelable.
 * writeToParcel and createFromParcel move ten fields in one fixed order, and the other three
 * fields are not carried. equals and hashCode use fund_code alone, so two records for the same
 * fund with different dates count as duplicates in hash-based sets.
 */
package com.baidu.vsfinance.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Value implements Parcelable {
	/**
	 * Fields without private are package-visible, so classes in this package can read and write
	 * them directly.
	 */
	int id;
	String jjjc;
	String ljsy;
	private String jzrq ;
	String zcze ;
	String fund_code;
	String date;
	String fund_type;
	String fund_type_name;
	String vendor_id;
	String vendor_name;
	private String new_ljsy;
	private Zdf zdf;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNew_ljsy() {
		return new_ljsy;
	}

	public void setNew_ljsy(String new_ljsy) {
		this.new_ljsy = new_ljsy;
	}

	public Zdf getZdf() {
		return zdf;
	}

	public void setZdf(Zdf zdf) {
		this.zdf = zdf;
	}

	public String getLjsy() {
		return ljsy;
	}

	public void setLjsy(String ljsy) {
		this.ljsy = ljsy;
	}

	public String getZcze() {
		return zcze;
	}

	public void setZcze(String zcze) {
		this.zcze = zcze;
	}

	public String getJzrq() {
		return jzrq;
	}

	public void setJzrq(String jzrq) {
		this.jzrq = jzrq;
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

	public String getFund_type_name() {
		return fund_type_name;
	}

	public void setFund_type_name(String fund_type_name) {
		this.fund_type_name = fund_type_name;
	}

	public String getFund_type() {
		return fund_type;
	}

	public void setFund_type(String fund_type) {
		this.fund_type = fund_type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	 /**
	  * Zero means the parcel carries no special objects such as file descriptors.
	  */
	 public int describeContents() { return 0; }

	 /**
	  * The write order must match the read order in createFromParcel field for field; swapping two
	  * writeString calls would silently swap those values on the reading side.
	  */
	 public void writeToParcel(Parcel dest, int flags) {
	  dest.writeInt(id);
	  dest.writeString(jjjc);
	  dest.writeString(ljsy);
	  dest.writeString(zcze);
	  dest.writeString(fund_code);
	  dest.writeString(date);
	  dest.writeString(fund_type);
	  dest.writeString(fund_type_name);
	  dest.writeString(vendor_id);
	  dest.writeString(vendor_name);
	 }

	 public static final Parcelable.Creator<Value> CREATOR = new Parcelable.Creator<Value>(){
		
	  public Value createFromParcel(Parcel p){
		  // Built with the default constructor, so the fields not read below keep their defaults:
		  // jzrq, new_ljsy and zdf stay null.
		  Value v = new Value();
	   v.id = p.readInt();
	   v.jjjc = p.readString();
	   v.ljsy = p.readString();
	   v.zcze = p.readString();
	   v.fund_code = p.readString();
	   v.date = p.readString();
	   v.fund_type = p.readString();
	   v.fund_type_name = p.readString();
	   v.vendor_id = p.readString();
	   v.vendor_name = p.readString();
	   return v;
	  }
	 
			// Parcel uses this to size arrays of this type; each slot starts null.
			public Value[] newArray(int size) {
				return new Value[size];
			}
	 };
	 
	 public static Parcelable.Creator<Value> getCreator() {
			return CREATOR;
		}
	 
	 public String getJjjc() {
			return jjjc;
		}

		public void setJjjc(String jjjc) {
			this.jjjc = jjjc;
		}
		
		/**
		 * Pairs a flag with a String value and is held in the outer record's zdf field.
		 */
		public static class Zdf{
			private boolean show_gz;
			private String value;
			public boolean isShow_gz() {
				return show_gz;
			}
			public void setShow_gz(boolean show_gz) {
				this.show_gz = show_gz;
			}
			public String getValue() {
				return value;
			}
			public void setValue(String value) {
				this.value = value;
			}
			
		}
		
		@Override
		public boolean equals(Object o){
			if(o==null||!(o instanceof Value))
				return false;
			if(o==this)
				return true;
			Value v = (Value)o;
			// Throws NullPointerException when the other record's fund_code is null; a null on
			// this side is passed as the argument and gives false.
			return v.fund_code.equals(this.fund_code);
		}
		
		@Override
		public int hashCode(){
			// fund_code must be set before a record goes into a hash-based collection, since a
			// null throws NullPointerException.
			return this.fund_code.hashCode();
		}
		
}
