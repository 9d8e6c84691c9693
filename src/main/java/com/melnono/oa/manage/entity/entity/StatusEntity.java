/*
 * Serializable status pair: a primitive long code, 0 when absent, and its description.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusEntity implements Serializable {
    @SerializedName("value")
    public long value;

    @SerializedName("desc")
    public String desc;//状态描述
}
