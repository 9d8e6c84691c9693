package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//出勤情况剩余
public class AttendanceBarLeftEntity implements Serializable {

    //(填图片字段)
    @SerializedName("image")
    public String image;
    //（字体颜色）
    @SerializedName("fontColor")
    public String fontColor;
}
