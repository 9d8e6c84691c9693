/*
 * Request body for the check-in calls, which Gson serializes with each annotated field under its
 * own key. It is also Serializable, so it can be passed in an Intent or Bundle. Entries of the
 * nested StaffTeamMember type fill staffTeamMembers, and toString renders every field as text.
 */
package com.melnono.oa.ui.home.work.checkin.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyCheckInApply implements Serializable {

    @SerializedName("staffId")
    public Long staffId;

    @SerializedName("staffName")
    public String staffName;

    @SerializedName("teamName")
    public String teamName;

    @SerializedName("chineseName")
    public String chineseName;

    /**
     * The boxed Integer and Long fields stay null until set, and Gson by default leaves null
     * fields out of the JSON.
     */
    @SerializedName("outside")
    public Integer outside;

    @SerializedName("admin")
    public Integer admin;

    @SerializedName("del")
    public Integer del;

    @SerializedName("nodeId")
    public Long nodeId;

    @SerializedName("leaderId")
    public Long leaderId;

    @SerializedName("signLocation")
    public String signLocation;

    @SerializedName("legworkType")
    public Long legworkType;

    @SerializedName("visitId")
    public Long visitId;

    @SerializedName("visitName")
    public String visitName;

    @SerializedName("remark")
    public String remark;

    /**
     * The date parts are strings here, unlike the Integer currentYear, currentMonth and currentDay
     * fields below.
     */
    @SerializedName("year")
    public String year;

    @SerializedName("month")
    public String month;

    @SerializedName("day")
    public String day;

    @SerializedName("picUrl")
    public String picUrl;

    @SerializedName("isNewest")
    public Integer isNewest;

    @SerializedName("staffIds")
    public List<Long> staffIds;

    @SerializedName("staffTeamMembers")
    public List<StaffTeamMember> staffTeamMembers;


    public Integer currentYear;

    public Integer currentMonth;

    public Integer currentDay;


    /**
     * staffId is a primitive long, so a member built without one is sent with staffId 0 rather
     * than left out.
     */
    public static class StaffTeamMember implements Serializable{

        @SerializedName("staffId")
        public long staffId;

        @SerializedName("chineseName")
        public String chineseName;

        @SerializedName("admin")
        public Integer admin;

        @SerializedName("del")
        public Integer del;
    }

    /**
     * staffTeamMembers prints through List.toString, and StaffTeamMember does not override
     * toString, so each entry shows as its class name and hash.
     */
    @Override
    public String toString() {
        return "MyCheckInApply{" +
                "staffId=" + staffId +
                ", staffName='" + staffName + '\'' +
                ", teamName='" + teamName + '\'' +
                ", chineseName='" + chineseName + '\'' +
                ", outside=" + outside +
                ", admin=" + admin +
                ", del=" + del +
                ", nodeId=" + nodeId +
                ", leaderId=" + leaderId +
                ", signLocation='" + signLocation + '\'' +
                ", legworkType=" + legworkType +
                ", visitId=" + visitId +
                ", visitName='" + visitName + '\'' +
                ", remark='" + remark + '\'' +
                ", year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", isNewest=" + isNewest +
                ", staffIds=" + staffIds +
                ", staffTeamMembers=" + staffTeamMembers +
                ", currentYear=" + currentYear +
                ", currentMonth=" + currentMonth +
                ", currentDay=" + currentDay +
                '}';
    }
}
