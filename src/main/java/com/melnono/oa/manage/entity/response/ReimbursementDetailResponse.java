/*
 * Takes one ReimbursementDetailEntity from data, plus paging details from a sibling pageDto key at
 * the top level.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

/**
 * 报销单详情
 */
public class ReimbursementDetailResponse extends BaseResponse {


    @SerializedName("data")
    public ReimbursementDetailEntity mReimbursementDetailEntity;
    /**
     * Read from the top level of the reply, not from inside data.
     */
    @SerializedName("pageDto")
    public PageDto pageDto;
}
