/*
 * Holds an application type and its expense type, each as a code and name, with a creation time
 * and a UI selection flag.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryNewOaAppliTypeEntity implements Serializable {

    @SerializedName("newOaAppliType")
    public String newOaAppliType;
    @SerializedName("newOaAppliTypeName")
    public String newOaAppliTypeName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("expenseTypeId")
    public String expenseTypeId;
    @SerializedName("expenseTypeName")
    public String expenseTypeName;
    /**
     * isSelect has no SerializedName, so Gson maps it under its own field name.
     */
    public boolean isSelect;
}
