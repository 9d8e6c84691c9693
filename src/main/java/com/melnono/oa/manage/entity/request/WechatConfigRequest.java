/*
 * With no @SerializedName, Gson by default writes code and state under their field names.
 */
package com.melnono.oa.manage.entity.request;

import com.melnono.oa.manage.entity.base.BaseRequest;

public class WechatConfigRequest extends BaseRequest {
    public String code;
    public String state;
}
