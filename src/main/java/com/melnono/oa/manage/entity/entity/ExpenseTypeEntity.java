/*
 * Gson-mapped expense type. id is an Integer, so it stays null when the JSON omits it instead of
 * defaulting to 0.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 费用类型
 */
public class ExpenseTypeEntity implements Serializable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
}
