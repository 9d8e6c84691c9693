/*
 * Gson target for one reply under a comment. PostDetailAdapter turns it into a text row with like
 * and delete labels. When replyName is empty, the row leaves out the 回复 part.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条回复（子评论）。
 */
public class ParentBean implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("parent_id")
    public int parentId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("reply_name")
    public String replyName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("content")
    public String content;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("comment_like")
    public int comment_like;
    /**
     * The initialiser means a response without like_names leaves an empty list instead of null.
     */
    @SerializedName("like_names")
    public List<String> like_names = new ArrayList<>();
    /**
     * 1 adds a delete label to the reply row.
     */
    @SerializedName("allow_del")
    public int allowDel;
    @SerializedName("is_anonymity")
    public int isAnonymity;
}
