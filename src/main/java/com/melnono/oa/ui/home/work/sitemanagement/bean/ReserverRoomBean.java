/*
 * Serializable Gson model of a booking summary: room, date, start and end time, topic, type,
 * creator, phone and a record id.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReserverRoomBean implements Serializable{

    @SerializedName("place_name")
    public String placeName;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("conference_type")
    public String conferenceType;
    /**
     * The JSON key is spelled departement here, while BookDetailBean and ChangeTimeBean read
     * department.
     */
    @SerializedName("departement")
    public String departement;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("conference_topic")
    public String conferenceTopic;
    @SerializedName("creator")
    public String creator;
    @SerializedName("recorder_id")
    public String recorderId;
    @SerializedName("book_date")
    public String book_date;
    @SerializedName("end_time")
    public String endTime;

}
