/*
 * Answers a revoke request with the affected ReimbursementDetailEntity from data and paging from a
 * top-level pageDto.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

/**
 * 用户撤回订单
 */
public class RevokeResponse extends BaseResponse {

    @SerializedName("data")
    public ReimbursementDetailEntity mReimbursementDetailEntity;
    /**
     * Null when the reply omits pageDto.
     */
    @SerializedName("pageDto")
    public PageDto pageDto;
}
