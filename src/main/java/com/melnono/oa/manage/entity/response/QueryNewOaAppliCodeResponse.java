/*
 * Unwraps the reply's data object into DataBean, which pairs paging details in pageDto with a list
 * of application entries typed as ReimbursementDetailEntity.ApplyIdListForOa.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 报销单详情集合
 */
public class QueryNewOaAppliCodeResponse extends BaseResponse {


    @SerializedName("data")
    public DataBean data;

    public class DataBean implements Serializable {
        @SerializedName("pageDto")
        public PageDto pageDto;
        /**
         * If the key is absent, this list is null rather than empty.
         */
        @SerializedName("newOaApplyInfoList")
        public List<ReimbursementDetailEntity.ApplyIdListForOa> newOaApplyInfoList;
    }
}
