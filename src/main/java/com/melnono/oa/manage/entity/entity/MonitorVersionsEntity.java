/*
 * Wraps the single version string read from the "version" JSON key.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class MonitorVersionsEntity{

    @SerializedName("version")
    public String version;

}
