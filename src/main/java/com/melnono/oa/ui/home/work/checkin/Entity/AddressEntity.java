/*
 * Carries a check-in location between screens as a Parcelable. It holds a map coordinate, the full
 * address and a place title, all as public fields that may be null.
 */
package com.melnono.oa.ui.home.work.checkin.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * 签到地址：坐标、完整地址和地点名称，地点微调页与签到页之间传递
 */
public class AddressEntity implements Parcelable {
    public LatLng latLng;
    public String addressName;
    public String title;

    public AddressEntity() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one order without
     * the other would put values into the wrong fields.
     */
    protected AddressEntity(Parcel in) {
        // The class loader of LatLng is needed so the nested Parcelable can be rebuilt.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        addressName = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(latLng, flags);
        dest.writeString(addressName);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };
}
