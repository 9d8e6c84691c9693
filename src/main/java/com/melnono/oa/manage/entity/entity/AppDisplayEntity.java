package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//允许出现在应用页面，或者在应用页面可配置出现的 展示类型的信息
public class AppDisplayEntity implements Serializable {

    //应用分组id（0为常用应用，1为可展示应用）
    @SerializedName("appGroupId")
    public Integer appGroupId;

    //展示的应用id列表
    @SerializedName("displayAppIds")
    public List<Integer> displayAppIds;
}
