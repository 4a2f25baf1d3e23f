/*
 * Rebuilds a Fund from a Parcel by reading the values Fund.writeToParcel wrote, in the same order,
 * straight into Fund's package-private fields.
 */
package com.baidu.vsfinance.models;

import android.os.Parcel;
import android.os.Parcelable;

final class FundCreator implements Parcelable.Creator<Fund> {
    @Override
    public Fund createFromParcel(Parcel in) {

        // Starts from the no-argument constructor, so every field not read below keeps its
        // declared default, such as which at -1.
        Fund fund = new Fund();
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
    public Fund[] newArray(int size) {
        return new Fund[size];
    }
}
