/*
 * Holds a list of places with per-place camera counts, plus aggregate statistics, as private
 * fields behind getters and setters. RoomListResponse reads it from the data key. Because there is
 * no @SerializedName, Gson matches each JSON key to the exact snake_case field name and writes
 * fields directly, so the setters play no part in parsing. Counts declared as int read 0 when
 * absent, while Strings and nested objects read null.
 */
package com.melnono.oa.manage.entity.response;

import java.util.List;

public class RoomListBean {
    /**
     * Null when the reply has no data key, so code that iterates it needs a null check.
     */
    private List<DataBean> data;
    /**
     * pages and total are primitives, so a reply without them reads as 0 rather than null.
     */
    private int pages;
    private StatisticsBean statistics;
    private int total;

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One place entry. Camera counts are ints, while coordinates and distance come as text.
     */
    public static class DataBean {
        private int camera_count;
        private String simg;
        private String id;
        private String name;
        private String place_type;
        private String class_no;
        /**
         * seats is an int here but a String in StatisticsBean, so comparing or summing the two
         * needs a parse.
         */
        private int seats;
        private String monitor_img;
        /**
         * Coordinates are kept as Strings, so any map or distance math must parse them and handle
         * null.
         */
        private String longitude;
        private String latitude;
        private String address_info;
        private String place_type_value;
        private String address_name;
        private String floors;
        /**
         * distance is text as delivered, not a number the bean computes.
         */
        private String distance;
        /**
         * The online and offline counts sit beside camera_count, and nothing here checks that they
         * add up.
         */
        private int camera_online_count;
        private int camera_offline_count;

        public int getCamera_count() {
            return camera_count;
        }

        public void setCamera_count(int camera_count) {
            this.camera_count = camera_count;
        }

        public String getSimg() {
            return simg;
        }

        public void setSimg(String simg) {
            this.simg = simg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlace_type() {
            return place_type;
        }

        public void setPlace_type(String place_type) {
            this.place_type = place_type;
        }

        public String getClass_no() {
            return class_no;
        }

        public void setClass_no(String class_no) {
            this.class_no = class_no;
        }

        public int getSeats() {
            return seats;
        }

        public void setSeats(int seats) {
            this.seats = seats;
        }

        public String getMonitor_img() {
            return monitor_img;
        }

        public void setMonitor_img(String monitor_img) {
            this.monitor_img = monitor_img;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress_info() {
            return address_info;
        }

        public void setAddress_info(String address_info) {
            this.address_info = address_info;
        }

        public String getPlace_type_value() {
            return place_type_value;
        }

        public void setPlace_type_value(String place_type_value) {
            this.place_type_value = place_type_value;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getFloors() {
            return floors;
        }

        public void setFloors(String floors) {
            this.floors = floors;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getCamera_online_count() {
            return camera_online_count;
        }

        public void setCamera_online_count(int camera_online_count) {
            this.camera_online_count = camera_online_count;
        }

        public int getCamera_offline_count() {
            return camera_offline_count;
        }

        public void setCamera_offline_count(int camera_offline_count) {
            this.camera_offline_count = camera_offline_count;
        }
    }

    /**
     * Aggregate figures for the whole reply. seats and place_count are Strings, while the three
     * camera counts are ints.
     */
    public static class StatisticsBean {
        private String seats;
        private int camera_count;
        private int camera_online_count;
        private int camera_offline_count;
        private String place_count;

        /**
         * Returns the seat figure as text; Integer.parseInt would throw on null or non-digit
         * input.
         */
        public String getSeats() {
            return seats;
        }

        public void setSeats(String seats) {
            this.seats = seats;
        }

        public int getCamera_count() {
            return camera_count;
        }

        public void setCamera_count(int camera_count) {
            this.camera_count = camera_count;
        }

        public int getCamera_online_count() {
            return camera_online_count;
        }

        public void setCamera_online_count(int camera_online_count) {
            this.camera_online_count = camera_online_count;
        }

        public int getCamera_offline_count() {
            return camera_offline_count;
        }

        public void setCamera_offline_count(int camera_offline_count) {
            this.camera_offline_count = camera_offline_count;
        }

        /**
         * Text like seats, so the caller must parse it to get a numeric place count.
         */
        public String getPlace_count() {
            return place_count;
        }

        public void setPlace_count(String place_count) {
            this.place_count = place_count;
        }
    }
}
