/*
 * One app entry in the home bottom bar: appId, title, icon and target URL. appId is a primitive
 * long, so it defaults to 0 when absent.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeBottmTabCellEntity implements Serializable {


    @SerializedName("appId")
    public long appId;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("url")
    public String url;

}
