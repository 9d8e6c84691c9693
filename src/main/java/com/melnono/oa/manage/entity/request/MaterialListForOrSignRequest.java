/*
 * Gson request body for a paged list, filtered by status and workflow name, on top of the base
 * request.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class MaterialListForOrSignRequest extends BaseRequest {

    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("status")
    public String status;
    /**
     * Starts as an empty string, so it is sent as "" rather than null when the caller never sets
     * it.
     */
    @SerializedName("workflowName")
    public String workflowName = "";
}
