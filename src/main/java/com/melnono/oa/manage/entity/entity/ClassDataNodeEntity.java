/*
 * An id-name pair used for the subject, stage and node of a class record; id is a boxed Long.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassDataNodeEntity implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
}
