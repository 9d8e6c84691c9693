/*
 * Models one page of a paginated training listing: the page position and link fields wrap a data
 * list of DataBean rows, and each row carries its own list of role and subject entries.
 */
package com.alrerio.www.module_main.course.bean;

import java.io.Serializable;
import java.util.List;

public class TrainingListBean implements Serializable{





    public int current_page;
    public String first_page_url;
    public int from;
    public int last_page;
    public String last_page_url;
    /**
     * Both page links are Strings and default to null when no value is set.
     */
    public String  next_page_url;
    public String path;
    public int per_page;
    public String  prev_page_url;
    public int to;
    public int total;
    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public int id;
        public String creatorName;
        public String trainName;
        public String trainType;
        public String isOn;
        public String role;
        public String cover;
        public String join_num;
        public String enter_num;
        public String startTime;
        public String endTime;
        public String enterStart;
        public String enterEnd;
        public String kemu;
        /**
         * These long times sit beside the String startTime and endTime, and neither form is
         * derived from the other here.
         */
        public long start_time;
        public long end_time;
        public long enter_start;
        public long enter_end;
        public String creatorStaffNo;
        public String created_at;
        public List<ContentBean> content;

        /**
         * Keeps only role and kemuName per row, far fewer fields than the ContentBean in the
         * details bean.
         */
        public static class ContentBean implements Serializable{

            public String role;
            public String kemuName;
        }
    }
}
