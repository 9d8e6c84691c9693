/*
 * Wraps a single donation total kept as text and lets it pass through an Android Parcel.
 * writeToParcel writes that one string, the Parcel constructor reads it back, and CREATOR is what
 * the framework calls to rebuild it.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DonateDate implements Parcelable {

    /**
     * total_money : 1.00
     */

    private String total_money;

    protected DonateDate(Parcel in) {
        total_money = in.readString();
    }


    /**
     * Leaves total_money null until setTotal_money is called.
     */
    public DonateDate() {

    }

    public static final Creator<DonateDate> CREATOR = new Creator<DonateDate>() {
        @Override
        public DonateDate createFromParcel(Parcel in) {
            return new DonateDate(in);
        }

        @Override
        public DonateDate[] newArray(int size) {
            return new DonateDate[size];
        }
    };

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(total_money);
    }
}
