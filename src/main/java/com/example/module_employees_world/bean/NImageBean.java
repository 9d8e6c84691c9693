/*
 * Gson target for one uploaded image: the address the server stored it under.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上传后的一张图片：服务器上的地址。
 */
public class NImageBean implements Serializable {
    @SerializedName("url")
    public String url;
}
