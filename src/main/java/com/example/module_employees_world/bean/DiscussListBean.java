/*
 * Describes one post in a discussion list as Gson maps it from JSON. Each @SerializedName gives
 * the JSON key that fills the field, so a Java field can be renamed freely, but changing an
 * annotation string changes which key is read. A key missing from the JSON leaves an int at 0 and
 * a String or List at null.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiscussListBean implements Serializable {
    @SerializedName("is_top")
    public int isTop;
    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("que_type")
    public int queType;
    @SerializedName("partially_visible")
    public int partiallyVisible;
    @SerializedName("is_anonymity")
    public int isAnonymity;
    @SerializedName("is_dep_post")
    public int isDepPost;
    @SerializedName("department_name")
    public String departmentName;
    /**
     * The keys mix snake_case and camelCase, and each annotation must match the server's key
     * exactly: this field is read from "threeNodeName", not from a snake_case form.
     */
    @SerializedName("threeNodeName")
    public String threeNodeName;
    @SerializedName("twoNodeName")
    public String twoNodeName;
    @SerializedName("oneNodeName")
    public String oneNodeName;
    @SerializedName("nodeId_name")
    public String nodeIdName;
    @SerializedName("nodeId_avatar")
    public String nodeIdAvatar;
    @SerializedName("threeNodeId")
    public int threeNodeId;
    @SerializedName("twoNodeId")
    public int twoNodeId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("read_count")
    public int readCount;
    @SerializedName("created_at")
    public String createdAt;
    /**
     * Stays null when the key is absent. An empty JSON array gives an empty list instead.
     */
    @SerializedName("like_names")
    public List<String> likeNames;
    @SerializedName("title")
    public String title;
    @SerializedName("content_img")
    public List<String> contentImg;
    @SerializedName("video_cover")
    public String videoCover;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("solve_status")
    public int solveStatus;
    @SerializedName("allow_del")
    public int allowDel;
    @SerializedName("group_name")
    public String groupName;
    @SerializedName("discuss_status")
    public String discussStatus;
    /**
     * These last five fields have no annotation, so Gson matches them by field name. Renaming any
     * of them changes the JSON key it is read from. They are Strings, unlike the int flags above.
     */
    public String group_id;
    public String selected;
    public String is_read;
    public String is_hot;
    public String is_like;
}
