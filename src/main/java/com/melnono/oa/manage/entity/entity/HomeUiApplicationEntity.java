/*
 * One application tile on the home UI; every field except groupId carries a JSON key.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 主页ui实体类
 */
public class HomeUiApplicationEntity implements Serializable {


    public Integer groupId;

    @SerializedName("id")
    public Integer id;

    /**
     * The JSON key appId fills the field named type. It is a primitive int, so an absent appId
     * reads as 0.
     */
    @SerializedName("appId")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("icon")
    public String icon;

    @SerializedName("url")
    public String url;

    @SerializedName("isRecommended")
    public int isRecommended;//1是推荐 0不是推荐应用

    @SerializedName("isSeclected")
    public Integer isSeclected;

    @SerializedName("numId")
    public Integer numId;
}
