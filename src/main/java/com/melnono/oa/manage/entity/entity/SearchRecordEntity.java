/*
 * Gson model of a paged list of booking records. Each DataBean holds raw start and end times next
 * to ready-made display strings for the date, times, weekday and status.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 会议室预定的搜索结果
 */
public class SearchRecordEntity implements Serializable {


    /**
     * data : [{"id":400,"room_type":"外部会议","book_room_name":"讨论会议室","conference_topic":"成都","start_time":"2019-08-28 19:00:00","end_time":"2019-08-28 21:00:00","date_text":"08月28日","start_text":"19：00","end_text":"21：00","week_text":"周三","status_text":"预定成功"}]
     * pages : 0
     * total : 0
     */

    @SerializedName("pages")
    public int pages;
    /**
     * Primitive ints, so absent keys read 0; the sample shows 0 for both pages and total despite
     * holding one record.
     */
    @SerializedName("total")
    public int total;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * id is declared String although the sample sends the number 400; Gson's String adapter reads
     * a JSON number as its text, so id becomes "400".
     */
    public static class DataBean implements Serializable {
        /**
         * id : 400
         * room_type : 外部会议
         * book_room_name : 讨论会议室
         * conference_topic : 成都
         * start_time : 2019-08-28 19:00:00
         * end_time : 2019-08-28 21:00:00
         * date_text : 08月28日
         * start_text : 19：00
         * end_text : 21：00
         * week_text : 周三
         * status_text : 预定成功
         */

        @SerializedName("id")
        public String id;
        @SerializedName("room_type")
        public String roomType;
        @SerializedName("book_room_name")
        public String bookRoomName;
        @SerializedName("conference_topic")
        public String conferenceTopic;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;
        @SerializedName("date_text")
        public String dateText;
        /**
         * Pre-formatted text such as 19：00 with a full-width colon, kept separate from the raw
         * startTime.
         */
        @SerializedName("start_text")
        public String startText;
        @SerializedName("end_text")
        public String endText;
        @SerializedName("week_text")
        public String weekText;
        @SerializedName("status_text")
        public String statusText;
    }
}
