/*
 * Gson request body holding a search string and a nullable numeric type, on top of the base
 * request fields.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MailFuzzyQueryRequest extends BaseRequest {
    @SerializedName("query")
    public String query;
    @SerializedName("type")
    public Integer type;
}
