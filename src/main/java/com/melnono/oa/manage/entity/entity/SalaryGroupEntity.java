/*
 * Gson-mapped salary group: a boxed Long id, null when absent, and a name.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class SalaryGroupEntity {
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
}
