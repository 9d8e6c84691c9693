/*
 * Holds one page of comment entries as Gson maps them from JSON: a page number, a total and a list
 * of ListBean entries. Each entry carries the comment's own text and media keys, its author, the
 * comment it answers, and the question it belongs to, along with counts and int flags. An absent
 * key leaves an int at 0 and a String or List at null.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineCommentListBean implements Serializable {
    @SerializedName("current_page")
    public int currentPage;
    @SerializedName("total")
    public int total;
    /**
     * Stays null when the key is absent. An empty JSON array gives an empty list instead.
     */
    @SerializedName("list")
    public List<ListBean> list;

    /**
     * Static, so Gson can build entries without an enclosing MineCommentListBean.
     */
    public static class ListBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("question_id")
        public int questionId;
        @SerializedName("created_id")
        public int createdId;
        @SerializedName("user_id")
        public int userId;
        /**
         * parent_id, parent_name and parent_is_anonymity describe the comment this one answers.
         * Each is read as a separate field, and nothing here keeps them consistent with one
         * another.
         */
        @SerializedName("parent_id")
        public int parentId;
        @SerializedName("content")
        public String content;
        @SerializedName("is_anonymity")
        public int isAnonymity;
        @SerializedName("parent_name")
        public String parentName;
        @SerializedName("parent_is_anonymity")
        public int parentIsAnonymity;
        /**
         * content and content_text are both kept. Nothing in this class derives one from the
         * other.
         */
        @SerializedName("content_text")
        public String contentText;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("created_at")
        public String createdAt;
        /**
         * The key is spelled delete_at and must match the server's key as it stands. It is a
         * String, while is_del is an int read from a separate key, and the two are not kept in
         * step.
         */
        @SerializedName("delete_at")
        public String deleteAt;
        @SerializedName("is_del")
        public int isDel;
        @SerializedName("allow_del")
        public int allowDel;
        @SerializedName("like_count")
        public int likeCount;
        @SerializedName("reply_count")
        public int replyCount;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("department_name")
        public String departmentName;
        @SerializedName("text_img")
        public String textImg;
        @SerializedName("video_id")
        public String videoId;
        @SerializedName("video_cover")
        public String videoCover;
        @SerializedName("comment_picture")
        public String commentPicture;
        @SerializedName("comment_face")
        public String commentFace;
        @SerializedName("comment_rule")
        public String commentRule;
        @SerializedName("comment_like")
        public int commentLike;
        /**
         * Unlike the single-string image and cover keys around it, this key is read as a list of
         * strings.
         */
        @SerializedName("content_img")
        public List<String> contentImg;
        @SerializedName("que_type")
        public int queType;
        @SerializedName("solve_status")
        public int solveStatus;
        @SerializedName("question_title")
        public String questionTitle;
    }
}
