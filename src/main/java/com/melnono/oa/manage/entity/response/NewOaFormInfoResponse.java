/*
 * Gson maps the object under "data" onto a single ApplyOrderInfo, which holds the form's base and
 * applicant information.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;

/**
 * 获取审批 基础信息、申请人信息
 */

public class NewOaFormInfoResponse extends BaseResponse {
    @SerializedName(value = "data")
    public ApplyOrderInfo data;
}
