/*
 * Describes one push message: id, title, short text and full content, push time as a Long, an
 * integer read flag, and type and status as ConstantEntity values.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushListEntity implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
    @SerializedName("content")
    public String content;
    @SerializedName("pushTime")
    public Long pushTime;
    @SerializedName("isReaded")
    public Integer isReaded;
    @SerializedName("type")
    public ConstantEntity type;
    @SerializedName("status")
    public ConstantEntity status;
}
