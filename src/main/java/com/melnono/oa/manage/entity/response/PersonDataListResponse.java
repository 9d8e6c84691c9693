/*
 * A response whose data array becomes a list of NewBusinessTravelListItem records. Each record
 * holds a name with its pinyin forms, class and budget-unit ids and names, and a sort value.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class PersonDataListResponse extends BaseResponse {
    @SerializedName("data")
    public List<NewBusinessTravelListItem> newBusinessTravelResponse;

    /**
     * The id fields are Long, so missing values stay null. sort is a primitive int and falls back
     * to 0.
     */
    public static class NewBusinessTravelListItem implements Serializable {

        /**
         * id : 7
         * name : 姓名
         * pinYin : 姓名拼音
         * pinYinPrefix : 拼音首字母
         * classNo : classNo生活老司机
         * classId : 1000
         * className : class-name-ok
         * code : 编码
         * csstId : 8
         * secondBudgetUnitId : 8888
         * secondBudgetUnitName : secondBudgetUnitName王者荣耀🈚️
         * sort : 2
         */
        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
        @SerializedName("pinYin")
        public String pinYin;
        @SerializedName("pinYinPrefix")
        public String pinYinPrefix;
        @SerializedName("classNo")
        public String classNo;
        /**
         * Long, while classNo is text; both come from separate keys and are not derived from each
         * other.
         */
        @SerializedName("classId")
        public Long classId;
        @SerializedName("className")
        public String className;
        @SerializedName("code")
        public String code;
        @SerializedName("csstId")
        public Long csstId;
        @SerializedName("secondBudgetUnitId")
        public Long secondBudgetUnitId;
        /**
         * The key secondBudgetUnitName fills the field secondBudgetUnitIdName, so the JSON key,
         * not the field name, is what matters.
         */
        @SerializedName("secondBudgetUnitName")
        public String secondBudgetUnitIdName;
        /**
         * An int, so an absent sort reads as 0 and sorts with any real zero values.
         */
        @SerializedName("sort")
        public int sort;
    }

}
