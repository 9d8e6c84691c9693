/*
 * Gson model of a paged meeting-room list. The outer object carries a page count, a total and a
 * list of rooms. Each room nests its equipment and its booked time slots. Only the nested beans
 * implement Serializable; the outer wrapper does not.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 会议室列表
 */
public class ReserveEntity {

    @SerializedName("pages")
    public int pages;
    @SerializedName("total")
    public int total;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Stores the caller's list itself, not a copy, and leaves pages and total at 0; there is no
     * no-argument constructor.
     */
    public ReserveEntity(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ReserveEntity{" +
                "pages=" + pages +
                ", total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * One room; placeId is a String here, although placeTypeId, seats and isSchedule are ints.
     */
    public static class DataBean implements Serializable {
        @SerializedName("place_id")
        public String placeId;
        @SerializedName("place_name")
        public String placeName;
        @SerializedName("place_type_id")
        public int placeTypeId;
        @SerializedName("monitor_img_arr")
        public List<String> monitor_img_arr;
        @SerializedName("seats")
        public int seats;
        @SerializedName("monitor_img")
        public String monitorImg;
        @SerializedName("address_name")
        public String addressName;
        @SerializedName("place_type")
        public String placeType;
        @SerializedName("is_schedule")
        public int isSchedule;
        @SerializedName("book_room_email")
        public String bookRoomEmail;
        /**
         * Each element is the nested EquipList, with the same equip_id and equip_name keys as
         * ReserveDevieEntity but without its selection flag or a toString.
         */
        @SerializedName("equip_list")
        public List<EquipList> equipList;
        @SerializedName("schedule_list")
        public List<ScheduleListBean> scheduleList;

        @SerializedName("floors")
        public String floors;

        /**
         * Leaves out monitor_img_arr, bookRoomEmail, equipList and floors, so log output does not
         * show them.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "placeId=" + placeId +
                    ", placeName='" + placeName + '\'' +
                    ", placeTypeId=" + placeTypeId +
                    ", seats=" + seats +
                    ", monitorImg=" + monitorImg +
                    ", addressName='" + addressName + '\'' +
                    ", placeType='" + placeType + '\'' +
                    ", isSchedule=" + isSchedule +
                    ", scheduleList=" + scheduleList +
                    '}';
        }

        public static class EquipList implements Serializable{
            /**
             * equip_id : 1
             * equip_name : 投影仪
             */

            @SerializedName("equip_id")
            public int equipId;
            @SerializedName("equip_name")
            public String equipName;
        }

        /**
         * A booked slot; the times stay as strings like the sample's 2019-05-08 10:00:00 and are
         * not parsed into dates here.
         */
        public static class ScheduleListBean implements Serializable {
            /**
             * start_time : 2019-05-08 10:00:00
             * end_time : 2019-05-08 10:30:00
             */

            @SerializedName("start_time")
            public String startTime;
            @SerializedName("end_time")
            public String endTime;
            @SerializedName("minute")
            public int minute;

            @Override
            public String toString() {
                // Prints minute inside quotes although it is an int, giving text such as
                // minute='0'.
                return "ScheduleListBean{" +
                        "startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", minute='" + minute + '\'' +
                        '}';
            }
        }

    }
}
