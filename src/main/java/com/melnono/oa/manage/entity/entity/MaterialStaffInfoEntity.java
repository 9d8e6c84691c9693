/*
 * Holds one staff member's names, contact fields, staff number and id, with genderEnum kept as a
 * plain String.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialStaffInfoEntity implements Serializable {
    @SerializedName("chineseName")
    public String chineseName;
    /**
     * The payload key is spelled moblie while the field is mobile; only the annotation string
     * decides which key is read.
     */
    @SerializedName("moblie")
    public String mobile;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("workEmail")
    public String workEmail;
    @SerializedName("staffNo")
    public String staffNo;
    @SerializedName("pinyinName")
    public String pinyinName;
    @SerializedName("staffId")
    public Long staffId;
    @SerializedName("genderEnum")
    public String genderEnum;

}
