/*
 * Carries one page of ReimbursementListContentEntity rows from data, together with the paging
 * details for that page.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;

import java.util.List;

/**
 * 报销列表
 */
public class ReimbursementListResponse extends BaseResponse {


    @SerializedName("data")
    public List<ReimbursementListContentEntity> reimbursementListContentEntityList;
    /**
     * pageDto sits beside data at the top level of the reply.
     */
    @SerializedName("pageDto")
    public PageDto pageDto;
}
