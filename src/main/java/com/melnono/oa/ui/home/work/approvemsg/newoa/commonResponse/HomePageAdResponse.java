/*
 * Gson target for a list of advertisements: data wraps an object whose advertisingList array
 * becomes DataObject items with id, type, url, jumpUrl and movieType.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class HomePageAdResponse extends BaseResponse {
    @SerializedName("data")
    public DataObject1 data;

    public static class DataObject1 implements Serializable {
        /**
         * The JSON key advertisingList fills the Java field dataObjects; the list is null when
         * that key is absent.
         */
        @SerializedName("advertisingList")
        public List<DataObject> dataObjects;
    }

    public static class DataObject implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("type")
        public Integer type;
        @SerializedName("url")
        public String url;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("movieType")
        public Integer movieType;
    }

}
