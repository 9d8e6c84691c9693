/*
 * Gson-mapped payload of PaiKeDetailsResponse for one queried day: morning and afternoon
 * application slots, a list of scheduled lessons under paike, and a preAttend block with its own
 * morning and afternoon slots. Its InfoEntity has the same fields and JSON names as
 * ApplyTypeEntity.InfoEntity but is a separate type, so values do not convert between the two.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaikeInfoDetailsEntity implements Serializable{

    @SerializedName("morning")
    public InfoEntity morning;
    @SerializedName("afternoon")
    public InfoEntity afternoon;
    @SerializedName("paike")
    public List<PaikeInfo> paike;
    @SerializedName("preAttend")
    public PreAttend preAttend;


    public static class InfoEntity implements Serializable {
        /**
         * id : 申请ID
         * applyType : 申请类型
         * remark : 备注
         * status : 是否已申请
         * needApprove : 是否需审批
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("applyType")
        public String applyType;
        @SerializedName("remark")
        public String remark;
        @SerializedName("status")
        public Integer status;
        @SerializedName("needApprove")
        public Integer needApprove;
    }


    /**
     * Pre-attendance pair reusing this class's InfoEntity for each half day.
     */
    public class PreAttend implements Serializable{

        @SerializedName("morning")
        public InfoEntity morning;
        @SerializedName("afternoon")
        public InfoEntity afternoon;

    }


     /**
      * One scheduled lesson; endTime, startTime and duration are primitives, so a missing JSON key
      * leaves them at 0 rather than null, while the boxed stuCount stays null.
      */
     public static class PaikeInfo implements Serializable{
        @SerializedName("endTime")
        public long endTime;
        @SerializedName("duration")
        public int duration;
        @SerializedName("subjectName")
        public String subjectName;
         @SerializedName("startTime")
         public long startTime;
        @SerializedName("className")
        public String className;
        @SerializedName("classNo")
        public String classNo;
        @SerializedName("place")
        public String place;
        @SerializedName("stuCount")
        public Integer stuCount;


    }

}
