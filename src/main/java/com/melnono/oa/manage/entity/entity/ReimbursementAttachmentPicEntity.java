/*
 * Holds an attachment image's name and its address, which Gson reads from the url key into
 * urlPath.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReimbursementAttachmentPicEntity implements Serializable{
    @SerializedName("name")
    public String name;
    //图片网络地址
    @SerializedName("url")
    public String urlPath;
}
