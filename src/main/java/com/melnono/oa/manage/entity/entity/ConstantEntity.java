/*
 * Pairs a numeric value with its display text; value is boxed and stays null when the key is
 * absent.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConstantEntity implements Serializable {

    @SerializedName("value")
    public Integer value;
    // 用作显示信息
    @SerializedName("desc")
    public String desc;
}
