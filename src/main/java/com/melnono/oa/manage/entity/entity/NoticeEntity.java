/*
 * Holds one notice as read by Gson: the poster's name and avatar, title, content, creation time,
 * hot flag and a question type.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeEntity implements Serializable{

    @SerializedName("id")
    public String id;
    @SerializedName("user_name")
    public String user_name;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("is_hot")
    public String is_hot;
    @SerializedName("queType")
    public int queType;
    /**
     * The field named type is filled from the groupId JSON key, not from a key called type.
     */
    @SerializedName("groupId")
    public String type;
}
