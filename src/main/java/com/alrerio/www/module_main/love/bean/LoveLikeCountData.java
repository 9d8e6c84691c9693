/*
 * Wraps the like count returned by a like request and makes it Parcelable, so it can be carried in
 * an Android Bundle or Intent.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoveLikeCountData implements Parcelable {

    private int like_count;

    /**
     * Reads back the single int that writeToParcel writes; if fields are added, both methods must
     * keep the same order.
     */
    protected LoveLikeCountData(Parcel in) {
        like_count = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<LoveLikeCountData> CREATOR = new Creator<LoveLikeCountData>() {
        @Override
        public LoveLikeCountData createFromParcel(Parcel in) {
            return new LoveLikeCountData(in);
        }

        @Override
        public LoveLikeCountData[] newArray(int size) {
            return new LoveLikeCountData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(like_count);
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
}
