/*
 * Wraps one page of approval proxy types, with "data" parsed into ApprovalProxyTypeCellEntity rows
 * and "pageDto" holding the paging details sent beside the list.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ApprovalProxyTypeCellEntity;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class ApprovalProxyTypeRespense extends BaseResponse {

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("data")
    public List<ApprovalProxyTypeCellEntity> approvalProxyTypeCellEntityList;
}
