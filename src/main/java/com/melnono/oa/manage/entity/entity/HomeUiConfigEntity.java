/*
 * One home UI section: heading, group id, numId, and its application tiles, which are filled from
 * the applicationDtoList key.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 主页ui配置实体类
 */
public class HomeUiConfigEntity implements Serializable {


    @SerializedName("numId")
    public Integer numId;

    @SerializedName("head")
    public String head;

    @SerializedName("appGroupId")
    public Integer appGroupId;

    @SerializedName("applicationDtoList")
    public List<HomeUiApplicationEntity> homeUiApplicationEntityList;
}
