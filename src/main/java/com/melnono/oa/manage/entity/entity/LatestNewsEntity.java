/*
 * Holds one news entry: id, title, text, content, push time and a type parsed as ConstantEntity.
 * isReaded and status are Strings, so their values stay text.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatestNewsEntity implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("id")
    public Long id;
    @SerializedName("isReaded")
    public String isReaded;
    @SerializedName("pushTime")
    public Long pushTime;
    @SerializedName("status")
    public String status;
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public ConstantEntity type;
}
