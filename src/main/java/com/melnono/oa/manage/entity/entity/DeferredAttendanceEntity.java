/*
 * Models an overtime application for the detail view: applicant info and id, an overtime type, a
 * sign time, a reason, an approver list, proof material held in one String, and day and vacation
 * type codes. deferredAttendanceType, dateType and vacationType are boxed and stay null when
 * absent, while staffId reads as 0.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

//加班申请实体(在查看详情使用)
public class DeferredAttendanceEntity implements Serializable {

    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;

    //申请人id
    @SerializedName("staffId")
    public long staffId;

    //常量（0-工作日加班，1-假期加班，下拉框）
    @SerializedName("deferredAttendanceType")
    public Integer deferredAttendanceType;

    //*时间数据
    @SerializedName("signTime")
    public Date signTime;

    //*加班原因
    @SerializedName("reason")
    public String reason;

    //（假期时带）给哪些人审批
    @SerializedName("staffList")
    public List<StaffSimpleInfo> staffList;

    //相关证明材料
    @SerializedName("urls")
    public String urls;

    //加班时间（连续性加班天数）
    @SerializedName("dateType")
    public Integer dateType;

    //加班时间（连续性加班天数）-对应假期加班时间类型
    @SerializedName("vacationType")
    public Integer vacationType;

    //接受审批的人员信息
    public static class StaffSimpleInfo implements Serializable {
        /**
         * An approver's id as a primitive long, so it reads as 0 when missing; name stays null.
         */
        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;

    }
}
