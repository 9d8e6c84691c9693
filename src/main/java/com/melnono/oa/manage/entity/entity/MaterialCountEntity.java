package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialCountEntity implements Serializable {
    @SerializedName("todoCount")
    public Integer todoCount;
    /**
     * Key strings must match the server exactly, including submitedCount.
     */
    @SerializedName("submitedCount")
    public Integer submitedCount;
}
