/*
 * Request body for reporting a failed call: the URL, device model, user agent, parameters, error
 * text and OS code. It does not implement Serializable, so passing it to ObjectOutputStream as is
 * throws NotSerializableException.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class ErrorMsgUpLoadRequestEntity  {
    
    @SerializedName("requestUrl")
    public String requestUrl;
    
    @SerializedName("mobileType")
    public String mobileType;
    
    @SerializedName("userAgent")
    public String userAgent;

    /**
     * 接口参数
     */
    @SerializedName("parameter")
    public String parameter;
    /**
     * 错误码和错误信息
     */
    @SerializedName("errorMsg")
    public String errorMsg;
    /**
     * 操作系统   1是Android 2是Ios 中间 3 是Ipad
     */
    @SerializedName("op")
    public String op;
}
