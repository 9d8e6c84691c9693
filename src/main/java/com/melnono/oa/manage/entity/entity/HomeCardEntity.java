/*
 * One home-page card: cover, image, orientation flag, name, text, type and link URL. skipType
 * starts at -1, outside the two values its comment lists, and keeps that value unless it is set
 * later or filled from a JSON key of the same name.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeCardEntity implements Serializable {

    @SerializedName("cover")
    public String cover;
    @SerializedName("image")
    public String image;
    @SerializedName("isVertical")
    public int isVertical;
    @SerializedName("name")
    public String name;
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public String type;
    @SerializedName("url")
    public String url;

    //0-h5，本地  1-网易云
    public int skipType = -1;
}
