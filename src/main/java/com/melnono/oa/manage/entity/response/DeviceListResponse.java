/*
 * Maps a paged device list: "data" is an object carrying total and pages counters plus its own
 * inner "data" array of DataEntity rows, so the key data appears at two nesting levels.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class DeviceListResponse extends BaseResponse {

    @SerializedName("data")
    public DataEntityX data;
    @SerializedName("extra")
    public String extra;

    public static class DataEntityX {

        @SerializedName("total")
        public int total;
        @SerializedName("pages")
        public int pages;
        /**
         * This inner "data" key is matched only within DataEntityX, so it never collides with the
         * outer "data" on the response itself.
         */
        @SerializedName("data")
        public List<DataEntity> data;

        public static class DataEntity {

            /**
             * The id is a String here, whereas DeviceInfoResponse reads the same key into an int.
             */
            @SerializedName("id")
            public String id;
            @SerializedName("sn")
            public String sn;
            @SerializedName("name")
            public String name;
            @SerializedName("safety_code")
            public String safetyCode;
            @SerializedName("id_path")
            public String idPath;
            @SerializedName("cat_name")
            public String catName;
            @SerializedName("device_status")
            public String deviceStatus;
            @SerializedName("brand_name")
            public String brand_name;
            @SerializedName("brand_alias")
            public String brand_alias;
        }
    }
}
