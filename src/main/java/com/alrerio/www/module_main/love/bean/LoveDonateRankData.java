/*
 * Holds one donor entry for ranking lists: ids, name, avatar, oneNodeName text, money and time as
 * text, a like count, four boolean flags and the users nested under the entry. writeToParcel and
 * the Parcel constructor move it through an Android Parcel in one fixed sequence, and CREATOR,
 * which LoveDonateInfo passes for both of its lists, rebuilds it. The nested UserListBean follows
 * the same pattern for its three string fields and is rebuilt through its own CREATOR while the
 * outer entry is read.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoveDonateRankData implements Parcelable {

    private int id;
    private int staff_no;
    private String name;
    private String avatar;
    private String oneNodeName;
    private String money;
    private String created_at;
    private int like_count;
    /**
     * is_like, is_chlic, isrepetition and isrepetition_un are stored only as booleans with getters
     * and setters; nothing in this class derives one from another.
     */
    private boolean is_like;
    private boolean is_chlic;


    private boolean isrepetition;
    private boolean isrepetition_un;

    private List<UserListBean> user_list;


    /**
     * Reads two ints, five strings, an int, four flag bytes, then the user list, mirroring
     * writeToParcel. The four flags share the same byte form, so swapping two of them would
     * silently exchange their values rather than fail.
     */
    protected LoveDonateRankData(Parcel in) {
        id = in.readInt();
        staff_no = in.readInt();
        name = in.readString();
        avatar = in.readString();
        oneNodeName = in.readString();
        money = in.readString();
        created_at = in.readString();
        like_count = in.readInt();
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so each flag survives
        // the round trip.
        is_like = in.readByte() != 0;
        is_chlic = in.readByte() != 0;
        isrepetition = in.readByte() != 0;
        isrepetition_un = in.readByte() != 0;
        // Reads the nested list last, matching the final writeTypedList in writeToParcel; a list
        // written as null stays null.
        user_list = in.createTypedArrayList(UserListBean.CREATOR);
    }

    public static final Creator<LoveDonateRankData> CREATOR = new Creator<LoveDonateRankData>() {
        @Override
        public LoveDonateRankData createFromParcel(Parcel in) {
            return new LoveDonateRankData(in);
        }

        @Override
        public LoveDonateRankData[] newArray(int size) {
            return new LoveDonateRankData[size];
        }
    };

    public boolean isIs_chlic() {
        return is_chlic;
    }

    public void setIs_chlic(boolean is_chlic) {
        this.is_chlic = is_chlic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStaff_no() {
        return staff_no;
    }

    public void setStaff_no(int staff_no) {
        this.staff_no = staff_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOneNodeName() {
        return oneNodeName;
    }

    public void setOneNodeName(String oneNodeName) {
        this.oneNodeName = oneNodeName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    public boolean isIsrepetition() {
        return isrepetition;
    }

    public void setIsrepetition(boolean isrepetition) {
        this.isrepetition = isrepetition;
    }

    public boolean isIsrepetition_un() {
        return isrepetition_un;
    }

    public void setIsrepetition_un(boolean isrepetition_un) {
        this.isrepetition_un = isrepetition_un;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(staff_no);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(oneNodeName);
        dest.writeString(money);
        dest.writeString(created_at);
        dest.writeInt(like_count);
        // Each boolean is encoded as one byte, 1 for true and 0 for false, since Parcel offers
        // writeBoolean only from API level 29.
        dest.writeByte((byte) (is_like ? 1 : 0));
        dest.writeByte((byte) (is_chlic ? 1 : 0));
        dest.writeByte((byte) (isrepetition ? 1 : 0));
        dest.writeByte((byte) (isrepetition_un ? 1 : 0));
        // Each nested entry is written with UserListBean.writeToParcel and without its class name,
        // so the reader must use UserListBean.CREATOR.
        dest.writeTypedList(user_list);
    }

    /**
     * One user under a rank entry. staff_no is a String here, whereas the enclosing class parcels
     * its own staff_no as an int.
     */
    public static class UserListBean implements Parcelable {

        private String staff_no;
        private String name;
        private String avatar;

        /**
         * Reads staff_no, name and avatar in the order writeToParcel writes them. All three are
         * strings, so swapping two reads would exchange their values without any error.
         */
        protected UserListBean(Parcel in) {
            staff_no = in.readString();
            name = in.readString();
            avatar = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer constructor to rebuild each nested user.
         */
        public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
            @Override
            public UserListBean createFromParcel(Parcel in) {
                return new UserListBean(in);
            }

            @Override
            public UserListBean[] newArray(int size) {
                return new UserListBean[size];
            }
        };

        public String getStaff_no() {
            return staff_no;
        }

        public void setStaff_no(String staff_no) {
            this.staff_no = staff_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(staff_no);
            dest.writeString(name);
            dest.writeString(avatar);
        }
    }
}
