/*
 * Rebuilds a FundDb from a Parcel by reading back the int id and 13 strings into its
 * package-private fields, in FundDb.writeToParcel's order.
 */
package com.baidu.vsfinance.models;

import android.os.Parcel;
import android.os.Parcelable;

final class FundDbCreator implements Parcelable.Creator<FundDb> {
    @Override
    public FundDb createFromParcel(Parcel in) {

        // Fields outside the parcel keep their declared defaults: isChecked and isEdit false,
        // isAttention null.
        FundDb fund = new FundDb();
        fund.id = in.readInt();
        fund.fund_code = in.readString();
        fund.jjjc = in.readString();
        fund.fund_type = in.readString();
        fund.fund_type_name = in.readString();
        fund.vendor_id = in.readString();
        fund.vendor_name = in.readString();
        fund.hb1 = in.readString();
        fund.hb2 = in.readString();
        fund.hb3 = in.readString();
        fund.hb4 = in.readString();
        fund.hb5 = in.readString();
        fund.hb6 = in.readString();
        fund.jzrq = in.readString();

        return fund;
    }

    @Override
    public FundDb[] newArray(int size) {
        return new FundDb[size];
    }
}
