/*
 * Records a position and salary change for one staff member: basic info, the before and after
 * PositionSalaryInfo snapshots, the effective date and the reason given.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PositionSalaryModEntity implements Serializable {
    private static final long serialVersionUID = -8157515071112405957L;

    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;
    @SerializedName("oldInfo")
    public PositionSalaryInfo oldInfo;
    @SerializedName("newInfo")
    public PositionSalaryInfo newInfo;
    @SerializedName("effectTime")
    public Date effectTime;
    @SerializedName("adjustReason")
    public String adjustReason;

}
