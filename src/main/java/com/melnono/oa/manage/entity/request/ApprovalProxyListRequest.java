/*
 * Request body whose only field is the pageDto paging object, which is omitted from the JSON by
 * default when null.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class ApprovalProxyListRequest extends BaseRequest {
    @SerializedName("pageDto")
    public PageDto pageDto;
}
