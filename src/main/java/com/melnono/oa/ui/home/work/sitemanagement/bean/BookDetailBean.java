/*
 * Gson model of one booking's full detail, with the room, time, topic, reminder settings and
 * attendees under data. ReserveRoomRequireBean.regroupData and its setAddr overload copy these
 * fields into an editable request, turning the int fields into strings.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and both nested classes implement Serializable so the whole object can be
 * written with Java serialization.
 */
public class BookDetailBean extends BaseResponse implements Serializable{

    @SerializedName("data")
    public DataBean data;
    @SerializedName("extra")
    public String extra;

    public static class DataBean implements Serializable{
        @SerializedName("address_name")
        public String addressName;
        @SerializedName("address_phone")
        public String addressPhone;
        /**
         * regroupData serializes this list straight back to JSON only when it is non-null and
         * non-empty; otherwise the request keeps its previous attendee_json.
         */
        @SerializedName("attendee_json")
        public List<AttendeeJsonBean> attendeeJson;
        @SerializedName("attendee_num")
        public int attendeeNum;
        /**
         * Copied into choice_date, which setTime joins with start_time and parses as yyyy-MM-dd
         * HH:mm, so it must use that date form.
         */
        @SerializedName("book_date")
        public String bookDate;
        /**
         * Copied as is into the request, where the reminder setters add or strip the character 2;
         * a missing key leaves it null.
         */
        @SerializedName("book_message_typestr")
        public String bookMessageTypestr;
        @SerializedName("book_notice_typestr")
        public String bookNoticeTypestr;
        @SerializedName("book_room_mail")
        public String bookRoomMail;
        @SerializedName("class_no")
        public String classNo;
        @SerializedName("conference_content")
        public String conferenceContent;
        @SerializedName("conference_topic")
        public String conferenceTopic;
        @SerializedName("conference_type")
        public int conferenceType;
        @SerializedName("conference_type_name")
        public String conferenceTypeName;
        @SerializedName("contacts")
        public String contacts;
        @SerializedName("contacts_id")
        public int contactsId;
        @SerializedName("creator")
        public String creator;
        @SerializedName("creator_id")
        public int creatorId;
        @SerializedName("date")
        public String date;
        @SerializedName("department")
        public String department;
        @SerializedName("end_time")
        public String endTime;
        @SerializedName("equip_list")
        public List<String> equipList;
        @SerializedName("exchange_id")
        public String exchangeId;
        @SerializedName("floors")
        public String floors;
        /**
         * Becomes the request's roomId, so roomId holds the booking id, while the room itself is
         * identified by placeId.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("is_apply")
        public int isApply;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("monitor_img")
        public Object monitorImg;
        @SerializedName("monitor_img_arr")
        public List<String> monitorImgArr;
        @SerializedName("overtime")
        public List<String> overtime;
        /**
         * Turned into a string and used as the key setAddr matches against rooms already listed,
         * so reloading the same booking replaces its room instead of adding it twice.
         */
        @SerializedName("place_id")
        public int placeId;
        @SerializedName("place_name")
        public String placeName;
        @SerializedName("remind_time_type")
        public int remindTimeType;
        /**
         * Written into the request's place_type_id by setAddr.
         */
        @SerializedName("room_type")
        public int roomType;
        @SerializedName("seats")
        public int seats;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("status")
        public int status;
        @SerializedName("status_text")
        public String statusText;
        @SerializedName("status_value")
        public String statusValue;

        public static class AttendeeJsonBean implements Serializable {
            @SerializedName("email")
            public String email;
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
        }
    }
}
