package com.melnono.oa.ui.home.logDemand;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * canDelete starts true unless the JSON carries a value. id is a boxed Long, so it is null when
 * absent.
 */
public class LogPersonEntity implements Serializable {

    public boolean canDelete = true;

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;

    public String code;
}
