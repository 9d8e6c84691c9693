/*
 * Gson fills a single int id, an int array of ids, and both a short and a full name.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

/**
 * OS绑定的信息
 */

public class OSNode {
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("id")
    public int id;
    @SerializedName("ids")
    public int[] ids;
    @SerializedName("name")
    public String name;
}
