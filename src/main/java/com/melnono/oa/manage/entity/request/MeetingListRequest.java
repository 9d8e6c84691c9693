/*
 * Gson request body pairing a free-text query with a paging object, both added to the base request
 * fields.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class MeetingListRequest extends BaseRequest {
 @SerializedName("query")
 public String query;
    @SerializedName("pageDto")
    public PageDto pageDto;
}
