/*
 * Carries the string fields of a topic or video post being submitted and moves them through a
 * Parcel. writeToParcel writes the twelve fields in one fixed order, and the Parcel constructor
 * reads them back in the same order. The two lists must stay matched: Parcel strings carry no
 * names, so a swapped or missing field shifts every value after it.
 */
package com.example.module_employees_world.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommitNVideoTopicBean implements Parcelable {
   /**
    * Every field is a public String, including the flag-like ones, and any of them may be null.
    * writeString and readString carry a null through unchanged.
    */
   public String id, title,  is_anonymity, type ,que_type,is_dep_post ,content,video_id,is_cover,video_cover,group_id,group_name;

    public CommitNVideoTopicBean() {
    }

    /**
     * Called from CREATOR. Each read takes the next string in the order writeToParcel wrote them.
     */
    protected CommitNVideoTopicBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        is_anonymity = in.readString();
        type = in.readString();
        que_type = in.readString();
        is_dep_post = in.readString();
        content = in.readString();
        video_id = in.readString();
        is_cover = in.readString();
        video_cover = in.readString();
        group_id = in.readString();
        group_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(is_anonymity);
        dest.writeString(type);
        dest.writeString(que_type);
        dest.writeString(is_dep_post);
        dest.writeString(content);
        dest.writeString(video_id);
        dest.writeString(is_cover);
        dest.writeString(video_cover);
        dest.writeString(group_id);
        dest.writeString(group_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommitNVideoTopicBean> CREATOR = new Creator<CommitNVideoTopicBean>() {
        @Override
        public CommitNVideoTopicBean createFromParcel(Parcel in) {
            return new CommitNVideoTopicBean(in);
        }

        @Override
        public CommitNVideoTopicBean[] newArray(int size) {
            return new CommitNVideoTopicBean[size];
        }
    };
}
