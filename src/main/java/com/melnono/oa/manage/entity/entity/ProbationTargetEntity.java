/*
 * Pairs a staff member's basic info with the probation target text for them, both read by Gson.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProbationTargetEntity implements Serializable {
    private static final long serialVersionUID = -8782735798631950260L;

    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;
    @SerializedName("probationTarget")
    public String probationTarget;
}
