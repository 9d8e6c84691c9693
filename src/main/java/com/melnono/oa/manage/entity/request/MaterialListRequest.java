/*
 * Gson request body for a paged, filterable list, where status, apply type, apply status and
 * workflow name travel alongside the paging object.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class MaterialListRequest extends BaseRequest {

    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("status")
    public String status;
    /**
     * The string filters start as empty strings, so unset filters are sent as "" instead of null.
     */
    @SerializedName("applyType")
    public String applyType = "";
    /**
     * Primitive int, so it defaults to 0 and is always sent.
     */
    @SerializedName("applyReqType")
    public int applyReqType; // 0：传入老OA的申请类型  1：传入新OA的申请类型(并且此时只需要传入一个值)
    @SerializedName("applyStatus")
    public String applyStatus = "";
    @SerializedName("workflowName")
    public String workflowName = "";
}
