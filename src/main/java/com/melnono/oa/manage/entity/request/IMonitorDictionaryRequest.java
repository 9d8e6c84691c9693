/*
 * Sends one alias string; it does not extend BaseRequest, so this field is all it carries.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;

public class IMonitorDictionaryRequest {

    @SerializedName("alias")
    public String alias;
}
