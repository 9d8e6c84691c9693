/*
 * Map points under one address, each with coordinates and counts. The class extends
 * entity.base.BaseResponse and declares data as a list.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

/**
 * 地图上某一地址下的点：名称、坐标、场所数与摄像头数
 */
public class MapAddressResponse extends BaseResponse {

    /**
     * Declared as a list, so Gson reads the "data" array straight into DataEntity items.
     */
    @SerializedName("data")
    public List<DataEntity> data;

    public static class DataEntity {
        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        /**
         * Both coordinates are primitive doubles, so a missing key reads as 0.0, which is a real
         * point on the map rather than null.
         */
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
        /**
         * These counts are ints and default to 0 when the key is absent.
         */
        @SerializedName("place_count")
        public int placeCount;
        @SerializedName("camera_count")
        public int cameraCount;
        @SerializedName("offline_count")
        public int offlineCount;
    }
}
