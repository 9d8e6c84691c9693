/*
 * Holds the values Gson decodes from the video_id and upload_url keys, both kept as Strings.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadVideoBean implements Serializable {
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("upload_url")
    public String uploadUrl;
}
