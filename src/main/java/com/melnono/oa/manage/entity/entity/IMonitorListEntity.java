/*
 * Holds one page of a list response: the total count, the page count and the rows in data. Each
 * row is a DataBean with a place's name, location, address and seating fields. Gson binds each
 * field by the key string in its @SerializedName, so Java names can change freely but the key
 * strings must match the payload. toString prints pages before total, then each row through
 * DataBean.toString.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IMonitorListEntity implements Serializable {
    /**
     * pages : 1
     * total : 12
     * data : [{"id":5,"name":"第4号监控在线","floors":"1","longitude":"23.232323","latitude":"23.232323","address_info":"海淀区","class_no":"一班","place_type":"未知","seats":0,"address_name":"学校"}]
     */


    @SerializedName("total")
    public int total;
    @SerializedName("pages")
    public int pages;
    /**
     * An absent data key leaves this null, while an empty array gives an empty list. total and
     * pages read 0 when missing.
     */
    @SerializedName("data")
    public List<DataBean> data;

    @Override
    public String toString() {
        return "IMonitorListEntity{" +

                "pages=" + pages +
                ", total=" + total +
                ", data=" + data +
                '}';
    }

    public static class DataBean implements Serializable {
        /**
         * id : 5
         * name : 第4号监控在线
         * floors : 1
         * longitude : 23.232323
         * latitude : 23.232323
         * address_info : 海淀区
         * class_no : 一班
         * place_type : 未知
         * seats : 0
         * address_name : 学校
         */
        //场所图片 monitor_img
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("floors")
        public String floors;
        /**
         * Longitude and latitude are Strings. The sample sends "23.232323" as text, and Gson would
         * also read a bare JSON number into the String as its digits.
         */
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("address_info")
        public String address_info;
        @SerializedName("class_no")
        public String class_no;
        @SerializedName("place_type")
        public String place_type;
        /**
         * seats is a primitive int, so a missing key reads as 0, the same as the sample value.
         */
        @SerializedName("seats")
        public int seats;
        @SerializedName("address_name")
        public String address_name;
        @SerializedName("created_at")
        public String created_at;
        @SerializedName("distance")
        public String distance;
        @SerializedName("monitor_img")
        public String monitor_img;

        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", place_type='" + place_type + '\'' +
                    ", floors='" + floors + '\'' +
                    ", class_no='" + class_no + '\'' +
                    ", seats=" + seats +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", address_info='" + address_info + '\'' +
                    ", monitor_img='" + monitor_img + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", distance='" + distance + '\'' +
                    ", address_name='" + address_name + '\'' +
                    '}';
        }
    }
}
