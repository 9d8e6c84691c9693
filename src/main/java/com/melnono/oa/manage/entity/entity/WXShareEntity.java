/*
 * Share-card data: key content fills descreption and key picture fills imageUrl, next to title and
 * url.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class WXShareEntity {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String descreption;
    @SerializedName("url")
    public String url;
    @SerializedName("picture")
    public String imageUrl;
}
