/*
 * Captures one snapshot of a person's assignment: work place, business unit, OS node, position,
 * grade, position type, salary group and a list of leaders, each nested type read by Gson.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonInfo implements Serializable {
    /**
     * Pinned so serialized instances stay readable while it is unchanged.
     */
    private static final long serialVersionUID = 6568308744265317976L;

    @SerializedName("workPlace")
    public String workPlace;
    @SerializedName("businessUnit")
    public ConstantIdEntity businessUnit;
    @SerializedName("node")
    public OSNode node;
    @SerializedName("position")
    public ConstantIdEntity position;
    @SerializedName("grade")
    public GradeEntity grade;
    @SerializedName("positionTypeEnum")
    public ConstantEntity positionTypeEnum;
    @SerializedName("salaryGroup")
    public ConstantIdEntity salaryGroup;
    @SerializedName("leaders")
    public List<ConstantIdEntity> leaders;
}
