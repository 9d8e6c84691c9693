/*
 * User record from an IM query: token, id, name and portrait.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMQueryUserInfoEntity implements Serializable{
    /**
     * token : imToken 的id
     * id : user的id
     * name : 用户的名称
     * portrait : 用户的头像
     */

    @SerializedName("token")
    public String token;
    /**
     * The JSON key id fills the field userId.
     */
    @SerializedName("id")
    public Long userId;
    @SerializedName("name")
    public String name;
    @SerializedName("portrait")
    public String portrait;
}
