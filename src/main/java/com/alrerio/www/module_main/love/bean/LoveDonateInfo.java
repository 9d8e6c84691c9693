/*
 * Holds the payload for a donation's detail page: totals and target as text, share text and image,
 * a finish flag and numeric progress, a nested info object, the current user's data and two lists
 * of ranked donors. It can pass through an Android Parcel, where writeToParcel and the Parcel
 * constructor must handle the thirteen fields in the same sequence, and CREATOR rebuilds it. Both
 * lists hold LoveDonateRankData, whose own parceling includes each entry's nested user list.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoveDonateInfo implements Parcelable {

    private String total_money;
    private String person_count;
    private String target_amount;
    private String share_url;
    private String share_title;
    private String share_desc;
    private String share_img;
    private int donation_finish;
    /**
     * Stored as a double rather than text like the money amounts, and parceled with writeDouble
     * and readDouble.
     */
    private double donation_progress;
    private LoveDonateInfodata info;
    /**
     * Both lists have the same element type, so only their position in the stream tells them
     * apart.
     */
    private List<LoveDonateRankData> user_list;
    private LoveMyData me;
    private List<LoveDonateRankData> user_rank_list;

    /**
     * The order must mirror writeToParcel: seven strings, an int, a double, info, user_list, me,
     * then user_rank_list. Both lists use LoveDonateRankData.CREATOR.
     */
    protected LoveDonateInfo(Parcel in) {
        total_money = in.readString();
        person_count = in.readString();
        target_amount = in.readString();
        share_url = in.readString();
        share_title = in.readString();
        share_desc = in.readString();
        share_img = in.readString();
        donation_finish = in.readInt();
        donation_progress = in.readDouble();
        // readParcelable needs a class loader that can find the concrete class, because
        // writeParcelable records the class name before the data. An info that was written as null
        // comes back as null.
        info = in.readParcelable(LoveDonateInfodata.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList by calling the given CREATOR once per
        // element. A list written as null by writeTypedList is read back as null, not as an empty
        // list.
        user_list = in.createTypedArrayList(LoveDonateRankData.CREATOR);
        me = in.readParcelable(LoveMyData.class.getClassLoader());
        user_rank_list = in.createTypedArrayList(LoveDonateRankData.CREATOR);
    }


    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getDonation_finish() {
        return donation_finish;
    }

    public void setDonation_finish(int donation_finish) {
        this.donation_finish = donation_finish;
    }

    public double getDonation_progress() {
        return donation_progress;
    }

    public void setDonation_progress(double donation_progress) {
        this.donation_progress = donation_progress;
    }

    public String getTarget_amount() {
        return target_amount;
    }

    public void setTarget_amount(String target_amount) {
        this.target_amount = target_amount;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getPerson_count() {
        return person_count;
    }

    public void setPerson_count(String person_count) {
        this.person_count = person_count;
    }

    public LoveDonateInfodata getInfo() {
        return info;
    }

    public void setInfo(LoveDonateInfodata info) {
        this.info = info;
    }

    public List<LoveDonateRankData> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<LoveDonateRankData> user_list) {
        this.user_list = user_list;
    }

    public List<LoveDonateRankData> getUser_rank_list() {
        return user_rank_list;
    }

    public void setUser_rank_list(List<LoveDonateRankData> user_rank_list) {
        this.user_rank_list = user_rank_list;
    }

    public LoveMyData getMe() {
        return me;
    }

    public void setMe(LoveMyData me) {
        this.me = me;
    }

    /**
     * Framework entry point for rebuilding instances from a Parcel; this class has no public
     * constructor.
     */
    public static final Creator<LoveDonateInfo> CREATOR = new Creator<LoveDonateInfo>() {
        @Override
        public LoveDonateInfo createFromParcel(Parcel in) {
            return new LoveDonateInfo(in);
        }

        @Override
        public LoveDonateInfo[] newArray(int size) {
            return new LoveDonateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(total_money);
        parcel.writeString(person_count);
        parcel.writeString(target_amount);
        parcel.writeString(share_url);
        parcel.writeString(share_title);
        parcel.writeString(share_desc);
        parcel.writeString(share_img);
        parcel.writeInt(donation_finish);
        parcel.writeDouble(donation_progress);
        // flag is passed down so the nested objects see the same write context. The typed lists
        // write each element without its class name, which is why the reader must supply
        // LoveDonateRankData.CREATOR.
        parcel.writeParcelable(info, flag);
        parcel.writeTypedList(user_list);
        parcel.writeParcelable(me, flag);
        parcel.writeTypedList(user_rank_list);
    }


}
