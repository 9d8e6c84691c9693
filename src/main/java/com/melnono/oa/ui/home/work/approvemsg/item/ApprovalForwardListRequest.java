/*
 * Request body holding one boxed apply id, so a null value can be sent when no id is set.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

/**
 * 请求转发列表
 */
public class ApprovalForwardListRequest extends BaseRequest {
    @SerializedName("applyId")
    public Long applyId;
}
