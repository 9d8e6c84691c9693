/*
 * Group manager with id, name, avatar and pinyin name, exposed to the OACN interface through its
 * name.
 */
package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.common.pinyin.OACN;

import java.io.Serializable;

public class GroupManagerEntity implements Serializable,OACN {


    /**
     * id : 1
     * name : 姓名
     * avatar : 头像地址
     */

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;

    @SerializedName("pinyinName")
    public String pinyinName;


    /**
     * Returns name unchanged, so a null name gives null to OACN callers.
     */
    @Override
    public String chinese() {
        return this.name;
    }
}
