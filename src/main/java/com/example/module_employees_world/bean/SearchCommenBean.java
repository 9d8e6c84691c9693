/*
 * Holds one comment from a search result, which Gson decodes field by field from the annotated
 * JSON keys; the class is Serializable for Java serialization. A single object carries both the
 * comment's own fields and the title, text and images of its question.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchCommenBean implements Serializable{

    @SerializedName("id")
    public int id;
    @SerializedName("question_id")
    public int questionId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("department_name")
    public String departmentName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("parent_id")
    public int parentId;
    @SerializedName("created_at")
    public String createdAt;
    /**
     * delete_at, parent_name, comment_face and parent_is_anonymity are typed as Object. Gson
     * therefore keeps a JSON number as a Double, an object as a map and a string as a String, and
     * callers must test the type before use.
     */
    @SerializedName("delete_at")
    public Object deleteAt;
    @SerializedName("is_anonymity")
    public int isAnonymity;
    @SerializedName("content")
    public String content;
    @SerializedName("type")
    public int type;
    @SerializedName("solve_status")
    public int solveStatus;
    @SerializedName("comment_picture")
    public String commentPicture;
    @SerializedName("comment_rule")
    public String commentRule;
    @SerializedName("allow_del")
    public int allowDel;
    @SerializedName("created_id")
    public int createdId;
    @SerializedName("parent_name")
    public Object parentName;
    @SerializedName("is_del")
    public int isDel;
    @SerializedName("comment_face")
    public Object commentFace;
    @SerializedName("parent_is_anonymity")
    public Object parentIsAnonymity;
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("text_img")
    public String textImg;
    @SerializedName("video_cover")
    public String videoCover;
    /**
     * comment_like and like_count come from separate keys into separate ints; neither value is
     * derived from the other here.
     */
    @SerializedName("comment_like")
    public int commentLike;
    @SerializedName("reply_count")
    public int replyCount;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("question_title")
    public String questionTitle;

    @SerializedName("nodeId_name")
    public String nodeIdName;
    @SerializedName("nodeId_avatar")
    public String nodeIdAvatar;

    @SerializedName("is_dep_post")
    public int isDepPost;
    @SerializedName("content_text")
    public String contentText;
    @SerializedName("content_img")
    public List<String> contentImg;
}
