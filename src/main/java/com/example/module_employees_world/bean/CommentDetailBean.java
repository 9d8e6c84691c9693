/*
 * Gson fills this from the comment detail response: the comment itself and the title of the post
 * it belongs to.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评论详情：评论本身（回复另行分页获取）。
 */
public class CommentDetailBean implements Serializable {
    @SerializedName("comment")
    public CommentListBean.ListBean comment;
    @SerializedName("question_title")
    public String questionTitle;
}
