/*
 * Gson model of the place detail reply, nested three levels: data holds one place with its camera
 * and place counts, rent period, contact details, follow flag and distance, and place_types groups
 * its places by type name, each place carrying its own camera counts, seats, floors, class number
 * and image. Each field binds to the JSON key in its SerializedName, so renaming a Java field
 * keeps the wire format. Keys missing from the reply leave numbers at 0 and strings and lists
 * null, so readers must null-check the lists before iterating.
 */
package com.melnono.oa.ui.home.work.monitor.detail.placedetail;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class PlaceDetailResponse extends BaseResponse {

    @SerializedName("data")
    public PlaceDetail data;
    @SerializedName("extra")
    public String extra;
    public static class PlaceDetail {
        @SerializedName("area")
        public String area;
        @SerializedName("camera_offline_count")
        public int cameraOfflineCount;
        @SerializedName("camera_online_count")
        public int cameraOnlineCount;
        @SerializedName("place_count")
        public int placeCount;
        /**
         * Rent times and distance stay as strings; no parsing or conversion happens here.
         */
        @SerializedName("rent_end_time")
        public String rentEndTime;
        @SerializedName("rent_start_time")
        public String rentStartTime;
        @SerializedName("contacts")
        public String contacts;
        @SerializedName("address_phone")
        public String addressPhone;
        @SerializedName("address_info")
        public String addressInfo;
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("is_follow")
        public int isFollow;

        @SerializedName("distance")
        public String distance;

        @SerializedName("place_types")
        public List<PlaceTypesBean> placeTypes;

        public static class PlaceTypesBean {

            @SerializedName("place_type")
            public String placeType;
            @SerializedName("places")
            public List<PlacesBean> places;

            public static class PlacesBean {

                @SerializedName("camera_offline_count")
                public int cameraOfflineCount;
                @SerializedName("camera_count")
                public int cameraCount;
                @SerializedName("place_type_name")
                public String placeTypeName;
                @SerializedName("seats")
                public int seats;
                @SerializedName("class_no")
                public String classNo;
                @SerializedName("floors")
                public String floors;
                @SerializedName("camera_online_count")
                public int cameraOnlineCount;
                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;
                /**
                 * The Java name img reads the JSON key simg, so a search for simg among Java field
                 * names will not find this field.
                 */
                @SerializedName("simg")
                public String img;
            }
        }
    }
}
