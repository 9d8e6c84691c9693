/*
 * Lists subordinates of the given leaderCode, filtered by an optional query string and paged
 * through pageDto.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class SubordinateRequest extends BaseRequest {
    @SerializedName("query")
    public String query;
    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("leaderCode")
    public String leaderCode;
}
