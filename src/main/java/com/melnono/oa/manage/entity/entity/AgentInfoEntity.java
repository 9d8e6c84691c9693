/*
 * Carries a person's numeric id, name and staff number, which Gson fills from JSON keys of the
 * same names.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgentInfoEntity implements Serializable{

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("staffNo")
    public String staffNo;
}
