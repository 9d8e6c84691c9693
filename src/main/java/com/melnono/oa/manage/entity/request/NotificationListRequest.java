/*
 * Gson request body carrying only a PageDto1 paging object, not the PageDto used by sibling list
 * requests.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto1;

public class NotificationListRequest extends BaseRequest{
    @SerializedName("pageDto")
    public PageDto1 pageDto;
}
