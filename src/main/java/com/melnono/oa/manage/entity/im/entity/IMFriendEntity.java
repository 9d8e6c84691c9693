/*
 * Contact record with id, staff number, name, pinyin name and avatar. It is built either by Gson
 * or by one of three constructors, and it is exposed to OACN through its name.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.common.pinyin.OACN;

import java.io.Serializable;

public class IMFriendEntity implements Serializable,OACN {


    /**
     * id : 1
     * staffNo : 员工编号
     * name : 姓名
     * pinyinName : 姓名拼音全拼
     * avatar : 头像
     */


    public IMFriendEntity(Long id, String staffNo, String name, String pinyinName, String avatar) {
        this.id = id;
        this.staffNo = staffNo;
        this.name = name;
        this.pinyinName = pinyinName;
        this.avatar = avatar;
    }

    /**
     * The three-argument form leaves staffNo and pinyinName null.
     */
    public IMFriendEntity(Long id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * The no-argument constructor leaves every field null until it is set.
     */
    public IMFriendEntity() {

    }

    @SerializedName("id")
    public Long id;
    @SerializedName("staffNo")
    public String staffNo;
    @SerializedName("name")
    public String name;
    @SerializedName("pinyinName")
    public String pinyinName;
    @SerializedName("avatar")
    public String avatar;
    /**
     * Returns name as the OACN text.
     */
    @Override
    public String chinese() {
        return this.name;
    }
}
