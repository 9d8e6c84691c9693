/*
 * Gson target for one page of comments. Each comment carries its author, content, integer flags
 * and a few leading replies, and PostDetailAdapter reads ListBean directly. The flags use 1 for
 * yes, as the adapter compares them.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一页评论。
 */
public class CommentListBean implements Serializable {
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<ListBean> list;

    /**
     * 一条评论及其前几条回复（parent），count 为回复总数。
     */
    public static class ListBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("question_id")
        public int questionId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("department_name")
        public String departmentName;
        @SerializedName("content")
        public String content;
        @SerializedName("comment_picture")
        public String commentPicture;
        @SerializedName("comment_face")
        public String commentFace;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("like_count")
        public int likeCount;
        /**
         * 1 when the current user has liked this comment; the adapter picks the like icon from it.
         */
        @SerializedName("comment_like")
        public int comment_like;
        /**
         * The initialiser means a response without like_names leaves an empty list instead of
         * null.
         */
        @SerializedName("like_names")
        public List<String> like_names = new ArrayList<>();
        @SerializedName("is_anonymity")
        public int isAnonymity;
        /**
         * 1 shows the delete action on the comment row.
         */
        @SerializedName("allow_del")
        public int allowDel;
        @SerializedName("allow_accept")
        public int allowAccept;
        /**
         * 0 means not solved yet. The accept button needs this together with allowAccept 1.
         */
        @SerializedName("solve_status")
        public int solveStatus;
        /**
         * Total number of replies. It is compared with parent's size to decide whether the
         * more-replies link shows.
         */
        @SerializedName("count")
        public int count;
        @SerializedName("parent")
        public List<ParentBean> parent;
    }
}
