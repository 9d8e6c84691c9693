/*
 * Parses a reply whose "data" array lists entries by numeric id, display name and device_unique,
 * with snake_case field names matching the JSON keys.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ApproveShuangShiSheBeiResponse extends BaseResponse {

    @SerializedName("data")
    public List<ShuangShiEntity> data;

    public static class ShuangShiEntity implements Serializable {

        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
        @SerializedName("device_unique")
        public String device_unique;


    }
}
