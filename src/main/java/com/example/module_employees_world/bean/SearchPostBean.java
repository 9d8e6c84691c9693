/*
 * Holds one post from a search result. Gson decodes it from the annotated keys into plain public
 * fields, and it is Serializable for Java serialization, with no behavior of its own.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchPostBean implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("created_id")
    public int createdId;
    @SerializedName("read_count")
    public int readCount;
    @SerializedName("comment_count")
    public int commentCount;
    /**
     * content_img arrives as a list of strings, while text_img further down is a single String, so
     * the two are read differently.
     */
    @SerializedName("content_img")
    public List<String> contentImg;
    @SerializedName("content_text")
    public String contentText;
    @SerializedName("group_name")
    public String groupName;
    @SerializedName("solve_status")
    public int solveStatus;
    @SerializedName("content")
    public String content;
    @SerializedName("is_top")
    public int isTop;
    @SerializedName("top_at")
    public int topAt;
    @SerializedName("is_essence")
    public int isEssence;
    @SerializedName("is_recommend")
    public int isRecommend;
    @SerializedName("is_anonymity")
    public int isAnonymity;
    @SerializedName("que_type")
    public int queType;
    @SerializedName("is_dep_post")
    public int isDepPost;
    @SerializedName("department_name")
    public String departmentName;
    @SerializedName("allow_del")
    public int allowDel;
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("video_cover")
    public String videoCover;
    /**
     * PostDetailBean binds link_url and h5_detail to snake_case fields; here the same JSON keys
     * are bound to camelCase Java names.
     */
    @SerializedName("link_url")
    public String linkUrl;
    @SerializedName("nodeId_name")
    public String nodeIdName;
    @SerializedName("nodeId_avatar")
    public String nodeIdAvatar;
    @SerializedName("oneNodeId")
    public int oneNodeId;
    @SerializedName("oneNodeName")
    public String oneNodeName;
    @SerializedName("twoNodeId")
    public int twoNodeId;
    @SerializedName("twoNodeName")
    public String twoNodeName;
    @SerializedName("threeNodeId")
    public int threeNodeId;
    @SerializedName("threeNodeName")
    public String threeNodeName;
    @SerializedName("like_count")
    public int likeCount;
    /**
     * is_like is a String here, while the other is_ fields in this class are ints. Gson turns a
     * JSON number under this key into text, so comparisons must use string values.
     */
    @SerializedName("is_like")
    public String is_like;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("text_img")
    public String textImg;
    @SerializedName("h5_detail")
    public String h5Detail;
}
