/*
 * Parcelable holder for the project section of a donation detail screen, so the object can travel
 * between components in an Intent or Bundle. It keeps the text fields as strings and the status
 * and time_status codes as ints.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 捐助项目详情里的项目信息。status 1 上架、2 下架；time_status 1 未开始、2 进行中、3 已结束；
 * mode 为 "single"（单次）或 "month"（按月）。
 */
public class LoveDonateInfodata implements Parcelable {

    private String title;
    private String image;
    /**
     * status and time_status are ints; every other field, including start_time and
     * max_contribute_count, is kept as a string exactly as received.
     */
    private int status;
    private int time_status;
    private String start_time;
    private String short_description;
    private String description;
    private String mode;
    private String max_contribute_count;

    /**
     * Read order must mirror writeToParcel: two strings, two ints, then five strings. If a readInt
     * or readString falls out of step with the matching write, every later field is read from the
     * wrong position.
     */
    protected LoveDonateInfodata(Parcel in) {
        title = in.readString();
        image = in.readString();
        status = in.readInt();
        time_status = in.readInt();
        start_time = in.readString();
        short_description = in.readString();
        description = in.readString();
        mode = in.readString();
        max_contribute_count = in.readString();
    }

    public static final Creator<LoveDonateInfodata> CREATOR = new Creator<LoveDonateInfodata>() {
        @Override
        public LoveDonateInfodata createFromParcel(Parcel in) {
            return new LoveDonateInfodata(in);
        }

        @Override
        public LoveDonateInfodata[] newArray(int size) {
            return new LoveDonateInfodata[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public int getTime_status() {
        return time_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getDescription() {
        return description;
    }

    public String getMode() {
        return mode;
    }

    public String getMax_contribute_count() {
        return max_contribute_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same sequence the Parcel constructor reads, so any new field must be added at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeInt(status);
        dest.writeInt(time_status);
        dest.writeString(start_time);
        dest.writeString(short_description);
        dest.writeString(description);
        dest.writeString(mode);
        dest.writeString(max_contribute_count);
    }
}
