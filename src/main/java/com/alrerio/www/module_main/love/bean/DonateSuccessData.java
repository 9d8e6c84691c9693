/*
 * Holds the record returned after a successful donation and lets it pass through an Android
 * Parcel. writeToParcel and the Parcel constructor handle the ten fields in one fixed sequence,
 * and CREATOR rebuilds instances from that stream. The getters and setters are plain field access.
 */
package com.alrerio.www.module_main.love.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DonateSuccessData implements Parcelable {

    private String donation_id;
    private String ehr;
    /**
     * Parceled as an int, unlike the string staff_no of LoveDonateRankData.UserListBean, so the
     * read and write calls for it here must stay readInt and writeInt.
     */
    private int staff_no;
    private String money;
    private String anonymous_or_not;
    private String contribute_type;
    private int contribute_round_id;
    private String updated_at;
    private String created_at;
    private int id;


    /**
     * Parcel data is positional and carries no field names. The sequence is string, string, int,
     * three strings, int, two strings, int. Adding or reordering one call without the same change
     * in writeToParcel shifts every later field onto the wrong value.
     */
    protected DonateSuccessData(Parcel in) {
        donation_id = in.readString();
        ehr = in.readString();
        staff_no = in.readInt();
        money = in.readString();
        anonymous_or_not = in.readString();
        contribute_type = in.readString();
        contribute_round_id = in.readInt();
        updated_at = in.readString();
        created_at = in.readString();
        id = in.readInt();
    }


    /**
     * Rebuilds the object from a Parcel; newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<DonateSuccessData> CREATOR = new Creator<DonateSuccessData>() {
        @Override
        public DonateSuccessData createFromParcel(Parcel in) {
            return new DonateSuccessData(in);
        }

        @Override
        public DonateSuccessData[] newArray(int size) {
            return new DonateSuccessData[size];
        }
    };

    public String getDonation_id() {
        return donation_id;
    }

    public void setDonation_id(String donation_id) {
        this.donation_id = donation_id;
    }

    public String getEhr() {
        return ehr;
    }

    public void setEhr(String ehr) {
        this.ehr = ehr;
    }

    public int getStaff_no() {
        return staff_no;
    }

    public void setStaff_no(int staff_no) {
        this.staff_no = staff_no;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAnonymous_or_not() {
        return anonymous_or_not;
    }

    public void setAnonymous_or_not(String anonymous_or_not) {
        this.anonymous_or_not = anonymous_or_not;
    }

    public String getContribute_type() {
        return contribute_type;
    }

    public void setContribute_type(String contribute_type) {
        this.contribute_type = contribute_type;
    }

    public int getContribute_round_id() {
        return contribute_round_id;
    }

    public void setContribute_round_id(int contribute_round_id) {
        this.contribute_round_id = contribute_round_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the exact sequence the Parcel constructor reads. flags has no effect on primitives or
     * strings, so it is not passed on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(donation_id);
        dest.writeString(ehr);
        dest.writeInt(staff_no);
        dest.writeString(money);
        dest.writeString(anonymous_or_not);
        dest.writeString(contribute_type);
        dest.writeInt(contribute_round_id);
        dest.writeString(updated_at);
        dest.writeString(created_at);
        dest.writeInt(id);
    }
}
