/*
 * Gson model of a paged room search result. Each room carries its name, address, seat count, image
 * links, start and end texts, and a nested equipment list.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 会议室预定的搜索结果
 */
public class SearchRoomEntity implements Serializable{

    @SerializedName("pages")
    public int pages;
    @SerializedName("total")
    public int total;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        @SerializedName("place_id")
        public int placeId;
        @SerializedName("name")
        public String name;
        @SerializedName("addresses")
        public String addresses;
        @SerializedName("monitor_img")
        public String monitorImg;
        /**
         * seats is a String here, while ReserveEntity.DataBean maps the same key to an int.
         */
        @SerializedName("seats")
        public String seats;
        /**
         * These field names keep the snake_case of their keys, unlike the camelCase fields around
         * them.
         */
        @SerializedName("start_text")
        public String start_text;
        @SerializedName("end_text")
        public String end_text;

        @SerializedName("equip_data")
        public List<EquipDataBean> equipData;
        @SerializedName("monitor_img_ar")
        public List<String> monitorImgArr;

        /**
         * Equipment reads its id from key id rather than the equip_id used in ReserveEntity.
         */
        public static class EquipDataBean implements Serializable{
            /**
             * id : 1
             * equip_name : 投影仪
             */

            @SerializedName("id")
            public int id;
            @SerializedName("equip_name")
            public String equipName;
        }
    }
}
