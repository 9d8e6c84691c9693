/*
 * Parcelable record of the current user's part in a project. count, money and rank are kept as
 * strings, so callers must convert them before any arithmetic or numeric comparison.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前用户在捐助项目里的记录：捐助次数、金额与排名；没参与时 name 为空。
 */
public class LoveMyData implements Parcelable {

    private String name;
    private String avatar;
    private String count;
    private String money;
    private String rank;

    /**
     * Reads name, avatar, count, money and rank in the same order writeToParcel writes them. A
     * mismatch would silently swap values between fields.
     */
    protected LoveMyData(Parcel in) {
        name = in.readString();
        avatar = in.readString();
        count = in.readString();
        money = in.readString();
        rank = in.readString();
    }

    /**
     * Required by Parcelable to rebuild LoveMyData objects from a Parcel.
     */
    public static final Creator<LoveMyData> CREATOR = new Creator<LoveMyData>() {
        @Override
        public LoveMyData createFromParcel(Parcel in) {
            return new LoveMyData(in);
        }

        @Override
        public LoveMyData[] newArray(int size) {
            return new LoveMyData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }

    public String getRank() {
        return rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(count);
        dest.writeString(money);
        dest.writeString(rank);
    }
}
