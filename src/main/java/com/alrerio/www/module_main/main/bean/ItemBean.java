/*
 * Parcelable id-and-name pair used as a selectable option. The public constructor builds entries
 * in code, and the Parcel constructor restores them.
 */
package com.alrerio.www.module_main.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择项（性别、学历、单位、部门）：id 与显示名，可放进 Intent 回传。
 */
public class ItemBean implements Parcelable {
    public int id;
    public String name;

    public ItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads the int id before the name string, matching writeToParcel; the two orders must always
     * change together.
     */
    protected ItemBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
        @Override
        public ItemBean createFromParcel(Parcel in) {
            return new ItemBean(in);
        }

        @Override
        public ItemBean[] newArray(int size) {
            return new ItemBean[size];
        }
    };
}
