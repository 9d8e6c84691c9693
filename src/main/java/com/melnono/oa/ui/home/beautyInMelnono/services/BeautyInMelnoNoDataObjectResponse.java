/*
 * Gson-mapped types for a post-related response and the records inside it. The outer class repeats
 * its own type under data, and getData returns that inner object, from which details, likeNum,
 * commentNum and myLikes can be read. FieldData is the main record: text, up to nine photo
 * strings, location names and codes, author and reply identities, counts, and its own likes and
 * comments lists. CommentsData is reused by the comment-list response and FieldData by the
 * post-detail response. A few setters let callers change counts, comment lists and the postLike
 * flag after parsing.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BeautyInMelnoNoDataObjectResponse extends BaseResponse {
    /**
     * data : {"id":0,"pid":0,"areaCode":"string"}
     */

    @SerializedName("id")
    public Long id;
    @SerializedName("pid")
    public Long pid;
    @SerializedName("areaCode")
    public String areaCode;
    @SerializedName("name")
    public String name;
    @SerializedName("hasChild")
    public Integer hasChild;
    @SerializedName("roleId")
    public Integer roleId;
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("power")
    public Integer power;
    /**
     * Nested instance of this same class, so every field here, including data itself, may appear
     * at either level depending on where the JSON places it.
     */
    @SerializedName("data")
    public BeautyInMelnoNoDataObjectResponse data;
    /**
     * The JSON key is details, not fieldData. Each entry has the same shape as the single data
     * item in BeautyInMelnoNoDataPostDetailResponse.
     */
    @SerializedName("details")
    public List<FieldData> fieldData;
    public List<CommentsData> comments;

    @SerializedName("likeNum")
    public Integer likeNum;
    @SerializedName("commentNum")
    public Integer commentNum;
    /**
     * Parsed as a list of LikesData records; it stays null when the payload omits myLikes.
     */
    @SerializedName("myLikes")
    public List<LikesData> myLikes;
    /**
     * Starts true and stays true unless the payload has a postLike key or setPostLike changes it,
     * because Gson builds this class through its no-arg constructor and so keeps field
     * initializers.
     */
    public boolean postLike = true;

    public BeautyInMelnoNoDataObjectResponse getData() {
        return data;
    }

    /**
     * Exposes the code field inherited from BaseResponse as an int.
     */
    public int getCode() {
        return code;
    }

    public List<FieldData> getFieldData() {
        return fieldData;
    }

    public void setPostLike(boolean postLike) {
        this.postLike = postLike;
    }

    /**
     * One comment, with its writer's and its reply target's user fields side by side; id, pid and
     * postId are numeric while the user ids are strings.
     */
    public static class CommentsData implements Serializable {
        /**
         * id : 0
         * pid : 0
         * postId : 0
         * userId : 0
         * userCode : string
         * userName : string
         * userPhoto : string
         * replyUserId : 0
         * replyUserCode : string
         * replyUserName : string
         * replyUserPhoto : string
         * content : string
         * status : 0
         * isRead : 0
         * commentTime : /Date(1502251256000)/
         */
        public String authorId;
        @SerializedName("pid")
        public Long pid;
        @SerializedName("isRead")
        public Integer isRead;
        @SerializedName("replyRead")
        public Integer replyRead;
        @SerializedName("status")
        public Integer status;
        @SerializedName("commentTime")
        public Long commentTime;
        @SerializedName("id")
        public Long id;
        @SerializedName("postId")
        public Long postId;
        @SerializedName("userId")
        public String userId;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userPhoto")
        public String userPhoto;
        @SerializedName("replyUserId")
        public String replyUserId;
        @SerializedName("replyUserCode")
        public String replyUserCode;
        @SerializedName("replyUserName")
        public String replyUserName;
        @SerializedName("replyUserPhoto")
        public String replyUserPhoto;
        @SerializedName("content")
        public String content;
    }

    /**
     * One like on a post, with likeTime and updateTime as Long numbers and the liking user's id
     * kept as a string.
     */
    public static class LikesData implements Serializable {
        /**
         * id : 0
         * postId : 0
         * userId : string
         * userCode : string
         * userName : string
         * userPhoto : string
         * status : 0
         * isRead : 0
         * likeTime : /Date(1502251256000)/
         * updateTime : /Date(1502251256000)/
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("postId")
        public Long postId;
        @SerializedName("status")
        public Integer status;
        @SerializedName("isRead")
        public Integer isRead;
        @SerializedName("likeTime")
        public Long likeTime;
        @SerializedName("updateTime")
        public Long updateTime;
        @SerializedName("userId")
        public String userId;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userPhoto")
        public String userPhoto;
    }

    /**
     * Location is held twice: as proId/cityId/districtId/areaId with their names, and as
     * province/city/district with the *_adcode keys and address_info, each set bound to its own
     * JSON keys.
     */
    public static class FieldData implements Serializable {

        /**
         * Unannotated and non-transient, so Gson reads and writes it like any other field; it is
         * false until something sets it.
         */
        public boolean isSelected;
        @SerializedName("id")
        public Long id;
        @SerializedName("messageId")
        public Long messageId;
        @SerializedName("name")
        public String name;
        @SerializedName("operatorId")
        public String operatorId;
        @SerializedName("operatorCode")
        public String operatorCode;
        @SerializedName("operatorName")
        public String operatorName;
        @SerializedName("operatorPhoto")
        public String operatorPhoto;
        @SerializedName("operatorTxt")
        public String operatorTxt;
        @SerializedName("operatorTime")
        public Long operatorTime;
        @SerializedName("content")
        public String content;
        @SerializedName("photoOne")
        public String photoOne;
        @SerializedName("photoTwo")
        public String photoTwo;
        @SerializedName("photoThree")
        public String photoThree;
        @SerializedName("photoFour")
        public String photoFour;
        @SerializedName("photoFive")
        public String photoFive;
        @SerializedName("photoSix")
        public String photoSix;
        @SerializedName("photoSeven")
        public String photoSeven;
        @SerializedName("photoEight")
        public String photoEight;
        @SerializedName("photoNine")
        public String photoNine;
        @SerializedName("areaId")
        public String areaId;
        @SerializedName("districtId")
        public String districtId;
        @SerializedName("cityId")
        public String cityId;
        @SerializedName("cityName")
        public String cityName;
        @SerializedName("areaName")
        public String areaName;
        @SerializedName("districtName")
        public String districtName;
        @SerializedName("proName")
        public String proName;
        @SerializedName("proId")
        public String proId;
        @SerializedName("status")
        public Integer status;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;
        @SerializedName("province")
        public String province;
        @SerializedName("city_adcode")
        public String city_adcode;
        @SerializedName("district_adcode")
        public String district_adcode;
        @SerializedName("province_adcode")
        public String province_adcode;
        @SerializedName("address_info")
        public String address_info;
        @SerializedName("postTime")
        public Long postTime;
        @SerializedName("userId")
        public String userId;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userPhoto")
        public String userPhoto;
        @SerializedName("roleId")
        public Long roleId;
        @SerializedName("roleName")
        public String roleName;
        @SerializedName("replyId")
        public String replyId;
        @SerializedName("replyCode")
        public String replyCode;
        @SerializedName("replyName")
        public String replyName;
        @SerializedName("replyPhoto")
        public String replyPhoto;
        /**
         * likeNum and commentNum arrive as separate integers; nothing in this class computes them
         * from the sizes of likes or comments.
         */
        @SerializedName("likeNum")
        public Integer likeNum;
        @SerializedName("commentNum")
        public Integer commentNum;
        public String searchKey;

        @SerializedName("likes")
        public List<LikesData> likes;
        @SerializedName("comments")
        public List<CommentsData> comments;

        /**
         * Plain setter; it does not touch the comments list, so a caller that changes comments
         * must update both to keep them in step.
         */
        public void setCommentNum(Integer commentNum) {
            this.commentNum = commentNum;
        }

        /**
         * Stores the list reference as given; commentNum is left unchanged.
         */
        public void setComments(List<CommentsData> comments) {
            this.comments = comments;
        }
    }
}
