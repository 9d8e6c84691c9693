/*
 * Pairs one LoanDetailEntity from "data" with paging details read from a sibling "pageDto" key at
 * the top level of the same reply.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.LoanDetailEntity;
import com.melnono.oa.manage.entity.entity.PageDto;

public class LoanDetailResponse extends BaseResponse {

    @SerializedName("data")
    public LoanDetailEntity mLoanDetailEntity;
    @SerializedName("pageDto")
    public PageDto pageDto;

}
