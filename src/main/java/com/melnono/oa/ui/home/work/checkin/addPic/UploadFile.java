/*
 * Holds one uploaded file's uid, status, name and url as mapped by Gson; setPicPathList reads only
 * url.
 */
package com.melnono.oa.ui.home.work.checkin.addPic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadFile implements Serializable {
    @SerializedName("uid")
    public String uid;
    @SerializedName("status")
    public String status;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;

}
