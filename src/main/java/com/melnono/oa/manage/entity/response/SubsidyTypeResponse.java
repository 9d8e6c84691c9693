/*
 * List of subsidy types, each with an int id and display text in value. The class extends
 * entity.base.BaseResponse.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 补贴类型列表
 */
public class SubsidyTypeResponse extends BaseResponse {

    @SerializedName("data")
    public List<DataBean> data;

    /**
     * 补贴类型：id 与显示的名称 value
     */
    public static class DataBean implements Serializable {
        /**
         * id is a primitive int, so a missing id reads as 0.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("value")
        public String value;
    }
}
