/*
 * Check-in response type used at two levels: the envelope's data field is another
 * MyCheckInResponse, and MyTeamResponse lists instances of it as team entries. The nested
 * StaffDaliySignInfo holds one sign record and StaffSimpleInfo holds one staff summary.
 * StaffSimpleInfo is Serializable, and NoHaveCheckInAdapter binds it to rows.
 */
package com.melnono.oa.ui.home.work.checkin.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

import java.io.Serializable;
import java.util.List;

public class MyCheckInResponse extends BaseResponse implements Serializable {

    /**
     * staffSimpleInfos and staffSimpleInfo are separate lists read from different JSON keys, and
     * an absent key leaves its field null.
     */
    @SerializedName("staffSimpleInfos")
    public List<StaffSimpleInfo> staffSimpleInfos;

    @SerializedName("staffDaliySignInfos")
    public List<StaffDaliySignInfo> staffDaliySignInfos;

    @SerializedName("staffSimpleInfo")
    public List<StaffSimpleInfo> staffSimpleInfo;

    /**
     * Primitive ints and booleans read as 0 or false when their key is absent, so a missing count
     * cannot be told apart from zero.
     */
    @SerializedName("admin")
    public int admin;

    @SerializedName("signCount")
    public int signCount;

    @SerializedName("unSignCount")
    public int unSignCount;

    @SerializedName("staffId")
    public Long staffId;

    @SerializedName("staffIds")
    public List<Long> staffIds;

    @SerializedName("leaderId")
    public Long leaderId;

    @SerializedName("teamName")
    public String teamName;

    @SerializedName("data")
    public MyCheckInResponse data;

    @SerializedName("leader")
    public boolean leader;

    @SerializedName("nodeId")
    public Long nodeId;

    @SerializedName("memNames")
    public String memNames;

    /**
     * This field has no annotation but is not transient, so Gson also reads and writes it under
     * the key isBeSelected.
     */
    public boolean isBeSelected = false;


    /**
     * Its primitive long and int fields become 0 when their key is missing.
     */
    public static class StaffDaliySignInfo {

        @SerializedName("id")
        public long id;

        @SerializedName("staffId")
        public long staffId;

        @SerializedName("staffName")
        public String staffName;

        @SerializedName("leaderId")
        public long leaderId;

        @SerializedName("signType")
        public int signType;

        @SerializedName("signTime")
        public String signTime;

        @SerializedName("workLocation")
        public String workLocation;

        @SerializedName("nodeId")
        public long nodeId;

        @SerializedName("signLocation")
        public String signLocation;

        /**
         * legworkType is a String here, while MyCheckInApply sends it as a Long.
         */
        @SerializedName("legworkType")
        public String legworkType;

        @SerializedName("visitId")
        public long visitId;

        @SerializedName("remark")
        public String remark;

        @SerializedName("staffLegworkType")
        public ReimbursementDetailEntity.JustIdAndName staffLegworkType;

        @SerializedName("picUrl")
        public String picUrl;

        @SerializedName("isNewest")
        public int isNewest;

       @SerializedName("avatar")
        public String avatar;

    }


    public static class StaffSimpleInfo implements Serializable {

        @SerializedName("id")
        public long id;

        @SerializedName("chineseName")
        public String chineseName;

        @SerializedName("staffNo")
        public String staffNo;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("leaderId")
        public Long leaderId;

        @SerializedName("outside")
        public Integer outside;

        @SerializedName("admin")
        public Integer admin;

        @SerializedName("nodeId")
        public Long nodeId;

        @SerializedName("staffStatus")
        public Integer staffStatus;

        /**
         * 签到状态 11外勤 12 加班
         */
        @SerializedName("signType")
        public int signType;
    }
}
