package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BanInfoEntity implements Serializable {
    /**
     * bannedNum : 5
     * banTypeName : 类型名称
     * bannedList : [{"id":1,"name":"姓名","avatar":"头像地址","relieveTime":"禁言解除时间"}]
     * banTypeName : 类型名称
     * relieveTime : 禁言解除时间
     * isBanned : 是否被禁言 0： 非 1：是
     * banType : {"id":1,"name":"全体禁言"}
     */

    @SerializedName("bannedNum")
    public Integer bannedNum;
    /**
     * id : 1
     * name : 姓名
     * avatar : 头像地址
     * relieveTime : 禁言解除时间
     */

    @SerializedName("bannedList")
    public List<BanUserInfoEntity> bannedList;
    /**
     * Parsed into BanTypeInfo; relieveTime and isBanned from the sample list have no field here
     * and are skipped.
     */
    @SerializedName("banType")
    public BanTypeInfo banType;


    /**
     * A non-static inner class, so each instance carries a hidden reference to an enclosing
     * BanInfoEntity.
     */
    public class BanTypeInfo implements Serializable{
        /**
         * id : 1
         * name : 全体禁言
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
    }
}
