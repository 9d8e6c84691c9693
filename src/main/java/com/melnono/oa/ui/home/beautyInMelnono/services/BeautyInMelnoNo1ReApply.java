package com.melnono.oa.ui.home.beautyInMelnono.services;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.io.Serializable;

public class BeautyInMelnoNo1ReApply implements Serializable {


    /**
     * id : 0
     * pid : 0
     * roleId : 0
     * postId : 0
     * userId : 0
     * replyUserId : 0
     * replyUserCode : string
     * replyUserName : string
     * replyUserPhoto : string
     * districtId : string
     * cityId : string
     * areaId : string
     * cityName : string
     * proName : string
     * districtName : string
     * areaName : string
     * proId : string
     * content : string
     * photoOne : string
     * photoTwo : string
     * photoThree : string
     * photoFour : string
     * photoFive : string
     * photoSix : string
     * photoSeven : string
     * photoEight : string
     * photoNine : string
     * pageDto : {"pageIndex":0,"pageSize":0}
     */

    @SerializedName("id")
    public Long id;
    @SerializedName("pid")
    public Long pid;
    @SerializedName("roleId")
    public Long roleId;
    @SerializedName("postId")
    public Long postId;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("replyUserId")
    public Long replyUserId;
    @SerializedName("replyUserCode")
    public String replyUserCode;
    @SerializedName("replyUserName")
    public String replyUserName;
    @SerializedName("replyUserPhoto")
    public String replyUserPhoto;
    @SerializedName("districtId")
    public String districtId;
    @SerializedName("cityId")
    public String cityId;
    @SerializedName("areaId")
    public String areaId;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("proName")
    public String proName;
    @SerializedName("districtName")
    public String districtName;
    @SerializedName("areaName")
    public String areaName;
    @SerializedName("proId")
    public String proId;
    @SerializedName("content")
    public String content;
    /**
     * The nine photos are separate flat keys, not a list. A tenth photo would need a new field
     * here and a matching key on the server.
     */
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
    /**
     * Sent as a nested object, for example {"pageIndex":0,"pageSize":0}, not as top-level paging
     * keys.
     */
    @SerializedName("pageDto")
    public PageDto pageDto;

}
