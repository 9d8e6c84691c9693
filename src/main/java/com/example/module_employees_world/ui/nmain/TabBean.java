/*
 * Holds one tab record that Gson fills from JSON through the @SerializedName keys, and writes it
 * to and reads it back from an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order, ending with the children list.
 * Any field that is added or moved must be changed in both places in the same position.
 */
package com.example.module_employees_world.ui.nmain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabBean implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("img")
    public String img;
    @SerializedName("introduce")
    public String introduce;
    @SerializedName("notice")
    public String notice;
    @SerializedName("user_count")
    public int userCount;
    @SerializedName("question_count")
    public int questionCount;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("relation")
    public String relation;
    @SerializedName("created_id")
    public int createdId;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("states")
    public int states;
    @SerializedName("sort")
    public int sort;
    @SerializedName("can_publish")
    public int canPublish;
    @SerializedName("is_anonymity")
    public int is_anonymity;//小组否有匿名权限标志，0无1有

    @SerializedName("un_read")
    public int un_read;//未读文章数量

    @SerializedName("children")
    public List<ChildrenBean> children;

    public TabBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. An int read where a string
     * was written, or the other way round, would misassign every later field.
     */
    protected TabBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        img = in.readString();
        introduce = in.readString();
        notice = in.readString();
        userCount = in.readInt();
        questionCount = in.readInt();
        createdAt = in.readString();
        relation = in.readString();
        createdId = in.readInt();
        updatedAt = in.readString();
        states = in.readInt();
        sort = in.readInt();
        canPublish = in.readInt();
        is_anonymity = in.readInt();
        un_read = in.readInt();
        // Rebuilds the children with ChildrenBean.CREATOR, to match the writeTypedList call that
        // closes writeToParcel.
        children = in.createTypedArrayList(ChildrenBean.CREATOR);
    }

    /**
     * The Parcel framework uses this to rebuild single TabBean instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<TabBean> CREATOR = new Creator<TabBean>() {
        @Override
        public TabBean createFromParcel(Parcel in) {
            return new TabBean(in);
        }

        @Override
        public TabBean[] newArray(int size) {
            return new TabBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are flagged for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.introduce);
        dest.writeString(this.notice);
        dest.writeInt(this.userCount);
        dest.writeInt(this.questionCount);
        dest.writeString(this.createdAt);
        dest.writeString(this.relation);
        dest.writeInt(this.createdId);
        dest.writeString(this.updatedAt);
        dest.writeInt(this.states);
        dest.writeInt(this.sort);
        dest.writeInt(this.canPublish);
        dest.writeInt(this.is_anonymity);
        dest.writeInt(this.un_read);
        // Written last because the constructor reads the list last; the list must hold
        // ChildrenBean items for createTypedArrayList to read them back.
        dest.writeTypedList(this.children);
    }
}
