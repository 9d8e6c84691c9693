/*
 * Holds a department's boxed id, name and code, each null when the server omits it.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryDepartmentEntity implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
}
