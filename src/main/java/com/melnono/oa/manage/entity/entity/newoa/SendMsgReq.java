/*
 * Message request whose four fields all travel as JSON strings.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * applicationId is kept as a String. The sample id 670153174409698527 exceeds the int maximum
 * 2147483647, and text passes it through unchanged.
 */
public class SendMsgReq implements Serializable{

    /**
     * applicationId : 670153174409698527
     * status : 1
     * type : 2
     * key : mobileNewOAOverTimeApply
     */

    @SerializedName("applicationId")
    public String applicationId;
    @SerializedName("status")
    public String status;
    @SerializedName("type")
    public String type;
    @SerializedName("key")
    public String key;
}
