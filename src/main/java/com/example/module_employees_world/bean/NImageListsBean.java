/*
 * Gson target for the upload response, with one NImageBean per uploaded image.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 图片上传的返回：各图片地址。
 */
public class NImageListsBean implements Serializable {
    @SerializedName("list")
    public List<NImageBean> list;
}
