/*
 * An id-name pair; id is a primitive long, so a missing id reads as 0.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConstantIdEntity implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
}
