/*
 * Describes a personnel adjustment: the staff member's basic info, old and new assignment details
 * as PersonInfo, a tax-company-changed flag, the effective time and a reason.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PersonAdjustEntity implements Serializable {
    /**
     * Pinned so Java deserialization accepts saved instances while the value is unchanged.
     */
    private static final long serialVersionUID = -4680879599930396837L;

    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;
    @SerializedName("isTaxCompanyChanged")
    public Boolean isTaxCompanyChanged;
    @SerializedName("oldInfo")
    public PersonInfo oldInfo;
    @SerializedName("newInfo")
    public PersonInfo newInfo;
    @SerializedName("effectTime")
    public Date effectTime;
    @SerializedName("adjustReason")
    public String adjustReason;
}
