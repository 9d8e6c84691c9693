/*
 * One row of a city list. Gson fills name and pinyin for city rows. Header rows are built with the
 * two-argument constructor and carry only type and msg.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 城市：type 为列表项类型（城市名称行或字母行），字母行（"常用城市"、"A"…）由列表自己生成，用 msg 显示
 */
public class CityEntity implements Serializable {

    private int type;
    private String msg;
    @SerializedName("name")
    private String name;
    @SerializedName("pinyin")
    private String pinyin;

    public CityEntity() {
    }

    public CityEntity(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
