/*
 * Gson body combining a nested PageDto with a free-text query string; both serialize under their
 * own field names.
 */
package com.melnono.oa.manage.entity.im.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class IMQueryGroupListRequest extends BaseRequest {

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("query")
    public String query;
}
