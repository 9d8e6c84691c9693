/*
 * Reply request body carrying the forward's id and the reply text, both boxed or reference types
 * that may be left null.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

/**
 * 回复转发内容
 */
public class ApprovalForwardReplyRequest extends BaseRequest {
    @SerializedName("id")
    public Long id;
    @SerializedName("content")
    public String content;
}
