/*
 * Gson request body reporting a capture event with a message, an image URL and an event type code.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class RecordEventRequest extends BaseRequest {
    @SerializedName("msg")
    public String msg; //错误消息

    @SerializedName("picUrl")
    public String picUrl; //图片地址

    @SerializedName("eventType")
    public int eventType; // 1：视频  2：图片  3：结束拍摄

    /**
     * These two fields are not transient, so Gson by default also sends them under their field
     * names.
     */
    public String localPath; //录制视频的本地地址

    public int failureCount;
}
