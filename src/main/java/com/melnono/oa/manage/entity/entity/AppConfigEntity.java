package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//采购单导出配置
public class AppConfigEntity implements Serializable {

    //采购单导出时，是否包含附件
    // 0-不可导出附件，1-可导出附件
    @SerializedName("isContaineExcess")
    public Integer isContaineExcess;
}
