/*
 * Identifies a person by a primitive long id, name and avatar string; a missing id reads as 0.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperatePersonalEntity implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
}
