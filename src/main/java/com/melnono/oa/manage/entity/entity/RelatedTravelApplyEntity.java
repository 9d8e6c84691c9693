/*
 * Holds one related travel application as Gson reads it from JSON; its boxed fields stay null when
 * their keys are absent.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedTravelApplyEntity implements Serializable {

    @SerializedName("beginTime")
    public Long beginTime;
    @SerializedName("beginType")
    public Integer beginType;
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("endType")
    public Integer endType;
    @SerializedName("id")
    public Long id;
    @SerializedName("processInstanceId")
    public String processInstanceId;
    @SerializedName("reason")
    public String reason;
    @SerializedName("title")
    public String title;
    /**
     * The approveType key fills the constantIdEntity field.
     */
    @SerializedName("approveType")
    public ConstantIdEntity  constantIdEntity ;

    /**
     * Has no annotation, so Gson maps it under the key its naming policy derives from the field
     * name.
     */
    public Integer billTypeOAOrDelay;
}
