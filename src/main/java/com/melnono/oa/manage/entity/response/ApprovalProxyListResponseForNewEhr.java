/*
 * Same paging shape as the approval proxy list reply, with "pageDto" alongside, but each row in
 * "data" is parsed as an ApprovalProxyListCellEntityForNewEhr instead.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntityForNewEhr;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class ApprovalProxyListResponseForNewEhr extends BaseResponse {

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("data")
    public List<ApprovalProxyListCellEntityForNewEhr> approvalProxyListCellEntityList;
}
