/*
 * Sends one alias string and, unlike IMonitorDictionaryRequest, extends BaseRequest.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class IMonitorCategoryRequest extends BaseRequest {

    @SerializedName("alias")
    public String alias;
}
