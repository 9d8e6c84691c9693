/*
 * Gson model of the address-detail reply, with JSON keys mapped to fields through SerializedName.
 * The payload sits in data, and the nested types describe images and per-user permission flags.
 * Keys that are absent leave reference fields null, int fields 0 and boolean fields false. Every
 * nested type also implements Serializable, which Java serialization of the whole object requires.
 */
package com.melnono.oa.ui.home.work.monitor.detail.addressdetail;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AddressDetailResponse extends BaseResponse implements Serializable {

    /**
     * This is null when the reply has no data key, so callers must check it before reading any
     * field.
     */
    @SerializedName("data")
    public AddressDetail data;

    @SerializedName("extra")
    public String extra;

    /**
     * The data part is printed with AddressDetail's inherited Object.toString, which shows its
     * type and hash rather than its fields.
     */
    @Override
    public String toString() {
        return "AddressDetailResponse{" +
                "data=" + data +
                ", extra=" + extra +
                '}';
    }

    /**
     * The address and monitor details for one entry. Numeric counts and ids arrive as ints, while
     * distance, area, floors and seats arrive as strings exactly as sent.
     */
    public static class AddressDetail implements Serializable {

        @SerializedName("monitor_img")
        public String monitorImg;

        @SerializedName("address_id")
        public int addressId;

        @SerializedName("address_name")
        public String addressName;

        @SerializedName("address_info")
        public String addressInfo;

        @SerializedName("address_phone")
        public String addressPhone;

        /**
         * This is null when imgs is absent and may be empty. Each entry holds only an image URL.
         */
        @SerializedName("imgs")
        public List<ImgsBean> imgs;

        @SerializedName("class_type")
        public String classType;

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("contacts")
        public String contacts;

        @SerializedName("place_type")
        public String placeType;

        @SerializedName("ys7")
        public int ys7;

        @SerializedName("place_type_value")
        public String placeTypeValue;

        @SerializedName("class_no")
        public String classNo;

        @SerializedName("is_follow")
        public int isFollow;

        @SerializedName("class_type_value")
        public String classTypeValue;

        @SerializedName("cat_name")
        public String catName;

        /**
         * The distance is kept as the server's text, with no numeric parsing, so any unit or
         * format comes from the server.
         */
        @SerializedName("distance")
        public String distance;

        @SerializedName("inf_cat_id")
        public int infCatId;

        @SerializedName("lechange")
        public int lechange;

        /**
         * The offline count and the online count below are separate ints, and each reads 0 when
         * its key is missing.
         */
        @SerializedName("camera_offline_count")
        public int cameraOfflineCount;

        @SerializedName("camera_online_count")
        public int cameraOnlineCount;

        @SerializedName("area")
        public String area;

        @SerializedName("floors")
        public String floors;

        @SerializedName("seats")
        public String seats;

        /**
         * This is null when the key is missing, in which case no flag can be read.
         */
        @SerializedName("permissions")
        public PermissionsBean permissions;

        public static class ImgsBean implements Serializable {

            @SerializedName("img_url")
            public String imgUrl;
        }

        /**
         * A missing key reads as false, the same as a denied permission.
         */
        public static class PermissionsBean implements Serializable {
            /**
             * look_camera : true
             * set_place_img : true
             * screenshot : true
             * talkback : true
             * video : true
             * device_management : true
             * device_add : true
             * device_update_name : true
             * device_del : true
             * history_videos : true
             */

            @SerializedName("look_camera")
            public boolean lookCamera;

            @SerializedName("set_place_img")
            public boolean setPlaceImg;

            @SerializedName("screenshot")
            public boolean screenshot;

            @SerializedName("talkback")
            public boolean talkback;

            @SerializedName("video")
            public boolean video;

            @SerializedName("device_management")
            public boolean deviceManagement;

            @SerializedName("device_add")
            public boolean deviceAdd;

            @SerializedName("device_update_name")
            public boolean deviceUpdateName;

            @SerializedName("device_del")
            public boolean deviceDel;

            @SerializedName("history_videos")
            public boolean historyVideos;

            /**
             * Lists every flag in field order, for logging.
             */
            @Override
            public String toString() {
                return "PermissionsBean{" +
                        "lookCamera=" + lookCamera +
                        ", setPlaceImg=" + setPlaceImg +
                        ", screenshot=" + screenshot +
                        ", talkback=" + talkback +
                        ", video=" + video +
                        ", deviceManagement=" + deviceManagement +
                        ", deviceAdd=" + deviceAdd +
                        ", deviceUpdateName=" + deviceUpdateName +
                        ", deviceDel=" + deviceDel +
                        ", historyVideos=" + historyVideos +
                        '}';
            }
        }
    }
}
