/*
 * Gson model of a paged list of booking records: data holds the page count, the total and one
 * entry per booking with display text for date, week, times and status. The two constructors let
 * code wrap a list directly instead of going through Gson.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class BookRecorderBean extends BaseResponse {

    @SerializedName("data")
    public DataBeanX data;
    @SerializedName("extra")
    public String extra;

    public BookRecorderBean(DataBeanX data) {
        this.data = data;
    }

    /**
     * Paging wrapper; pages and total are read from the server as given, not derived from the size
     * of data.
     */
    public static class DataBeanX {
        @SerializedName("pages")
        public int pages;
        @SerializedName("total")
        public int total;
        @SerializedName("data")
        public List<DataBean> data;

        public DataBeanX(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One booking in the list, with start and end both as raw times and as display text.
         */
        public static class DataBean {
            @SerializedName("book_room_name")
            public String bookRoomName;
            @SerializedName("conference_topic")
            public String conferenceTopic;
            @SerializedName("date_group")
            public String dateGroup;
            @SerializedName("date_text")
            public String dateText;
            @SerializedName("end_text")
            public String endText;
            @SerializedName("end_time")
            public String endTime;
            @SerializedName("id")
            public int id;
            @SerializedName("is_apply")
            public int isApply;
            /**
             * Unlike its siblings this field keeps the JSON key as its Java name.
             */
            @SerializedName("is_schedule")
            public int is_schedule;
            @SerializedName("room_type")
            public int roomType;
            @SerializedName("start_text")
            public String startText;
            @SerializedName("start_time")
            public String startTime;
            @SerializedName("status_text")
            public String statusText;
            @SerializedName("status_value")
            public String statusValue;
            @SerializedName("week_text")
            public String weekText;

        }
    }
}
