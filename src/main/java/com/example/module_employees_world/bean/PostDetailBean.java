/*
 * Holds the decoded JSON of a post detail: Gson fills each field from the key named in its
 * @SerializedName and builds the nested QuestionInfoBean, SolveComment, ShareInfoBean and
 * RecommendListBean objects from the matching sub-objects and arrays. Every class here implements
 * Serializable, so the whole tree can go through Java serialization. No serialVersionUID is
 * declared, so the JVM computes one from the class shape; adding, removing or retyping a field
 * changes it, and copies written before the change no longer read back. The beans have no logic,
 * and callers read the public fields directly.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys absent from the JSON leave the field at its Java default, so the nested objects and lists
 * here are null rather than empty, and callers must check them.
 */
public class PostDetailBean implements Serializable {
    @SerializedName("question_info")
    public QuestionInfoBean questionInfo;
    /**
     * The Java field keeps the JSON's snake_case name. Gson binds by the annotation string, so
     * renaming the field does not affect parsing, though it changes the serialized form, while
     * changing the string breaks the binding.
     */
    @SerializedName("solve_comment")
    public SolveComment solve_comment;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList directly and callers can
     * use ArrayList-only methods without a cast.
     */
    @SerializedName("info")
    public ArrayList<String> info;
    @SerializedName("share_info")
    public ShareInfoBean shareInfo;
    @SerializedName("recommendList")
    public List<RecommendListBean> recommendList;

    /**
     * Main body of the post. When its key is missing from the response, each int counter and flag
     * stays 0 and each string stays null.
     */
    public static class QuestionInfoBean implements Serializable{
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
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Typed as Object, so Gson stores whatever JSON value arrives: null, a String, a number as
         * Double, or a map or list. Readers must check the runtime type before casting.
         */
        @SerializedName("delete_at")
        public Object deleteAt;
        @SerializedName("like_count")
        public int likeCount;
        @SerializedName("read_count")
        public int readCount;
        @SerializedName("comment_count")
        public int commentCount;
        @SerializedName("edit_count")
        public int editCount;
        @SerializedName("content")
        public String content;
        @SerializedName("content_text")
        public String contentText;
        @SerializedName("content_img")
        public List<String> contentImg;
        @SerializedName("content_record")
        public String contentRecord;
        @SerializedName("department_name")
        public String departmentName;
        @SerializedName("video_id")
        public String videoId;
        @SerializedName("video_cover")
        public String videoCover;
        @SerializedName("is_del")
        public int isDel;
        @SerializedName("is_top")
        public int isTop;
        @SerializedName("is_essence")
        public int isEssence;
        @SerializedName("is_recommend")
        public int isRecommend;
        @SerializedName("is_anonymity")
        public int isAnonymity;
        @SerializedName("que_type")
        public int queType;
        @SerializedName("gonggao_type")
        public int gonggao_type;
        @SerializedName("can_publish")
        public int canPublish;
        @SerializedName("solve_status")
        public int solveStatus;
        @SerializedName("status")
        public int status;
        @SerializedName("dept_id")
        public int dept_id;
        @SerializedName("dept_name")
        public String dept_name;

        @SerializedName("group_id")
        public int groupId;
        @SerializedName("user_name")
        public String userName;

        @SerializedName("created_id")
        public int createdId;
        @SerializedName("allow_del")
        public int allowDel;
        /**
         * is_like is an int here, while RulesBean and SearchPostBean hold the same key as a
         * String, so code that moves the value between these beans must convert it.
         */
        @SerializedName("is_like")
        public int isLike;
        @SerializedName("is_collect")
        public int isCollect;
        @SerializedName("is_dep_post")
        public int isDepPost;
        @SerializedName("h5_detail")
        public String h5_detail;
        @SerializedName("h5_new_detail")
        public String h5_new_detail;

        @SerializedName("queNodeId")
        public int queNodeId;
        /**
         * The one, two and three node levels each pair an int id with a name string from separate
         * keys. Gson fills each field on its own, so a name can be present while its id stays 0.
         */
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
        @SerializedName("nodeId_name")
        public String nodeIdName;
        @SerializedName("nodeId_avatar")
        public String nodeIdAvatar;
        @SerializedName("link_url")
        public String link_url;

        @SerializedName("author")
        public String author;
        @SerializedName("source")
        public String source;
        @SerializedName("selected")
        public String selected;
        @SerializedName("top_at")
        public int topAt;
        @SerializedName("group_name")
        public String groupName;

        @SerializedName("like_avatars")
        public ArrayList<String> like_avatars;

        @SerializedName("is_super_dept")
        public int is_super_dept;
    }

    /**
     * Filled from solve_comment; when that key is absent or null, the outer field is null rather
     * than an empty comment.
     */
    public static class SolveComment implements Serializable{
        @SerializedName("id")
        public int id;
        @SerializedName("parent_id")
        public int parentId;
        @SerializedName("question_id")
        public int questionId;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("content")
        public String content;
        @SerializedName("department_name")
        public String departmentName;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("is_anonymity")
        public int isAnonymity;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("delete_at")
        public Object deleteAt;
        @SerializedName("like_count")
        public int likeCount;
        @SerializedName("reply_count")
        public int replyCount;
        @SerializedName("solve_status")
        public int solveStatus;
        @SerializedName("comment_picture")
        public String commentPicture;
        @SerializedName("comment_rule")
        public String commentRule;
        @SerializedName("comment_face")
        public String commentFace;
        @SerializedName("is_del")
        public int isDel;
        @SerializedName("allow_del")
        public int allowDel;
        @SerializedName("created_id")
        public int createdId;
        @SerializedName("count")
        public int count;

        /**
         * Holds the parent entries in the order of the JSON array; Gson builds an ArrayList behind
         * the List type.
         */
        @SerializedName("parent")
        public List<ParentBean> parent;
    }

    /**
     * One entry per element of the recommendList array. Unlike QuestionInfoBean, its delete_at is
     * a String, so a JSON object or array under that key makes Gson fail the parse.
     */
    public static class RecommendListBean implements Serializable{
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("created_id")
        public int createdId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("group_id")
        public int groupId;
        @SerializedName("group_name")
        public String groupName;
        @SerializedName("read_count")
        public int readCount;
        @SerializedName("like_count")
        public int likeCount;
        @SerializedName("comment_count")
        public int commentCount;
        @SerializedName("is_top")
        public int isTop;
        @SerializedName("is_essence")
        public int isEssence;
        @SerializedName("is_recommend")
        public int isRecommend;
        @SerializedName("is_anonymity")
        public int isAnonymity;
        @SerializedName("is_del")
        public int isDel;
        @SerializedName("solve_status")
        public int solveStatus;
        @SerializedName("content_picture")
        public String contentPicture;
        @SerializedName("content")
        public String content;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        @SerializedName("delete_at")
        public String deleteAt;
    }

    /**
     * Share settings for the post. is_share is an int, so a JSON boolean under that key makes
     * Gson's int parsing throw.
     */
    public static class ShareInfoBean implements Serializable{
        @SerializedName("is_share")
        public int isShare;
        @SerializedName("share_title")
        public String shareTitle;
        @SerializedName("share_desc")
        public String shareDesc;
        @SerializedName("share_url")
        public String shareUrl;
        @SerializedName("share_img")
        public String shareImg;
    }

}
