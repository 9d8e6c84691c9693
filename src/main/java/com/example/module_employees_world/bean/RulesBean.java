/*
 * Holds one rule entry that Gson decodes from the keys named in each @SerializedName, and is
 * Serializable so it can go through Java serialization; it has no logic.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RulesBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("dept_id")
    public String deptId;
    @SerializedName("dept_name")
    public String deptName;
    @SerializedName("title")
    public String title;
    /**
     * read_count and comment_count are Strings while like_count is an int, so arithmetic on the
     * first two needs parsing first.
     */
    @SerializedName("read_count")
    public String readCount;
    @SerializedName("author")
    public String author;
    @SerializedName("comment_count")
    public String commentCount;
    @SerializedName("content")
    public String content;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("is_super_dept")
    public int isSuperDept;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("is_like")
    public String is_like;
    @SerializedName("scope")
    public String scope;
    @SerializedName("like_names")
    public List<String> likeNames;
}
