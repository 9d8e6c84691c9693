/*
 * Lists map points under "data", each DataEntity carrying coordinates, address, camera and offline
 * counts, a category name, a type, an id path and a parent id.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class MapBranchResponse extends BaseResponse {

    @SerializedName("data")
    public List<DataEntity> data;
    @SerializedName("extra")
    public String extra;

    public static class DataEntity {

        @SerializedName("id")
        public int id;
        /**
         * Coordinates are primitive doubles, so a point missing them lands at 0.0, 0.0.
         */
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("address_count")
        public int addressCount;
        @SerializedName("camera_count")
        public int cameraCount;
        @SerializedName("offline_count")
        public int offlineCount;
        @SerializedName("cat_name")
        public String catName;
        @SerializedName("type")
        public int type;
        @SerializedName("id_path")
        public String idPath;
        @SerializedName("parent_id")
        public int parentId;
    }
}
