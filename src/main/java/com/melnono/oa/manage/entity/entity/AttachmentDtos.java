/*
 * Gson-mapped attachment record in which type decides whether url is shown as a picture or as a
 * named file; being Serializable, it can be put in an Intent or a Bundle.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 附件：type 为 "picture" 时 url 是图片地址，其余为文件类型（pdf、word、xls 等），name 为文件名
 */
public class AttachmentDtos implements Serializable {

    @SerializedName("type")
    public String type;
    @SerializedName("url")
    public String url;
    @SerializedName("name")
    public String name;
}
