/*
 * Asks for the latest messages of one type, sent as a string code rather than a number.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class LatestNewsRequest extends BaseRequest {
    @SerializedName("msgType")
    public String msgType;//1:工作提醒 2:个人消息 3:系统消息
}
