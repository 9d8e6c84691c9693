/*
 * Holds an id, name and staff number; the boxed id stays null when absent.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 代办事项实体
 */
public class ProxyEntity {

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("staffNo")
    public String staffNo;

}
