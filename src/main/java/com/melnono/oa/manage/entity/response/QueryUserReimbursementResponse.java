/*
 * Takes the reply's data object, not an array, as one ReimbursementApplyUserDataEntity, which
 * stays null when the key is missing.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;

/**
 * 用户报销列表
 */
public class QueryUserReimbursementResponse extends BaseResponse {


    @SerializedName("data")
    public ReimbursementApplyUserDataEntity reimbursementApplyUserDataEntity;

}
