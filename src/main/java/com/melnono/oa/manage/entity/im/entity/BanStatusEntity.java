/*
 * Ban state: the ban type constant, the time the ban lifts and the banned flag.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;

import java.io.Serializable;

/**
 * The JSON key banType fills the field constantIdEntity.
 */
public class BanStatusEntity implements Serializable {
    /**
     * banType : {"id":1,"name":"全体禁言"}
     * relieveTime : 禁言解除时间
     * isBanned : 是否被禁言 0：非  1：是
     */

    @SerializedName("banType")
    public ConstantIdEntity constantIdEntity;
    /**
     * A boxed Long, so it stays null when no lift time is sent.
     */
    @SerializedName("relieveTime")
    public Long relieveTime;
    @SerializedName("isBanned")
    public Integer isBanned;
}
