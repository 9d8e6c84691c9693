/*
 * QR code for joining a group chat, with its lifetime, expiry, url, group name, group avatar and
 * member count.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * effectiveDay and count are boxed Integers and expireTime is a boxed Long, so absent values stay
 * null.
 */
public class GetQRCodeEntity implements Serializable {


    /**
     * effectiveDay : 二维码有效时间
     * qrcodeUrl : 二维码的url
     * expireTime : 过期时间
     * groupName : 群聊天名称
     * groupAvatar : 群聊天的头像
     * count : 已加入群成员的人数
     */

    @SerializedName("effectiveDay")
    public Integer effectiveDay;
    @SerializedName("qrcodeUrl")
    public String qrcodeUrl;
    @SerializedName("expireTime")
    public Long expireTime;
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("groupAvatar")
    public String groupAvatar;
    @SerializedName("count")
    public Integer count;
}
