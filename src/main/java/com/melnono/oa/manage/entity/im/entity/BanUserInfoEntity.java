/*
 * One banned member: id, name, avatar, the time the ban lifts and a pinyin name.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BanUserInfoEntity implements  Serializable {
    /**
     * id : 1
     * name : 姓名
     * avatar : 头像地址
     * relieveTime : 禁言解除时间
     */

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("relieveTime")
    public Long relieveTime;

    /**
     * pinyinName has no entry in the sample comment, but it is mapped to its JSON key like the
     * other fields.
     */
    @SerializedName("pinyinName")
    public String pinyinName;
}
