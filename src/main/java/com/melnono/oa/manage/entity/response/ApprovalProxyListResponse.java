/*
 * Wraps one page of approval proxy records: "data" is parsed into a list of
 * ApprovalProxyListCellEntity rows and "pageDto" holds the paging details.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntity;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class ApprovalProxyListResponse extends BaseResponse {

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("data")
    public List<ApprovalProxyListCellEntity> approvalProxyListCellEntityList;
}
