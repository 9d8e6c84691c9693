package com.melnono.oa.manage.entity.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//网络请求封装基类
public class BaseResponse implements Serializable {


    //也可作为网络请求错误的处理信息
    @SerializedName("msg")
    public String msg;


    //返回码
    @SerializedName("code")
    public int code;
}
