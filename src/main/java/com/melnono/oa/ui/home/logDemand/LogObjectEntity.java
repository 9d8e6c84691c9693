package com.melnono.oa.ui.home.logDemand;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson maps name and icon by explicit key; id and code by field name.
 */
public class LogObjectEntity implements Serializable{
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    public String code;
}
