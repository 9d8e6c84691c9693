/*
 * Lists grade records under "data", each element becoming a Serializable GradeSysEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GradeSysAndPositionResponse extends BaseResponse {
    @SerializedName("data")
    public List<GradeSysEntity> data;

    public static class GradeSysEntity implements Serializable {
        /**
         * Every field here is boxed, so any key missing from a record stays null instead of 0.
         */
        @SerializedName("id")
        public Integer id;
        @SerializedName("gradeId")
        public Integer gradeId;
        @SerializedName("name")
        public String name;
        @SerializedName("remark")
        public String remark;
        @SerializedName("operatorId")
        public Long operatorId;
        /**
         * Creation and update times are Longs, so they arrive as numbers rather than date strings.
         */
        @SerializedName("createTime")
        public Long createTime;
        @SerializedName("updateTime")
        public Long updateTime;
        @SerializedName("delStatus")
        public Integer delStatus;
        @SerializedName("totalStaffCount")
        public Integer totalStaffCount;
    }
}
