/*
 * Holds a sub-channel's id and name. Gson fills it through the SerializedName keys, and it can be
 * passed in Intents or Bundles as a Parcelable.
 */
package com.example.module_employees_world.ui.nmain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 频道下的子频道（id 与名称）。
 */
public class ChildrenBean implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public ChildrenBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, int first and then string.
     * Changing one side without the other mixes up the values.
     */
    protected ChildrenBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    /**
     * Parcelable requires this to rebuild single instances and arrays.
     */
    public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
        @Override
        public ChildrenBean createFromParcel(Parcel in) {
            return new ChildrenBean(in);
        }

        @Override
        public ChildrenBean[] newArray(int size) {
            return new ChildrenBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
