/*
 * The place nearest to the current location, read from data as an id, name and province. DataBean
 * is Serializable, so it can be passed between screens.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;

/**
 * 离当前定位最近的场地
 */
public class NearbyPlaceResponse extends BaseResponse {

    /**
     * data is null when the response has no "data" object.
     */
    @SerializedName("data")
    public DataBean data;

    public static class DataBean implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("province")
        public String province;
    }
}
