/*
 * Parcelable holder for one donation project in the list, so it can be passed between screens in
 * an Intent or Bundle. All five fields are strings, including the participant count.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 爱心捐助列表中的一个项目：标题、图片、参与人数，status 为 "2" 时显示角标。
 */
public class LoveDonateDate implements Parcelable {

    private String id;
    private String title;
    private String image;
    private String status;
    private String sub_person_count;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, title, image, status,
     * sub_person_count. Changing one order without the other shifts every value.
     */
    protected LoveDonateDate(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
        status = in.readString();
        sub_person_count = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates the typed array.
     */
    public static final Creator<LoveDonateDate> CREATOR = new Creator<LoveDonateDate>() {
        @Override
        public LoveDonateDate createFromParcel(Parcel in) {
            return new LoveDonateDate(in);
        }

        @Override
        public LoveDonateDate[] newArray(int size) {
            return new LoveDonateDate[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getSub_person_count() {
        return sub_person_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(status);
        dest.writeString(sub_person_count);
    }
}
