/*
 * Pairs a boxed Long id with a name; the id stays null when the JSON omits it.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NameEntity implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
}
