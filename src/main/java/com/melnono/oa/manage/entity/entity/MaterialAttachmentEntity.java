/*
 * Holds a title, images as a list of strings, and files as a list of string lists, one inner list
 * per file.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaterialAttachmentEntity implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("images")
    public List<String> images;

    @SerializedName("files")
    public List<List<String>> files;
}
