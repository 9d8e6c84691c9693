/*
 * Result of creating a group chat: the new group's id and its portrait, both read from JSON by
 * Gson.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMCreateGroupEntity implements Serializable{


    /**
     * groupId : 群聊id
     * portrait : 群聊头像
     */

    @SerializedName("groupId")
    public Long groupId;
    @SerializedName("portrait")
    public String portrait;
}
