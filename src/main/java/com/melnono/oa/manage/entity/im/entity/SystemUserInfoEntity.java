package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * id is a String here, unlike the Long ids of the other user entities.
 */
public class SystemUserInfoEntity implements Serializable{

    /**
     * id : 系统用户 id 号
     * portrait : 系统头像
     * name : 系统名称
     */

    @SerializedName("id")
    public String id;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("name")
    public String name;
}
