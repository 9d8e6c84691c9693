/*
 * Parses a reply that lists subjects. Each element of the "data" array becomes one
 * NewBusinessTravelListItem with ids, names, codes and pinyin fields. The resulting list is stored
 * in newBusinessTravelResponse, whose name differs from the JSON key.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * description : 获取科目
 */

public class NewBusinessTravelListResponse extends BaseResponse {
    @SerializedName("data")
    public List<NewBusinessTravelListItem> newBusinessTravelResponse;

    /**
     * Ids are boxed Longs and stay null when missing. sort is a primitive int defaulting to 0, so
     * under an ascending sort, items without a sort key come first. The key "secondBudgetUnitName"
     * maps to the field secondBudgetUnitIdName, so only the annotation value must match the
     * server.
     */
    public static class NewBusinessTravelListItem implements Serializable {
        /**
         * 业务经费层级1
         */
        @SerializedName("classId")
        public Long classId;

        /**
         * 业务经费层级1
         */
        @SerializedName("className")
        public String className;

        @SerializedName("classNo")
        public String classNo;

        /**
         * 固定经费编码
         */
        @SerializedName("code")

        public String code;

        /**
         * 业务经费层级3
         */
        @SerializedName("csstId")
        public Long csstId;

        /**
         * 固定经费id
         */
        @SerializedName("id")
        public Long id;

        /**
         * 固定经费名称
         */
        @SerializedName("name")
        public String name;

        /**
         * 拼音汉字
         */
        @SerializedName("pinYin")
        public String pinYin;

        /**
         * 拼音前缀
         */
        @SerializedName("pinYinPrefix")
        public String pinYinPrefix;


        /**
         * 业务经费层级2
         */
        @SerializedName("secondBudgetUnitId")
        public Long secondBudgetUnitId;

        /**
         * 业务经费层级2
         */
        @SerializedName("secondBudgetUnitName")
        public String secondBudgetUnitIdName;

        /**
         * 排序
         */
        @SerializedName("sort")
        public int sort;

    }
}
