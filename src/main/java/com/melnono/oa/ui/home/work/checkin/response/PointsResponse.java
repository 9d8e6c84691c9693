/*
 * Response that lists check-in points. Each PointsResponseItem gives a location by name, address
 * and coordinates, along with the mac fields, node, province and the people in
 * clockInPointPeopleList.
 */
package com.melnono.oa.ui.home.work.checkin.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class PointsResponse extends BaseResponse {

    @SerializedName("data")
    public List<PointsResponseItem> data;

    /**
     * Every field here is a String, including latitude, longitude and distance, so callers must
     * parse them before doing any arithmetic.
     */
    public static class PointsResponseItem {

        @SerializedName("id")
        public String id;

        @SerializedName("pointsName")
        public String pointsName;

        @SerializedName("address")
        public String address;

        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;

        @SerializedName("macId")
        public String macId;

        @SerializedName("macName")
        public String macName;

        @SerializedName("macAddress")
        public String macAddress;

        @SerializedName("nodeId")
        public String nodeId;

        @SerializedName("nodeName")
        public String nodeName;

        @SerializedName("fullNodeIds")
        public String fullNodeIds;

        @SerializedName("provinceId")
        public String provinceId;

        @SerializedName("provinceName")
        public String provinceName;

        @SerializedName("isDel")
        public String isDel;

        @SerializedName("distance")
        public String distance;

        @SerializedName("clockInPointPeopleList")
        public List<ClockInPointPeople> clockInPointPeopleList;


        /**
         * Unlike the enclosing item, this class is Serializable, so a single entry can be put into
         * an Intent on its own.
         */
        public static class ClockInPointPeople implements Serializable{

            @SerializedName("staffName")
            public String staffName;

            @SerializedName("headUrl")
            public String headUrl;

            /**
             * staffId is a String here, unlike the Long staff ids in the other check-in types.
             */
            @SerializedName("staffId")
            public String staffId;
        }


    }
}
