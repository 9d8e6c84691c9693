/*
 * Holds one page of donation list results: a numeric money total, a total count kept as text, and
 * the list of entries. writeToParcel passes them through an Android Parcel in that order, and the
 * Parcel constructor reads them back the same way.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoveDonateList implements Parcelable {

    /**
     * total_money : 0
     * total : 0
     * list : []
     */

    private long total_money;
    private String total;
    private List<LoveDonateDate> list;


    protected LoveDonateList(Parcel in) {
        total_money = in.readLong();
        total = in.readString();
        // Elements are rebuilt with LoveDonateDate.CREATOR, so the writer must use writeTypedList,
        // which leaves out the class name of each element.
        list = in.createTypedArrayList(LoveDonateDate.CREATOR);
    }

    public static final Creator<LoveDonateList> CREATOR = new Creator<LoveDonateList>() {
        @Override
        public LoveDonateList createFromParcel(Parcel in) {
            return new LoveDonateList(in);
        }

        @Override
        public LoveDonateList[] newArray(int size) {
            return new LoveDonateList[size];
        }
    };

    public long getTotal_money() {
        return total_money;
    }

    public void setTotal_money(long total_money) {
        this.total_money = total_money;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<LoveDonateDate> getList() {
        return list;
    }

    public void setList(List<LoveDonateDate> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total_money is written as a long, so changing its type also means changing the matching
        // readLong.
        dest.writeLong(total_money);
        dest.writeString(total);
        dest.writeTypedList(list);
    }
}
