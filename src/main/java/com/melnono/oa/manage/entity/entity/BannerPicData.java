/*
 * One banner item; imagePath is read from the JSON key adUrl, while title and url keep their own
 * names.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class BannerPicData {
    //图片路径
    @SerializedName("adUrl")
    public String imagePath;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
