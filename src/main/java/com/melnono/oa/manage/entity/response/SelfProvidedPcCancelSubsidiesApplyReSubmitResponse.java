/*
 * Gson response for resubmitting an approval-list entry: the "data" object is read into a
 * SendMsgReq beside the BaseResponse fields.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;

/**
 * 审批列表重新提交
 */
public class SelfProvidedPcCancelSubsidiesApplyReSubmitResponse extends BaseResponse {
    @SerializedName("data")
    public SendMsgReq data;
}
