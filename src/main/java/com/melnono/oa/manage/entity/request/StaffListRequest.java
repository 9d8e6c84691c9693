/*
 * Staff search with a text query, a single nodeId, a nodeIds string and paging. A null query or
 * nodeId is left out by default Gson.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class StaffListRequest extends BaseRequest {
    @SerializedName("query")
    public String query;
    @SerializedName("nodeId")
    public Integer nodeId;
    @SerializedName("nodeIds")
    public String nodeIds;
    @SerializedName("pageDto")
    public PageDto pageDto;
}
