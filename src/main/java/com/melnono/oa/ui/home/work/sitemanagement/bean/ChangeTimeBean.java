/*
 * Gson model of a booking's basic details under data: date, topic, type, creator, department and
 * phone.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class ChangeTimeBean extends BaseResponse {

    @SerializedName("data")
    public DataBean data;
    @SerializedName("extra")
    public String extra;

    public static class DataBean {
        @SerializedName("book_date")
        public String bookDate;
        @SerializedName("conference_topic")
        public String conferenceTopic;
        /**
         * Held as a String here, while BookDetailBean reads the same key as an int.
         */
        @SerializedName("conference_type")
        public String conferenceType;
        @SerializedName("creator")
        public String creator;
        @SerializedName("department")
        public String department;
        @SerializedName("mobile")
        public String mobile;
    }
}
